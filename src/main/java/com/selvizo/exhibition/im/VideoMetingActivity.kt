/*
 * Shows a video meeting screen built on the Alibaba Cloud RTC engine held by LiveBaseActivity.
 * onCreate reads connection credentials from the launching intent into private fields, caches
 * views from the binding and attaches the button listeners. joinChannel later turns those fields
 * into an AliRtcAuthInfo, so getMyIntent must have run first. initLocalView attaches mLocalView to
 * the camera track, so initView must have run before it.
 */
package com.selvizo.exhibition.im

import android.graphics.PixelFormat
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alivc.rtc.AliRtcAuthInfo
import com.alivc.rtc.AliRtcEngine
import com.hyphenate.chat.EMMessage
import com.selvizo.exhibition.R
import com.selvizo.exhibition.base.LiveBaseActivity
import com.selvizo.exhibition.databinding.LiveMettingVideoBinding

import org.webrtc.sdk.SophonSurfaceView

class VideoMetingActivity : LiveBaseActivity() {

    /**
     * Used when the intent has no "channelId" extra, and sent as conferenceId when joining.
     */
    var channelID = "5f5f1d691e44b109d782b6d5"; //会议ID

    private lateinit var binding: LiveMettingVideoBinding

    /**
     * These fields are filled in getMyIntent and read only by joinChannel.
     */
    private var mRtcAppid: String? = null
    private var mRtcGslb: ArrayList<String>? = null
    private var mRtcNonce: String? = null
    private var mRtcTimestamp = 0
    private var mRtcToken: String? = null
    private var mRtcUserid = 0

    private lateinit var mLocalView: SophonSurfaceView
    private lateinit var controllerOne: LinearLayout //请求页面
    private lateinit var controllerTwo: RelativeLayout //回答 响铃
    private lateinit var controllerThree: RelativeLayout //通讯中
    private lateinit var controllerFour: LinearLayout //表明页面


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveMettingVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getMyIntent and initView run before mCheckPermission, so the credentials and views exist
        // by the time it runs.
        getMyIntent();
        initView();
        initEvent();
        mCheckPermission();
    }

    private fun initView() {
        mLocalView = binding.sfLocalView;
        controllerOne = binding.conControllerOne;
        controllerTwo = binding.conControllerTwo;
        controllerThree = binding.conControllerThree;
        controllerFour = binding.conControllerFour;
    }

    private fun initEvent() {

        //申请视频 模式
        binding.c1Cancel.setOnClickListener {
        }
        binding.c2HangUp.setOnClickListener {
        }
        binding.c2Answer.setOnClickListener {
        }

        //视频交互
        binding.c3HandsFee.setOnClickListener {
        }
        binding.c3HangUp.setOnClickListener {

        }
        binding.c3Mute.setOnClickListener {

        }

        //演讲者
        binding.c4Mute.setOnClickListener {
        }
        binding.c4VideoClose.setOnClickListener {
        }
        binding.c4HandsFee.setOnClickListener {

        }
        binding.c4HandsUp.setOnClickListener {
        }


    }


    private fun getMyIntent() {
        mRtcAppid = intent.getStringExtra("appid")
        mRtcGslb = intent.getStringArrayListExtra("gslb")
        mRtcNonce = intent.getStringExtra("nonce")
        // A missing, non-numeric or out-of-Int-range value becomes 0, e.g. "abc" gives 0 while
        // "1700" gives 1700.
        mRtcTimestamp = intent.getStringExtra("timestamp")?.toIntOrNull() ?: 0
        mRtcToken = intent.getStringExtra("token")
        mRtcUserid = intent.getStringExtra("userid")?.toIntOrNull() ?: 0
        // Keeps the default channelID when the extra is absent.
        channelID = intent.getStringExtra("channelId") ?: channelID
    }


    override fun initLocalView() {
        // A translucent format with setZOrderOnTop(false) keeps the preview surface behind the
        // window instead of drawn over it.
        mLocalView.getHolder().setFormat(PixelFormat.TRANSLUCENT)
        mLocalView.setZOrderOnTop(false)
        mLocalView.setZOrderMediaOverlay(false)
        // The canvas binds mLocalView to the camera track; the safe call skips this when no engine
        // exists.
        val localCanvas = AliRtcEngine.AliVideoCanvas()
        localCanvas.view = mLocalView
        localCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto
        mAliRtcEngine?.setLocalViewConfig(localCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera)
    }

    override fun openOrCloseCameraFromEMM(tag: Boolean) {//发言人和被邀请者 视频
    }

    override fun muteAudioFromEmm(tag: Boolean) {//发言人和被邀请者 静音
    }

    override fun updateRemoteDisplay(
        uid: String,
        at: AliRtcEngine.AliRtcAudioTrack,
        vt: AliRtcEngine.AliRtcVideoTrack
    ) {//全员远端

    }

    override fun mJoinChatRoom(id: String) {//加入房间
    }

    override fun mLeaveChatRoom(id: String) {//离开
    }

    override fun mDestroyChatRoom() {//销毁
    }

    override fun mChatRoomMute(muted: Boolean) {//全员静音
    }


    override fun removeRemoteUser(uid: String) {//用户离线
    }

    override fun addRemoteUser(uid: String) {
    }

    override fun switchRTCView(uid: String) {//切换view
    }

    override fun startPreview() {
        // Returns early without an engine; exceptions from startPreview are printed, not rethrown.
        if (mAliRtcEngine == null) return
        try {
            mAliRtcEngine?.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun joinChannel() {
        if (mAliRtcEngine == null) return
        val authInfo = AliRtcAuthInfo()
        authInfo.appid = mRtcAppid
        authInfo.nonce = mRtcNonce
        // Only the first gslb entry is passed on; a null list yields an array holding null, and an
        // empty list makes get(0) throw.
        authInfo.gslb = arrayOf(mRtcGslb?.get(0))
        authInfo.timestamp = mRtcTimestamp.toLong()
        authInfo.token = mRtcToken
        authInfo.conferenceId = channelID
        // The numeric id becomes its string form, e.g. 42 gives "42" and a missing id gives "0".
        authInfo.userId = mRtcUserid.toString() + ""
        // Enables automatic publishing and subscribing before joining, so streams flow as soon as
        // the join completes.
        mAliRtcEngine?.setAutoPublishSubscribe(true, true)
        // Uses an empty display name when userNameBySp is null.
        mAliRtcEngine?.joinChannel(authInfo, userNameBySp ?: "")
    }

    override fun exitByReport(type: String) {//有人离开通知
    }

    override fun dispatchMessage(it: EMMessage) {
    }
}
