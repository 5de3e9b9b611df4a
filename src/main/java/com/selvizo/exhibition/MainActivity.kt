package com.selvizo.exhibition

import android.content.Intent
import android.os.Bundle
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import com.selvizo.exhibition.bean.MsgStatus
import com.selvizo.exhibition.bean.RtcBean
import com.selvizo.exhibition.bean.RtcInviteBean
import com.selvizo.exhibition.bean.RtcVo
import com.selvizo.exhibition.bean.SimpleVo
import com.selvizo.exhibition.bean.UserHead
import com.selvizo.exhibition.bean.UserHeadRes
import com.selvizo.exhibition.bean.UserTargetHead
import com.selvizo.exhibition.bean.UserTargetHeadRes
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.fluttercontainer.FlutterActFromLive
import com.selvizo.exhibition.huanxin.DemoHelper
import com.selvizo.exhibition.huanxin.MessageHelper
import com.selvizo.exhibition.huanxin.message.ChatActivity
import com.selvizo.exhibition.huanxin.message.MessageActivity
import com.selvizo.exhibition.huanxin.message.Model
import com.selvizo.exhibition.im.CallActivity
import com.selvizo.exhibition.im.VideoMetingActivity
import com.selvizo.exhibition.live.LiveBackPlayerActivity
import com.selvizo.exhibition.live.LiveJoinMeetingActivity
import com.selvizo.exhibition.live.LivePlayActivity
import com.selvizo.exhibition.test.TestAct
import com.selvizo.exhibition.upgrade.UpgradeCallBackImpl
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Launcher: hosts the Flutter app and joins the native screens, the IM events and the update check to it.
 */
class MainActivity : FlutterActivity() {

    /** Native screens that the Dart side opens on MAIN_CHANNEL, by method name. */
    private val screens = mapOf(
        "LivePlayActivity" to LivePlayActivity::class.java,
        "LiveJoinMeetingActivity" to LiveJoinMeetingActivity::class.java,
        "LiveBackPlayerActivity" to LiveBackPlayerActivity::class.java,
        "VideoMetingActivity" to VideoMetingActivity::class.java,
        "ChatActivity" to ChatActivity::class.java,
        "MessageActivity" to MessageActivity::class.java,
        "FlutterActFromLive" to FlutterActFromLive::class.java,
        "TestAct" to TestAct::class.java
    )
    private lateinit var rtcChannel: BasicMessageChannel<Any?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageHelper.activity = this
        Model.instance.init(applicationContext)
        DemoHelper.getInstance().init(applicationContext)
        EventBus.getDefault().register(this)
        val upgrade = MPUpgrade()
        upgrade.checkNewVersion(this, UpgradeCallBackImpl(upgrade))
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        MethodChannel(flutterEngine.dartExecutor, MyConstans.MAIN_CHANNEL).setMethodCallHandler { call, result ->
            val screen = screens[call.method]
            if (screen == null) {
                result.notImplemented()
            } else {
                startActivity(Intent(this, screen).also { putArguments(it, call.arguments as Map<*, *>?) })
                result.success(null)
            }
        }
        rtcChannel = BasicMessageChannel(flutterEngine.dartExecutor, MyConstans.FETCH_RTC_ARG_CHANNEL, StandardMessageCodec.INSTANCE)
    }

    /** The call's arguments become extras in the types the screens read. */
    private fun putArguments(intent: Intent, arguments: Map<*, *>?) {
        arguments?.forEach { (key, value) ->
            val name = key.toString()
            when {
                value is Boolean -> intent.putExtra(name, value)
                name == "currentTime" -> intent.putExtra(name, (value as Number).toLong())
                value is List<*> -> intent.putStringArrayListExtra(name, ArrayList(value.map { it.toString() }))
                value != null -> intent.putExtra(name, value.toString())
            }
        }
    }

    /** Asks the Dart side on FETCH_RTC_ARG_CHANNEL and posts the event made from its map reply. */
    private fun ask(message: Map<String, Any?>, event: (Map<*, *>) -> Any) {
        rtcChannel.send(message) { reply ->
            if (reply is Map<*, *>) EventBus.getDefault().post(event(reply))
        }
    }

    private fun Map<*, *>.text(key: String) = (this[key] ?: "").toString()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(invite: RtcInviteBean) {
        startActivity(Intent(this, CallActivity::class.java).putExtra("extra_rtc", invite))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(vo: RtcVo) {
        ask(mapOf("type" to vo.type, "channelId" to vo.channelId)) {
            RtcBean(
                (it["gslb"] as List<*>).map { gslb -> gslb.toString() }.toMutableList(),
                HashMap((it["turn"] as Map<String, String>?).orEmpty()),
                it.text("appid"),
                (it["userid"] as Number).toInt() as Integer,
                it.text("nonce"),
                it.text("channelId"),
                it.text("token"),
                (it["timestamp"] as Number).toInt() as Integer
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(head: UserHead) {
        ask(mapOf("type" to "userHead")) {
            UserHeadRes(it.text("userName"), it.text("userId"), it.text("picUrl"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(target: UserTargetHead) {
        ask(mapOf("type" to "userTargetHead", "id" to target.id)) {
            UserTargetHeadRes(it.text("userName"), target.id, it.text("picUrl"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(vo: SimpleVo) {
        rtcChannel.send(mapOf("type" to vo.type, "id" to vo.id))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: MsgStatus) {
        rtcChannel.send(mapOf("type" to status.type))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
