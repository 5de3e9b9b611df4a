/*
 * Runs the participant side of a live meeting. It reads RTC credentials and meeting details from
 * the launching Intent and shows video tiles in two horizontal lists: one for the presenter, whose
 * id equals mMainRoleId, and one for every other user. It also shows a chat message list and joins
 * the chat room. RTC callbacks (addRemoteUser, updateRemoteDisplay, removeRemoteUser,
 * switchRTCView) post their work to the UI thread and route each user by comparing its id with
 * mMainRoleId. Chat-room text and hand-raise command messages go through EMClient, and the room's
 * mute and disable flags decide whether the input dialog may open.
 */
package com.selvizo.exhibition.live

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alivc.rtc.AliRtcAuthInfo
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcRemoteUserInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.fengyu.tea.utils.DecimalCalculate
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.selvizo.exhibition.R
import com.selvizo.exhibition.adapter.BaseRecyclerViewAdapter
import com.selvizo.exhibition.adapter.ChartMainAdapter
import com.selvizo.exhibition.adapter.ChartUserAdapter
import com.selvizo.exhibition.adapter.LiveMessageAdapter
import com.selvizo.exhibition.base.LiveBaseActivity
import com.selvizo.exhibition.bean.ChartUserBean
import com.selvizo.exhibition.bean.SimpleVo
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.databinding.ActivityMettingPushBinding
import com.selvizo.exhibition.utils.ArmsUtils
import com.selvizo.exhibition.utils.GlideLoader
import com.selvizo.exhibition.widget.CommentDialog
import com.selvizo.exhibition.widget.CustomAlertDialog.OnConfirm2Listener
import com.selvizo.exhibition.widget.DialogUtil
import com.kongzue.dialog.v3.TipDialog

import org.greenrobot.eventbus.EventBus
import org.webrtc.sdk.SophonSurfaceView

/**
 * Passes itself to the CommentDialog it opens as that dialog's popSendMsgListener, and also
 * overrides the RTC and IM hooks of LiveBaseActivity.
 */
class LiveJoinMeetingActivity : LiveBaseActivity(), CommentDialog.popSendMsgListener {


    /**
     * The RTC auth fields below are filled only by getMyIntent. joinChannel refuses to join unless
     * appid, gslb, token, nonce and channel id are all non-empty.
     */
    private var mRtcAppid: String? = null
    private var mRtcToken: String? = null
    private var mRtcGslb: ArrayList<String>? = null
    private var mRtcNonce: String? = null
    private var mRtcChannelID: String? = null
    private var mUserMainListAdapter: ChartMainAdapter? = null
    /**
     * Holds a decimal string that joinChannel parses with toLong into the auth info.
     */
    private var mRtcTimestamp: String? = ""
    /**
     * Holds the routing key for presenter versus guest tiles. Every RTC callback compares remote
     * user ids with it, and switchRTCView replaces it with the id of the tile moved to the main
     * list.
     */
    private var mMainRoleId: String? = ""
    private var mMeetingName: String? = ""
    private var mMainRoleName: String? = ""
    private var mExhibitionId: String? = ""
    /**
     * Serves as both the chat room joined in init and the target of every chat and command message
     * sent from this screen.
     */
    internal var mChatRoomId: String? = ""
    private var mExhibitorId: String? = ""
    private var mOwner: String? = ""
    private var mContent: String? = ""
    private var mUserImage: String? = ""
    private var mStartTime: String? = ""
    internal lateinit var binding: ActivityMettingPushBinding
    private lateinit var liveMessageAdapter: LiveMessageAdapter
    private var mUserListAdapter: ChartUserAdapter? = null
    /**
     * Is handed to LiveMessageAdapter as its backing list. dispatchMessage and sendChatRoomMsg
     * append to it through the adapter's addData.
     */
    private var messageList: MutableList<EMMessage> = ArrayList()

    /**
     * Takes the raw "is_disable_message" extra. showInputPop compares it with a fixed flag string,
     * and a match blocks the input dialog.
     */
    private var isDisableMessage: String? = null;
    /**
     * Is updated only by mChatRoomMute and read only by showInputPop.
     */
    private var isRoomChatMute = false;

    /**
     * Flips only in the send-success callback, so it reflects the last hand-raise state the IM
     * server accepted.
     */
    internal var headUpTag = false//举手状态
    private var mRtcUserid: String? = ""//自己的id
    /**
     * Is set by exitByReport before finishing, so that a later mDestroyChatRoom does not show the
     * meeting-ended tip or post its event.
     */
    private var isRemove = false
    /**
     * Is attached only to the guest list adapter. It looks up the remote user's canvases in the
     * engine by uid and acts on the camera or screen track that the flag selects.
     */
    private val mOnSubConfigChangeListener = object : ChartUserAdapter.OnSubConfigChangeListener {
        // When flip is true, sets the chosen canvas to mirror everything, and otherwise to mirror
        // nothing, then pushes the canvas back to the engine for that track. It does nothing if
        // the engine has no info for uid, if that track has no canvas, or if flag is neither
        // CAMERA nor SCREEN.
        override fun onFlipView(uid: String?, flag: Int, flip: Boolean) {
            var remoteUserInfo = mAliRtcEngine?.getUserInfo(uid)
            if (flag == CAMERA) {
                if (remoteUserInfo != null) {
                    val canvas = remoteUserInfo.cameraCanvas
                    if (canvas != null) {
                        canvas.mirrorMode = if (flip) {
                            AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
                        } else {
                            AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable
                        }
                        mAliRtcEngine?.setRemoteViewConfig(canvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera)
                    }
                }
            } else if (flag == SCREEN) {
                if (remoteUserInfo != null) {
                    val canvas = remoteUserInfo.screenCanvas
                    if (canvas != null) {
                        canvas.mirrorMode = if (flip) {
                            AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
                        } else {
                            AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisable
                        }
                        mAliRtcEngine?.setRemoteViewConfig(canvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen)
                    }
                }
            }
        }

        // Maps flag to a video track and shows the engine's media info string for that user and
        // track as a toast. Any flag other than CAMERA or SCREEN queries AliRtcVideoTrackNo.
        override fun onShowVideoInfo(uid: String?, flag: Int) {
            var track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo
            if (flag == CAMERA) {
                track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
            } else if (flag == SCREEN) {
                track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen
            }
            if (mAliRtcEngine != null) {
                ToastUtils.showShort(mAliRtcEngine
                        ?.getMediaInfoWithUserId(uid, track, VIDEO_INFO_KEYS))
            }
        }
    }

    /**
     * The binding must exist before init runs, because getMyIntent and initView both write to its
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMettingPushBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }


    /**
     * Reacts only to the forced-removal type. isRemove is set before finish so the room-destroy
     * callback that may follow stays silent, and the "downByReportFromJoinMeet" event lets other
     * screens react.
     */
    override fun exitByReport(type: String) {
        if (type.equals(MyConstans.Removed_forcibly)) {
            isRemove = true
            EventBus.getDefault().post(SimpleVo("", "downByReportFromJoinMeet"))
            finish()
        }
    }

    /**
     * Intent fields are read first, because initView uses the meeting name, initEvent uses the
     * presenter image and name, and the final joinChatRoom needs mChatRoomId. onNewIntent runs the
     * whole sequence again.
     */
    private fun init() {
        getMyIntent()
        initView()
        initEvent()
        mCheckPermission()

        joinChatRoom(mChatRoomId)
    }

    /**
     * Binds the bottom bar, toolbar and hand-raise buttons. Each button that toggles state picks
     * its icon afterwards from the resulting flag or engine state.
     */
    private fun initEvent() {
        GlideLoader().loadSmallImage(binding.ivTitleImg, mUserImage ?: "")

        binding.layChatWithAnchor.setOnClickListener {
            showInputPop()
        }
        // The icon follows enableLocalMic as it stands after toggleVoice.
        binding.layVoice.setOnClickListener {
            toggleVoice()
            if (enableLocalMic) {
                binding.ivVoice.setImageResource(R.mipmap.ic_voice_off)
            } else {
                binding.ivVoice.setImageResource(R.mipmap.ic_voice_on)
            }
        }
        // The preview is started or stopped according to enableLocalPreview after toggleVideo.
        // startPreview and stopPreview then rewrite that flag only when the engine call succeeds.
        binding.layVideo.setOnClickListener {
            toggleVideo()
            if (!enableLocalPreview) {
                stopPreview()
            } else {
                startPreview()
            }
        }
        // The icon is read back from the engine's isSpeakerOn rather than from a local flag, so it
        // shows the engine's actual state after toggleSpeaker.
        binding.laySpeaker.setOnClickListener {
            toggleSpeaker()

            if (mAliRtcEngine == null) {
                throw NullPointerException()
            }
            if (mAliRtcEngine!!.isSpeakerOn) {
                binding.ivSpeaker.setImageResource(R.mipmap.ic_pick_on)
            } else {
                binding.ivSpeaker.setImageResource(R.mipmap.ic_pick_off)
            }
        }
        binding.layOff.setOnClickListener {
            showMyDialog()
        }
        binding.mToolbar.ivLeft.setOnClickListener {
            showMyDialog()
        }
        binding.tvAnchorName.text = mMainRoleName

        //聊天室举手
        binding.layHeadUp.setOnClickListener {
            // Builds an empty-bodied command message addressed to the chat room. Its "type"
            // attribute is "handsdown" while a hand is up and "handsup" otherwise, and the
            // sender's IM id goes in "user_id".
            val message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            val body = EMCmdMessageBody("");
            message.chatType = EMMessage.ChatType.ChatRoom;
            message.addBody(body);
            message.to = mChatRoomId ?: "";
            message.setAttribute("type", if (headUpTag) "handsdown" else "handsup")
            message.setAttribute("private", "1")
            message.setAttribute("user_id", EMClient.getInstance().currentUser)
            // The callback is set before sending, and the SDK calls it on its own thread.
            message.setMessageStatusCallback(object : EMCallBack {
                // The state and icon change only here, on the UI thread. On error both stay as
                // they were, so the next tap sends the same request again.
                override fun onSuccess() = runOnUiThread {
                    headUpTag = !headUpTag
                    LogUtils.i("----headsup--onSuccess--")
                    if (headUpTag)
                        binding.ivHeadUp.setImageDrawable(ArmsUtils.getDrawablebyResource(this@LiveJoinMeetingActivity, R.mipmap.icon_hangon_sel))
                    else
                        binding.ivHeadUp.setImageDrawable(ArmsUtils.getDrawablebyResource(this@LiveJoinMeetingActivity, R.mipmap.icon_hangon_nor))
                }
                override fun onError(code: Int, error: String?) {
                    LogUtils.i("----headsup--onError--$code--$error")
                }
                override fun onProgress(progress: Int, status: String?) {
                }
            })
            EMClient.getInstance().chatManager().sendMessage(message)
        }

    }

    /**
     * Leaves the RTC channel and closes the screen only when the dialog confirms with true. Any
     * other answer keeps the meeting running.
     */
    private fun showMyDialog() {
        DialogUtil.startTransparent01(this, R.string.confirm_exit, object : OnConfirm2Listener {
            override fun onConfirm(tag: Boolean) {
                if (tag) {
                    if (mAliRtcEngine == null) {
                        throw NullPointerException()
                    }
                    mAliRtcEngine!!.leaveChannel()
                    finish()
                }
            }

        })

    }

    /**
     * "userid" holds this user's own RTC id, while "userId" holds the presenter's id; the two keys
     * differ only in letter case. When the start time is present, it is treated as a millisecond
     * string and shown formatted in the toolbar subtitle.
     */
    private fun getMyIntent() {

        if (intent != null) {
            mRtcAppid = intent.getStringExtra("appid")
            mRtcUserid = intent.getStringExtra("userid")
            mRtcGslb = intent.getStringArrayListExtra("gslb")
            mRtcToken = intent.getStringExtra("token")
            mRtcNonce = intent.getStringExtra("nonce")
            mRtcTimestamp = intent.getStringExtra("timestamp")
            mRtcChannelID = intent.getStringExtra("channelId")
            mMainRoleId = intent.getStringExtra("userId")//主讲人id
            mMeetingName = intent.getStringExtra("name")//会议名
            mMainRoleName = intent.getStringExtra("user_name")//主讲人名
            mExhibitionId = intent.getStringExtra("exhibition_id")
            mChatRoomId = intent.getStringExtra("chatroom_id")
            mExhibitorId = intent.getStringExtra("exhibitor_id")
            mOwner = intent.getStringExtra("owner")
            mContent = intent.getStringExtra("content")
            mUserImage = intent.getStringExtra("user_image")//主讲人图片
            mStartTime = intent.getStringExtra("start_time")//开始时间
            isDisableMessage = intent.getStringExtra("is_disable_message")
            if (!mStartTime.isNullOrEmpty())
                binding.mToolbar.tvCenterSubTitle.text = TimeUtils.millis2String(mStartTime!!.toLong())
        }
    }

    /**
     * Replaces the stored Intent before calling init, so every field is re-read, both lists are
     * rebuilt with new adapters, the listeners are rebound and the chat room is joined again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        init()
    }

    private fun initView() {
        binding.mToolbar.ivRight.setImageResource(R.mipmap.ic_switch_camera)
        binding.mToolbar.tvCenterTitle.text = mMeetingName

        val mainListParams: ConstraintLayout.LayoutParams = binding.chartMainUserlist.layoutParams as ConstraintLayout.LayoutParams
        // Sets the presenter list height to three quarters of the screen width, with the ratio
        // rounded to two decimals. For example, a 1080 px wide screen gives 1080 × 0.75 = 810 px.
        mainListParams.height = (ScreenUtils.getAppScreenWidth().toDouble() * DecimalCalculate.div(3.0, 4.0, 2)).toInt()
        binding.chartMainUserlist.layoutParams = mainListParams


        // Holds the guest tiles. Change animations are turned off so that an in-place update of a
        // row, which updateData triggers for each new stream, redraws without the default
        // cross-fade.
        mUserListAdapter = ChartUserAdapter()
        findViewById<RecyclerView>(R.id.chart_content_userlist).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(BaseRecyclerViewAdapter.DividerGridItemDecoration(resources
                    .getDrawable(R.drawable.chart_content_userlist_item_divider)))

            val animator = DefaultItemAnimator()
            animator.supportsChangeAnimations = false
            it.itemAnimator = animator
            it.adapter = mUserListAdapter
            mUserListAdapter?.setOnSubConfigChangeListener(mOnSubConfigChangeListener)
        }


        // Holds the presenter tile or tiles. It uses the same layout and divider as the guest list
        // but has no flip or info listener.
        mUserMainListAdapter = ChartMainAdapter()
        findViewById<RecyclerView>(R.id.chart_main_userlist).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(BaseRecyclerViewAdapter.DividerGridItemDecoration(resources
                    .getDrawable(R.drawable.chart_content_userlist_item_divider)))

            val animator = DefaultItemAnimator()
            animator.supportsChangeAnimations = false
            it.itemAnimator = animator
            it.adapter = mUserMainListAdapter
        }



        // Sets the speaker icon at start from the engine state. If the engine does not exist yet,
        // the icon keeps its layout default.
        if (mAliRtcEngine != null) {
            if (mAliRtcEngine!!.isSpeakerOn) {
                binding.ivSpeaker.setImageResource(R.mipmap.ic_pick_on)
            } else {
                binding.ivSpeaker.setImageResource(R.mipmap.ic_pick_off)
            }
        }
        ArmsUtils.configRecyclerView(binding.rvMsg, ArmsUtils.generateLayoutmanager(this, LinearLayoutManager.VERTICAL))

        // The adapter shares messageList, so anything added through the adapter lands in this
        // activity's list.
        liveMessageAdapter = LiveMessageAdapter(R.layout.lay_livemsg_item, messageList)

        binding.rvMsg.adapter = liveMessageAdapter
    }

    /**
     * Two checks come before the dialog opens. Disabled messaging is tested first, then the
     * room-wide mute, and each shows its own toast and returns.
     */
    private fun showInputPop() {

        //禁用消息时不可发送
        if (isDisableMessage == "是") {
            ToastUtils.showShort(R.string.not_init_chatroom)
            return
        }
        //全体禁言则不可发送消息
        if (isRoomChatMute) {
            ToastUtils.showShort(R.string.chat_room_muted)
            return
        }
        val commentDialog = CommentDialog(this)
        commentDialog.show(supportFragmentManager, "commentDialog")
    }

    private fun changeCamera() {
        switchCamera()
    }

    /**
     * Adds the local user to the guest list, keyed by the current IM user id, with its camera
     * mirror flag on. A fresh canvas has no view, so createCanvasIfNull supplies a new surface,
     * unless the IM id is empty, in which case the bean gets no camera surface.
     */
    override fun initLocalView() {

        val myImId = EMClient.getInstance().currentUser ?: ""

        val mLocalCanvas = AliRtcEngine.AliVideoCanvas()

        mUserListAdapter?.createDataIfNull(myImId)?.also {
            it.mUserId = EMClient.getInstance().currentUser
            it.mIsLocal = true
            it.mCameraSurface = createCanvasIfNull(myImId, mLocalCanvas)?.view
            it.mUserName = userNameBySp
            it.mIsCameraFlip = true
            mUserListAdapter?.addData(it, true)
        }

        // Both adapters receive the engine and the local canvas only when the engine exists.
        if (mAliRtcEngine != null) {
            mUserListAdapter?.setMAliRtcEngine(mAliRtcEngine!!, mLocalCanvas)
            mUserMainListAdapter?.setMAliRtcEngine(mAliRtcEngine!!, mLocalCanvas)
        }

        // Binds the toolbar's right button, whose switch-camera icon was set in initView, to
        // switching the camera.
        binding.mToolbar.ivRight.setOnClickListener {
            changeCamera()
        }
    }


    /**
     * Sets enableLocalPreview to true only when the engine returns 0. The video icon is refreshed
     * either way, and exceptions are only printed.
     */
    override fun startPreview() {
        if (mAliRtcEngine == null) {
            return
        }

        try {
            if (mAliRtcEngine!!.startPreview() == 0) {
                enableLocalPreview = true
            }
            toggleIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors startPreview: a return of 0 clears enableLocalPreview, and the icon is refreshed
     * either way.
     */
    private fun stopPreview() {
        if (mAliRtcEngine == null) {
            return
        }

        try {
            if (mAliRtcEngine!!.stopPreview() == 0) {
                enableLocalPreview = false
            }
            toggleIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Chooses the video icon purely from enableLocalPreview, so it shows the last preview state
     * the engine confirmed.
     */
    private fun toggleIcon() {
        if (enableLocalPreview) {
            binding.ivVideo.setImageResource(R.mipmap.ic_video_on)
        } else {
            binding.ivVideo.setImageResource(R.mipmap.ic_video_off)
        }
    }


    /**
     * If any credential is missing, shows an error toast and does not join. Otherwise it builds
     * the auth info, turns on automatic publish and subscribe before joining, and uses the user's
     * stored name as the display name.
     */
    override fun joinChannel() {
        if (mAliRtcEngine == null) {
            return
        }
        if (mRtcAppid.isNullOrEmpty() || mRtcGslb.isNullOrEmpty() || mRtcToken.isNullOrEmpty() || mRtcNonce.isNullOrEmpty() || mRtcChannelID.isNullOrEmpty()) {
            val msg = getString(R.string.push_live_error)
            showToast(msg)
            return
        }

        val authInfo = AliRtcAuthInfo().apply {
            this.appid = mRtcAppid
            this.nonce = mRtcNonce
            // Passes only the first gslb entry. The emptiness check above guarantees that get(0)
            // exists.
            this.gslb = arrayOf(mRtcGslb?.get(0))
            if (!mRtcTimestamp.isNullOrEmpty()) {
                this.timestamp = mRtcTimestamp!!.toLong()
            } else {
                ToastUtils.showShort(R.string.push_time_error)
            }
            this.token = mRtcToken
            this.conferenceId = mRtcChannelID
            this.userId = mRtcUserid.toString()
        }


        mAliRtcEngine?.setAutoPublishSubscribe(true, true)
        try {
            mAliRtcEngine?.joinChannel(authInfo, userNameBySp ?: "")
        } catch (e: Exception) {
            LogUtils.i("error--$e")
            e.printStackTrace()
        }
    }

    /**
     * Runs on the UI thread and ignores a uid the engine has no info for. It adds a tile with name
     * and flip flags only; the video surfaces are attached later by updateRemoteDisplay.
     */
    override fun addRemoteUser(uid: String) {
        this.runOnUiThread(object : Runnable {
            override fun run() {
                if (mAliRtcEngine == null) {
                    return
                }
                val userInfo = mAliRtcEngine?.getUserInfo(uid)
                if (userInfo == null) {
                    return
                } else {
                    LogUtils.i("metting--" + userInfo.toString())
                    // A user whose id differs from mMainRoleId goes to the guest list. The
                    // presenter goes to the main list.
                    if (userInfo.userID != mMainRoleId.toString()) {

                        mUserListAdapter?.updateData(convertRemoteUserToUserData(userInfo), true)
                    } else {
                        //如果是主持人uid则加入主持人小窗
                        mUserMainListAdapter?.updateData(convertRemoteUserToUserDataTomainRole(userInfo), true)
                    }

                }
            }
        })
    }

    /**
     * Removes the uid from both lists, because after switchRTCView any user may sit in either one.
     * The two posted runnables run in the order they were posted.
     */
    override fun removeRemoteUser(uid: String) {
        this@LiveJoinMeetingActivity.runOnUiThread(object : Runnable {
            override fun run() {
                mUserListAdapter?.removeData(uid, true)
            }
        })
        this@LiveJoinMeetingActivity.runOnUiThread(object : Runnable {
            override fun run() {
                mUserMainListAdapter?.removeData(uid, true)
            }
        })
    }

    /**
     * Rebuilds a remote user's tile for the video tracks it now sends. Each active track keeps its
     * existing canvas if that canvas already has a view, and otherwise gets a new one. The canvas
     * is registered with the engine before the tile bean is updated.
     */
    override fun updateRemoteDisplay(uid: String, at: AliRtcEngine.AliRtcAudioTrack, vt: AliRtcEngine.AliRtcVideoTrack) {
        this@LiveJoinMeetingActivity.runOnUiThread(object : Runnable {
            override fun run() {
                if (mAliRtcEngine == null) {
                    return
                }
                var remoteUserInfo = mAliRtcEngine?.getUserInfo(uid)
                var userId = remoteUserInfo?.userID
                if (remoteUserInfo == null) {
                    Log.e(MyConstans.LIVE_TAG, "updateRemoteDisplay remoteUserInfo = null, uid = $uid")
                    return
                }
                var cameraCanvas = remoteUserInfo.cameraCanvas
                var screenCanvas = remoteUserInfo.screenCanvas
                var newCameraCanvas: AliRtcEngine.AliVideoCanvas? = null
                var newScreenCanvas: AliRtcEngine.AliVideoCanvas? = null
                when (vt) {
                    // With no video, both new canvases stay null, so the conversion below clears
                    // both surfaces and both flip flags on the tile.
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo -> {//没有视频流
                        LogUtils.i("ALI--没有视频流")

                    }
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera -> {//相机流
                        LogUtils.i("ALI--相机流")
                        newCameraCanvas = createCanvasIfNull(userId, cameraCanvas)
                        mAliRtcEngine?.setRemoteViewConfig(newCameraCanvas, uid,
                                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera)
                    }
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen -> {//屏幕流
                        LogUtils.i("ALI--屏幕流")
                        newScreenCanvas = createCanvasIfNull(userId, screenCanvas)
                        mAliRtcEngine?.setRemoteViewConfig(newScreenCanvas, uid,
                                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen)
                    }
                    // Camera and screen are both set up here, so the tile carries two surfaces.
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth -> {//多流
                        LogUtils.i("ALI--多流")
                        newCameraCanvas = createCanvasIfNull(userId, cameraCanvas)
                        mAliRtcEngine?.setRemoteViewConfig(newCameraCanvas, uid,
                                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera)
                        newScreenCanvas = createCanvasIfNull(userId, screenCanvas)
                        mAliRtcEngine?.setRemoteViewConfig(newScreenCanvas, uid,
                                AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen)
                    }
                    else -> {
                        return
                    }
                }
                if (remoteUserInfo.userID != mMainRoleId.toString()) {
                    LogUtils.i("live---嘉宾加入--" + remoteUserInfo.userID)
                    var userData = convertRemoteUserInfo(remoteUserInfo, newCameraCanvas, newScreenCanvas)
                    if (userData != null) {
                        mUserListAdapter?.updateData(userData,
                                true)
                    }
                } else {//主持人的画面需要单独处理
                    LogUtils.i("live---主持人加入--" + remoteUserInfo.userID)
                    var userData = convertRemoteUserInfoToMainRole(remoteUserInfo, newCameraCanvas, newScreenCanvas)
                    if (userData != null) {
                        mUserMainListAdapter?.updateData(userData,
                                true)
                    }

                }
            }
        })
    }

    /**
     * Returns the given canvas unchanged if it already has a view. Otherwise it creates a new
     * canvas, and a new fill-mode surface placed above the window is attached only when userId is
     * non-empty; an empty id yields a canvas with no view.
     */
    private fun createCanvasIfNull(userId: String?, canvas: AliRtcEngine.AliVideoCanvas?): AliRtcEngine.AliVideoCanvas? {
        var canvas: AliRtcEngine.AliVideoCanvas? = canvas
        if (canvas?.view == null) {
            canvas = AliRtcEngine.AliVideoCanvas()

            if (!userId.isNullOrEmpty()) {
                val videoView = SophonSurfaceView(this)
                videoView.setZOrderOnTop(true)
                videoView.setZOrderMediaOverlay(true)
                canvas.view = videoView
                canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeFill
            }
        }
        return canvas
    }


    /**
     * Fills the guest bean that the adapter's createDataIfNull returns for this id with the id,
     * the display name and cleared mirror flags. It returns null if the adapter has not been
     * created.
     */
    private fun convertRemoteUserToUserData(remoteUserInfo: AliRtcRemoteUserInfo): ChartUserBean? {
        val userId = remoteUserInfo.userID
        return mUserListAdapter?.createDataIfNull(userId)?.also {
            it.mUserId = userId
            it.mUserName = remoteUserInfo.displayName
            it.mIsCameraFlip = false
            it.mIsScreenFlip = false
        }
    }

    /**
     * Does the same as the guest version, but uses the presenter list's adapter.
     */
    private fun convertRemoteUserToUserDataTomainRole(remoteUserInfo: AliRtcRemoteUserInfo): ChartUserBean? {
        val userId = remoteUserInfo.userID
        return mUserMainListAdapter?.createDataIfNull(userId)?.also {
            it.mUserId = userId
            it.mUserName = remoteUserInfo.displayName
            it.mIsCameraFlip = false
            it.mIsScreenFlip = false
        }
    }

    /**
     * Copies each canvas's view into the bean. A flip flag is true only when its canvas exists and
     * mirrors everything. A null canvas therefore clears both that surface and its flag; for
     * example, a camera-only update leaves the screen surface null.
     */
    private fun convertRemoteUserInfo(remoteUserInfo: AliRtcRemoteUserInfo, cameraCanvas: AliRtcEngine.AliVideoCanvas?, screenCanvas: AliRtcEngine.AliVideoCanvas?): ChartUserBean? {
        val userId = remoteUserInfo.userID
        return mUserListAdapter?.createDataIfNull(userId)?.also {
            it.mUserId = remoteUserInfo.userID
            it.mUserName = remoteUserInfo.displayName
            it.mCameraSurface = cameraCanvas?.view
            it.mIsCameraFlip = cameraCanvas != null && cameraCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
            it.mScreenSurface = screenCanvas?.view
            it.mIsScreenFlip = screenCanvas != null && screenCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
        }
    }

    /**
     * Does the same as convertRemoteUserInfo, but for the presenter list's bean.
     */
    private fun convertRemoteUserInfoToMainRole(remoteUserInfo: AliRtcRemoteUserInfo, cameraCanvas: AliRtcEngine.AliVideoCanvas?, screenCanvas: AliRtcEngine.AliVideoCanvas?): ChartUserBean? {
        val userId = remoteUserInfo.userID
        return mUserMainListAdapter?.createDataIfNull(userId)?.also {
            it.mUserId = remoteUserInfo.userID
            it.mUserName = remoteUserInfo.displayName
            it.mCameraSurface = cameraCanvas?.view
            it.mIsCameraFlip = cameraCanvas != null && cameraCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
            it.mScreenSurface = screenCanvas?.view
            it.mIsScreenFlip = screenCanvas != null && screenCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled
        }
    }

    /**
     * Appends an incoming message and scrolls to it. itemCount minus one is the index of the
     * message just added.
     */
    override fun dispatchMessage(it: EMMessage) {
        liveMessageAdapter.addData(it)
        binding.rvMsg.smoothScrollToPosition(liveMessageAdapter.itemCount - 1)
    }

    /**
     * Ignores null or empty text. Otherwise it tags the message with the sender's stored name and
     * adds it to the local list right after the send call, without waiting for delivery. An
     * exception shows a disconnect toast.
     */
    override fun sendChatRoomMsg(content: String?) {
        if (content.isNullOrEmpty()) return

        try {
            val message = EMMessage.createTxtSendMessage(content, mChatRoomId)
            message.chatType = EMMessage.ChatType.ChatRoom
            message.setAttribute("name", userNameBySp ?: "")
            EMClient.getInstance().chatManager().sendMessage(message)
            liveMessageAdapter.addData(message)
            binding.rvMsg.smoothScrollToPosition(liveMessageAdapter.itemCount - 1)
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.join_msg_disconnect)
            LogUtils.i("error--$e")
        }
    }


    /**
     * Swaps the clicked guest with the current presenter. For example, with A as presenter and B
     * clicked: B leaves the guest list and goes to the main list, A goes to the guest list, and
     * mMainRoleId becomes B, so later RTC callbacks route B to the main list.
     */
    override fun switchRTCView(uid: String) {
        this@LiveJoinMeetingActivity.runOnUiThread(object : Runnable {
            override fun run() {
                val myImId = EMClient.getInstance().currentUser ?: ""
                val mainrole_userdata = mUserListAdapter?.getItemData(uid)//这个是点击要弹主屏或解除的itemdata Bean
                mUserListAdapter?.removeData(uid, true)
                // The clicked bean must have been found in the guest list. The guest list removal
                // above has already run whether or not it was found.
                if (mMainRoleId != null && mainrole_userdata != null) {
                    val userdata = mUserMainListAdapter?.getItemData(mMainRoleId!!)//这个是主屏原来的item
                    mUserMainListAdapter?.removeData(mMainRoleId, true)
                    mUserMainListAdapter?.addData(mainrole_userdata, true)
                    mUserListAdapter?.addData(userdata, true)
                    mMainRoleId = mainrole_userdata.mUserId//替换主讲人屏的id为当前点击id
                } else {
                    ToastUtils.showShort(R.string.join_id_empty)
                    LogUtils.i("---id--" + mMainRoleId + "---" + mainrole_userdata)
                }

            }
        })
    }

    /**
     * Handles a remote camera command. tag is stored as enableLocalPreview before toggleVideo, and
     * the preview then follows the flag's value afterwards.
     */
    override fun openOrCloseCameraFromEMM(tag: Boolean) {

        enableLocalPreview = tag
        toggleVideo()
        if (!enableLocalPreview) {
            stopPreview()
        } else {
            startPreview()
        }
    }

    /**
     * Handles a remote mute command. tag true means muted, so the mic flag is set to its inverse
     * before toggleVoice, and the icon follows the resulting flag just like the voice button.
     */
    override fun muteAudioFromEmm(tag: Boolean) {
        enableLocalMic = !tag
        toggleVoice()
        if (enableLocalMic) {
            binding.ivVoice.setImageResource(R.mipmap.ic_voice_off)
        } else {
            binding.ivVoice.setImageResource(R.mipmap.ic_voice_on)
        }
    }

    override fun mJoinChatRoom(id: String) {

    }

    override fun mLeaveChatRoom(id: String) {

    }

    /**
     * When the room is destroyed and this user was not removed, shows a five-second meeting-ended
     * warning, posts "overMeeting" and closes the screen. After a forced removal, exitByReport has
     * already done its own exit.
     */
    override fun mDestroyChatRoom() {
        if (!isRemove) {
            //会议结束
            TipDialog.show(this, getString(R.string.metting_end), TipDialog.TYPE.WARNING)!!.setTipTime(5000)
            EventBus.getDefault().post(SimpleVo("", "overMeeting"))
            finish()
        }
    }

    /**
     * Records the room-wide mute so the next attempt to open the input dialog can be refused.
     */
    override fun mChatRoomMute(muted: Boolean) {
        isRoomChatMute = muted
    }

}
