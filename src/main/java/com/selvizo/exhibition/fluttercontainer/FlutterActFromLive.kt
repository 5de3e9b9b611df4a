/*
 * Hosts a Flutter view for one of two routes. onCreate picks the route from the intent extras,
 * appends its data as a query, and hands the result to configMyFlutterEngine. If the engine
 * exists, onCreate then registers plugins and sets handlers on a method channel and a message
 * channel. A "permission" call from Dart is answered through the stored mResult, either at once or
 * later in onRequestPermissionsResult. onDestroy detaches the view and destroys the engine.
 */
package com.selvizo.exhibition.fluttercontainer

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.chat.EMMessage
import com.selvizo.exhibition.R
import com.selvizo.exhibition.base.FlutterViewBaseActivity
import com.selvizo.exhibition.bean.SimpleVo
import com.selvizo.exhibition.cst.FlutterRoute
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.databinding.LayoutExhibitorFlutterBinding
import io.flutter.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.lang.reflect.Method

class FlutterActFromLive : FlutterViewBaseActivity() {
    /**
     * Set only on the exhibitor route from the "exhibitorId" extra.
     */
    private var exhibitorId: String? = ""
    /**
     * Each call on the main channel overwrites this, so a permission answer goes to whichever call
     * arrived last.
     */
    private var mResult: MethodChannel.Result? = null

    /**
     * Assigned in initMyMethodChannel; it is lateinit, so reading it before that throws.
     */
    private lateinit var fetchChannel: BasicMessageChannel<Any?>


    private lateinit var binding: LayoutExhibitorFlutterBinding

    companion object {
        private const val PERMISSION_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
        private const val PERMISSION_CAMERA = "android.permission.CAMERA"
        private const val PERMISSION_AUDIO = "android.permission.RECORD_AUDIO"
        /**
         * Matched in onRequestPermissionsResult to pick out this screen's request.
         */
        private const val PERMISSIONS_REQUEST_CODE = 17
    }


    override fun switchRTCView(uid: String) {

    }

    override fun mChatRoomMute(muted: Boolean) {

    }

    override fun mJoinChatRoom(id: String) {

    }

    override fun mLeaveChatRoom(id: String) {

    }

    override fun mDestroyChatRoom() {

    }

    override fun openOrCloseCameraFromEMM(tag: Boolean) {

    }

    override fun muteAudioFromEmm(tag: Boolean) {

    }

    override fun exitByReport(type: String) {

    }

    override fun dispatchMessage(it: EMMessage) {

    }

    private fun initMyMethodChannel() {
        // The result is stored before dispatch. "NativeBack" closes the screen and "permission"
        // starts the check. Any other method name gets no reply from this handler.
        MethodChannel(mFlutterEngine?.dartExecutor!!.binaryMessenger, MyConstans.MAIN_CHANNEL).setMethodCallHandler { methodCall, result ->
            mResult = result
            if (methodCall.method == "NativeBack") {
                finish()
            } else if (methodCall.method == "permission") {
                fetchPermission()

            }
        }

        // With StandardMessageCodec, a map sent from Dart arrives here as a HashMap.
        fetchChannel = BasicMessageChannel(mFlutterEngine?.dartExecutor!!, MyConstans.FETCH_RTC_ARG_CHANNEL, StandardMessageCodec.INSTANCE)

        fetchChannel.setMessageHandler { result, reply ->
            LogUtils.i("result--$result")
            // Only map messages are answered, always with the fixed string "finish--"; other
            // messages are only logged.
            if (result is HashMap<*, *>) {
                result as HashMap<String, String>
                val type = result["type"] as String?
                reply.reply("finish--")
            }
        }


    }

    private fun fetchPermission() {
        // If all three permissions are granted, the call is answered true at once. Otherwise all
        // three are requested again, including any already granted, and the answer waits for
        // onRequestPermissionsResult.
        val checkWriteStorage = ContextCompat.checkSelfPermission(
            application,
            PERMISSION_STORAGE
        )
        val checkCamera =
            ContextCompat.checkSelfPermission(application, PERMISSION_CAMERA)
        val checkAudio =
            ContextCompat.checkSelfPermission(application, PERMISSION_AUDIO)
        if (checkWriteStorage == PackageManager.PERMISSION_GRANTED &&
            checkCamera == PackageManager.PERMISSION_GRANTED
            && checkAudio == PackageManager.PERMISSION_GRANTED
        ) {
            // Dart receives the map {"result": true}; refusal uses the same key with false.
            val result = mapOf("result" to true)
            mResult?.success(result)
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    PERMISSION_STORAGE,
                    PERMISSION_CAMERA,
                    PERMISSION_AUDIO
                ), PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        // Other request codes are ignored. An interrupted request can deliver an empty
        // grantResults, which the isNotEmpty check treats as a refusal.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Results follow the requested order: storage, camera, audio. Success needs all three
            // granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                val result = mapOf("result" to true)
                mResult?.success(result)
            } else {
                // Any refusal answers false; the toast is shown only when a rationale is due for
                // both storage and camera.
                val result = mapOf("result" to false)
                mResult?.success(result)
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        PERMISSION_STORAGE
                    ) && ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        PERMISSION_CAMERA
                    )
                ) {
                    Toast.makeText(this, getString(R.string.act_permission), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }


    /**
     * 注册插件
     */
    private fun registerPlugins(flutterEngine: FlutterEngine) {
        // The registrant class is looked up by name at runtime and registerWith is invoked with a
        // null receiver as a static method. If the lookup or call fails, only a warning is logged
        // and the screen carries on without plugins.
        try {
            /** 1、flutterEngine 命名的注册方法就是反射获取的  */
            val clazz =
                Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
            val method: Method =
                clazz.getDeclaredMethod("registerWith", FlutterEngine::class.java)
            method.invoke(null, flutterEngine)
        } catch (e: java.lang.Exception) {
            Log.w(
                "TAG",
                "Tried to automatically register plugins with FlutterEngine ($flutterEngine) but could not find and invoke the GeneratedPluginRegistrant."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutExhibitorFlutterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing route becomes "" and matches no branch. In that case configMyFlutterEngine is
        // never called from here.
        val route = intent.getStringExtra("route") ?: ""
        when (route) {
            "exhibitor" -> {
                parseExhibitor(intent)
            }
            "ROUTE_REPORT" -> parseReport(intent)
        }

        // Plugins and channels are set up only after the route has been parsed, and only if
        // mFlutterEngine is non-null at this point; otherwise no channel handlers are installed.
        if (mFlutterEngine != null) {

            registerPlugins(mFlutterEngine!!)
            initMyMethodChannel()
        }
    }

    private fun parseReport(intent: Intent) {
        val report = intent.getStringExtra("data")
        if (!report.isNullOrEmpty()) {
            // For example, a data extra of "a=1" yields ROUTE_REPORT + "?a=1". The text is
            // appended without any encoding.
            val reqData = FlutterRoute.ROUTE_REPORT + "?" + report
            configMyFlutterEngine(reqData, binding.flutterView)
        } else {
            ToastUtils.showShort(R.string.act_empty)
        }
    }

    private fun parseExhibitor(intent: Intent) {
        exhibitorId = intent.getStringExtra("exhibitorId")
        if (!exhibitorId.isNullOrEmpty()) {
            // The id goes into SimpleVo with an empty second field and is serialised with
            // fastjson. For example, id "42" gives ROUTE_EXHIBITOR, then "?", then the JSON of
            // SimpleVo("42", ""), unencoded.
            val param = JSON.toJSONString(SimpleVo(exhibitorId!!, ""))
            val reqData = FlutterRoute.ROUTE_EXHIBITOR + "?" + param
            configMyFlutterEngine(reqData, binding.flutterView)
        } else {
            ToastUtils.showShort(R.string.act_empty)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the engine after the base class has run its own teardown;
        // the engine this screen made is then destroyed.
        binding.flutterView.detachFromFlutterEngine()
        mFlutterEngine?.destroy()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }
}
