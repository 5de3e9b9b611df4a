/*
 * Sets up a live audio/video session for subclasses. mCheckPermission asks for microphone, camera
 * and storage permissions. Once all three are granted, either directly or through
 * onRequestPermissionsResult, the engine is created, both callback objects are attached, and the
 * subclass hooks initLocalView, startPreview and joinChannel run in that order. Engine callbacks
 * are passed on to the abstract remote-user methods, and the toggle methods change the local mic,
 * camera and speaker. mAliRtcEngine stays null until permissions are granted, so the toggles and
 * switchCamera do nothing before then. onDestroy releases the engine.
 */
package com.selvizo.exhibition.base

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack
import com.alivc.rtc.AliRtcEngineEventListener
import com.alivc.rtc.AliRtcEngineNotify
import com.blankj.utilcode.util.ToastUtils
import com.selvizo.exhibition.R

/**
 * 实时音视频直播基类
 */
abstract class LiveBaseActivity : FlutterViewBaseActivity() {

    companion object {
        val CAMERA = 1001
        val SCREEN = 1002
    }

    /**
     * Null until initRTCEngineAndStartPreview runs; every method in this class that uses it checks
     * for null first.
     */
    protected var mAliRtcEngine: AliRtcEngine? = null
    /**
     * Flipped by toggleVideo only when muteLocalCamera returns 0, so it follows the last
     * successful change, not the last request.
     */
    protected var enableLocalPreview = true
    /**
     * Flipped by toggleVoice only when muteLocalMic returns 0.
     */
    protected var enableLocalMic = false
    /**
     * Request code matched in onRequestPermissionsResult; the array order below is the order in
     * which grantResults is checked there.
     */
    private val PERMISSION_REQ_ID = 2
    private val REQUESTED_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    protected open fun mCheckPermission() {
        // The && chain stops at the first missing permission, and that check has already asked for
        // all three, so the engine starts here only if nothing is missing; otherwise
        // onRequestPermissionsResult starts it.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
            && checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
            && checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)
        ) {
            initRTCEngineAndStartPreview()
        }
    }


    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        val checkSelfPermission: Int = ContextCompat.checkSelfPermission(this, permission)
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // Requests the whole array, not just the missing permission, so the result callback
            // can check all three together.
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        if (requestCode == PERMISSION_REQ_ID) {
            // The size check covers an empty result array, such as one from an interrupted
            // request; that case falls into the else branch as a refusal.
            if (grantResults.size >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initRTCEngineAndStartPreview()
            } else {
                showToast(
                    "Need permissions " + Manifest.permission.RECORD_AUDIO +
                            "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Without all three permissions the activity closes instead of running without the
                // engine.
                finish()
            }
        }
    }

    //开始采集推流
    abstract fun startPreview()

    //加入频道
    abstract fun joinChannel()

    protected fun switchCamera() {
        if (mAliRtcEngine != null) {
            mAliRtcEngine!!.switchCamera()
        }
    }

    /**
     * 初始化SDK引擎并渲染预览视频
     */
    private fun initRTCEngineAndStartPreview() {
        //开启H5兼容模式
        AliRtcEngine.setH5CompatibleMode(1)
        // The null check makes setup happen once; a later call after the engine exists only
        // reapplies the compatibility mode above.
        if (mAliRtcEngine == null) {
            mAliRtcEngine = AliRtcEngine.getInstance(applicationContext)
            if (mAliRtcEngine != null) {
                // Both callbacks are attached before joinChannel, so the join result and
                // remote-user events reach the handlers below.
                mAliRtcEngine!!.setRtcEngineEventListener(mEventListener)
            }
            if (mAliRtcEngine != null) {
                mAliRtcEngine!!.setRtcEngineNotify(mEngineNotify)
            }

            //初始化本地显示View
            initLocalView()

            startPreview()
            joinChannel()
        }
    }

    /**
     * 处理本地视频流
     */
    abstract fun initLocalView()

    /**
     * 远端渲染
     */
    abstract fun updateRemoteDisplay(
        uid: String,
        at: AliRtcAudioTrack,
        vt: AliRtcVideoTrack
    )

    /**
     * 远端user 上线
     */
    abstract fun addRemoteUser(uid: String)

    /**
     * 远端user 下线
     */
    abstract fun removeRemoteUser(uid: String)

    //允许语音
    protected fun toggleVoice() {
        if (mAliRtcEngine != null) {
            // Passes the negation of the current flag. For example, with enableLocalMic false it
            // calls muteLocalMic(true) and, on 0, sets the flag to true. On a nonzero return the
            // flag stays unchanged and a short toast is shown.
            val ret: Int = mAliRtcEngine!!.muteLocalMic(!enableLocalMic)
            if (ret == 0) {
                enableLocalMic = !enableLocalMic
            } else {
                ToastUtils.showShort(R.string.live_slience_error)
            }
        }
    }

    //允许视频
    protected fun toggleVideo() {
        if (mAliRtcEngine != null) {
            // The current enableLocalPreview is passed as the mute argument for the camera track,
            // so true is passed when preview is on, and on success the flag becomes false.
            val ret: Int =
                mAliRtcEngine!!.muteLocalCamera(
                    enableLocalPreview,
                    AliRtcVideoTrack.AliRtcVideoTrackCamera
                )
            if (ret == 0) {
                enableLocalPreview = !enableLocalPreview
            } else {
                ToastUtils.showShort(R.string.live_capture_error)
            }
        }
    }

    //允许扬声器
    protected fun toggleSpeaker() {
        if (mAliRtcEngine != null) {
            // The current state is read on the calling thread; only the switch to its opposite is
            // posted to the UI thread.
            val isSpeakerphoneOn = mAliRtcEngine!!.isSpeakerOn
            //在UI线程中切换
            runOnUiThread {
                mAliRtcEngine!!.enableSpeakerphone(!isSpeakerphoneOn)
            }
        }
    }

    /**
     * 事件回调
     */
    private val mEventListener: AliRtcEngineEventListener =
        object : AliRtcEngineEventListener() {
            // 加入频道结果回调，result为0表示成功
            // @param result 连接结果
            override fun onJoinChannelResult(result: Int) {
                // Posted to the UI thread because it shows a toast and calls joinSucc.
                runOnUiThread {
                    if (result == 0) {
                        showToast(getString(R.string.live_join_succ))
                        joinSucc()
                    } else {
                        showToast(getString(R.string.live_join_error) + " " + result)
                    }
                }
            }

            override fun onSubscribeResult(
                uid: String,
                result: Int,
                track: AliRtcVideoTrack,
                audioTrack: AliRtcAudioTrack
            ) {
                // Failed subscriptions are ignored; the audio and video tracks are passed in the
                // order updateRemoteDisplay declares, which differs from this callback's order.
                if (result == 0) {
                    updateRemoteDisplay(uid, audioTrack, track)
                }
            }

            override fun onUnsubscribeResult(result: Int, uid: String) {
                // The result code is not checked; any unsubscribe clears both tracks for that
                // user.
                updateRemoteDisplay(
                    uid,
                    AliRtcAudioTrack.AliRtcAudioTrackNo,
                    AliRtcVideoTrack.AliRtcVideoTrackNo
                )
            }

            // 当发生错误时，回调此接口
            // @param error 错误码
            override fun onOccurError(error: Int) {
                // Unlike onJoinChannelResult, this is not posted to the UI thread here.
                processOccurError(error)
            }
        }

    /**
     * Empty hook, run on the UI thread after a join result of 0; subclasses override it.
     */
    open fun joinSucc() {
    }

    // 特定错误码时提示并退出房间
    internal fun processOccurError(error: Int) {
        // Only these two codes end the session; every other error code is ignored.
        if (error == 16908812 || error == 33620229) {
            noSessionExit(error)
        }
    }

    /**
     * Uses runOnUiThread and the application context, so callers on any thread can use it.
     */
    open fun showToast(msg: String) {
        runOnUiThread {
            Toast.makeText(
                this@LiveBaseActivity.applicationContext,
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun noSessionExit(error: Int) {
        runOnUiThread {
            AlertDialog.Builder(this@LiveBaseActivity)
                .setTitle("ErrorCode : " + error)
                .setMessage(getString(R.string.live_room_error))
                .setPositiveButton(getString(R.string.sure),DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // After the dialog is dismissed, the activity goes back as it would on the
                    // back key.
                    onBackPressed()
                }).create().show()
        }
    }

    /**
     * rtc sdk 事件回调
     */
    private val mEngineNotify: AliRtcEngineNotify =
        object : AliRtcEngineNotify() {
            //收取到当前远端用户的解码数据报事件
            override fun onRemoteTrackAvailableNotify(
                uid: String,
                audioTrack: AliRtcAudioTrack,
                track: AliRtcVideoTrack
            ) {
                // Forwarded with the audio and video tracks in the same order as
                // updateRemoteDisplay declares them.
                updateRemoteDisplay(uid, audioTrack, track)
            }

            //收取到有用户停止发送解码数据报事件
            override fun onRemoteUserUnPublish(
                engine: AliRtcEngine,
                uid: String
            ) {
                // Unpublishing is shown the same way as an unsubscribe: both tracks are set to No.
                updateRemoteDisplay(
                    uid,
                    AliRtcAudioTrack.AliRtcAudioTrackNo,
                    AliRtcVideoTrack.AliRtcVideoTrackNo
                )
            }

            //收到有用户加入频道事件
            override fun onRemoteUserOnLineNotify(
                uid: String
            ) {
                // Forwarded without switching threads, like the other notify callbacks.
                addRemoteUser(uid)
            }

            //收到有用户离开频道事件
            override fun onRemoteUserOffLineNotify(
                uid: String
            ) {
                // Subclasses decide how a departed user's view is removed.
                removeRemoteUser(uid)

            }
        }

    override fun onDestroy() {
        // The engine is destroyed after super.onDestroy; the field is not set back to null.
        super.onDestroy()
        mAliRtcEngine?.run {
            if (mAliRtcEngine != null) {
                //释放引擎
                mAliRtcEngine!!.destroy()
            }
        }
    }

    val VIDEO_INFO_KEYS = arrayOf("Width", "Height", "FPS", "LossRate")


}
