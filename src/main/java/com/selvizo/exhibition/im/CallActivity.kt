/*
 * Drives a one-to-one or group audio/video call screen. It reads an invite from the intent, rings
 * and vibrates, and waits for the user to answer, reject or cancel; once channel credentials
 * arrive as an RtcBean over EventBus, it joins an RTC channel. The invite's type string
 * ("send_audio", "send_video", "send_more_audio", "send_more_video") decides which layout panel,
 * grid adapter and local video track are used in every later step. Answering posts an RtcVo and an
 * accept message, and the RtcBean subscriber then stores the credentials and calls joinChannel.
 * The overridden hooks (joinSucc, initLocalView, addRemoteUser, updateRemoteDisplay,
 * removeRemoteUser) switch the panels, start the elapsed-time clock and place remote users in the
 * container or grid. onCreate must run initData before initView, because initView reads the type
 * and isGroup that initData sets.
 */
package com.selvizo.exhibition.im

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alivc.rtc.AliRtcAuthInfo
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngineNotify
import com.alivc.rtc.AliRtcRemoteUserInfo
import com.blankj.utilcode.util.LogUtils
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.domain.EaseUser
import com.selvizo.exhibition.R
import com.selvizo.exhibition.adapter.BaseRecyclerViewAdapter
import com.selvizo.exhibition.adapter.GroupAudioAdapter
import com.selvizo.exhibition.adapter.GroupVideoAdapter
import com.selvizo.exhibition.base.LiveBaseActivity
import com.selvizo.exhibition.bean.ChartUserBean
import com.selvizo.exhibition.bean.RtcBean
import com.selvizo.exhibition.bean.RtcInviteBean
import com.selvizo.exhibition.bean.RtcStatus
import com.selvizo.exhibition.bean.RtcVo
import com.selvizo.exhibition.bean.UserTargetHeadRes
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.databinding.LiveMettingAudioBinding
import com.selvizo.exhibition.huanxin.DemoHelper
import com.selvizo.exhibition.huanxin.ImExtMessageHelper
import com.selvizo.exhibition.utils.GlideLoader
import com.selvizo.exhibition.view.CircleImageView

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.sdk.SophonSurfaceView

/**
 * mAliRtcEngine comes from LiveBaseActivity and is used here only through null-safe calls or after
 * a null check, so every engine step does nothing while it is null.
 */
class CallActivity : LiveBaseActivity() {
    // 音视频
    private lateinit var binding: LiveMettingAudioBinding
    /**
     * Set to this in onCreate and used only as the Context for the ringtone lookup and MediaPlayer
     * in startSound, so that assignment must come before startSound runs.
     */
    private var activity: Activity? = null
    /**
     * True only for "send_more_video" and "send_more_audio"; it picks the group local surface over
     * the one-to-one surface for preview, camera toggling and the initial layout.
     */
    private var isGroup = false //单人，多人
    /**
     * Keeps "send_video" when the intent carries no invite. Every when(type) in this class
     * branches on the four literal type strings, and any other value falls into the empty else
     * branches.
     */
    private var type: String = "send_video"
    /**
     * Invite read from the "extra_rtc" extra; its form field addresses the accept, reject and
     * hang-up messages, and a null invite passes null on to them.
     */
    private var mRtcInvite: RtcInviteBean? = null
    /**
     * Channel credentials delivered by the RtcBean event; joinChannel returns at once while this
     * is still null.
     */
    private var mRtcBean: RtcBean? = null
    private var mEngineNotify: AliRtcEngineNotify? = null

    /**
     * Channel id copied from the invite and sent inside the RtcVo when the user answers.
     */
    private var mRtcChannelID: String? = null
    /**
     * joinChannel puts this into MODE_IN_CALL with the speaker off, and the hands-free toggle
     * changes isSpeakerphoneOn after that.
     */
    private var mAudioManager: AudioManager? = null

    /**
     * Holds the single remote video surface in "send_video" calls. updateRemoteDisplay adds a
     * surface only while the container is empty and clears it when the remote stops sending video.
     */
    private lateinit var targetContainer: FrameLayout
    // 使用SurfaceView显示
    private var mLocalView: SophonSurfaceView? = null
    /**
     * Group-call local preview; mLocalView is the one-to-one counterpart, and isGroup decides
     * which one is bound to the engine and hidden or shown by the camera toggle.
     */
    private var mLocalGroup: SophonSurfaceView? = null

    /**
     * Stays null except in "send_more_audio" calls, so every mUserAudioAdapter?. call is skipped
     * in the other modes.
     */
    private var mUserAudioAdapter: GroupAudioAdapter? = null
    /**
     * Entries are fetched by RTC user id through createDataIfNull and removed with the same id
     * through removeData.
     */
    private var mUserVideoAdapter: GroupVideoAdapter? = null

    /**
     * Assigned in initView for each of the four types but given a layout manager and adapter only
     * in group types; it stays GONE until joinSucc shows it in group modes.
     */
    private var chartUserListView: RecyclerView? = null

    // 通话计时器
    private var lastTime: Long = 0L
    /**
     * Scheduled by joinSucc to fire once per second. Each run posts an empty message to the
     * handler built in initData, so the clock text is updated on the thread that created that
     * handler.
     */
    private var mTask: MyTimerTask? = null
    private var timer: Timer? = null

    // 响铃 震动
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    /**
     * Builds the screen and starts ringing. The whole sequence runs inside one try, so if any step
     * throws, the later steps are skipped and the activity stays open.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = LiveMettingAudioBinding.inflate(layoutInflater)
            // Created here so a video adapter exists in every mode. updateRemoteDisplay relies on
            // it even in one-to-one video; the "send_more_video" branch of initView replaces it
            // with a new one.
            mUserVideoAdapter = GroupVideoAdapter()

            activity = this
            setContentView(binding.root)

            // Registered before any RtcBean, RtcStatus or UserTargetHeadRes event can be handled,
            // and unregistered in onDestroy.
            EventBus.getDefault().register(this)

            // Must come before initView, because it sets type and isGroup from the invite and
            // initView branches on them.
            initData()

            getMyIntent()

            initView()

            initEvent()

            mCheckPermission()

            // Ringing starts for every call type. stopSound ends it from answer, close, reject and
            // onDestroy.
            startSound()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the invite, fills in the caller's name and avatar, derives isGroup, and prepares the
     * timer and its handler without scheduling anything.
     */
    private fun initData() {
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // A missing extra leaves type at "send_video", isGroup false and mRtcChannelID null.
        mRtcInvite = intent.getParcelableExtra("extra_rtc")
        if (mRtcInvite != null) {
            mRtcChannelID = mRtcInvite?.channelId
            type = mRtcInvite!!.type
            GlideLoader().loadSmallImage(findViewById<CircleImageView>(R.id.user_icon), mRtcInvite?.head)
            findViewById<TextView>(R.id.user_name).text = mRtcInvite?.name
            findViewById<TextView>(R.id.video_user_name).text = mRtcInvite?.name
            if ("send_more_video" == type || "send_more_audio" == type) {
                isGroup = true
            }

        }

        val handler = @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                // Whole seconds since joinSucc set lastTime. For example, 125 s gives min 2 and
                // sec 5, shown as "02:05", and 6000 s gives "100:00" because %02d only pads and
                // never truncates.
                var time = (System.currentTimeMillis() - lastTime) / 1000
                val min = time / 60
                val sec: Long = time % 60
                // Kotlin's % keeps the sign, so if the clock reading falls below lastTime, say by
                // 5 s, sec is -5 and the text is left unchanged.
                if (sec >= 0) {
                    val timeView =
                        findViewById<TextView>(R.id.con_time)
                    timeView.text = min.let { String.format("%02d", it) } + ":" + sec.let {
                        String.format(
                            "%02d",
                            it
                        )
                    }
                }
            }
        }

        // The timer thread starts here but gets its task only in joinSucc; onDestroy cancels it.
        timer = Timer()
        //初始化计时器任务，需要handler传递消息
        mTask = MyTimerTask(handler)
    }


    /**
     * Shows the audio or video panel and the matching status text for the type. Group types also
     * build a four-column grid with change animations turned off, so updated entries are redrawn
     * in place.
     */
    private fun initView() {
        targetContainer = binding.audioTargetContainer
        mLocalView = binding.sfLocalView
        mLocalGroup = binding.sfLocalGroup
        when (type) {
            "send_audio" -> {
                findViewById<LinearLayout>(R.id.control_audio).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.control_video).visibility = View.GONE
                findViewById<LinearLayout>(R.id.audio_parent).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.video_parent).visibility = View.GONE
                chartUserListView = findViewById(R.id.chart_content_audio)
                findViewById<TextView>(R.id.con_state).setText(R.string.call_invite_voice)
            }
            "send_video" -> {
                findViewById<LinearLayout>(R.id.control_audio).visibility = View.GONE
                findViewById<LinearLayout>(R.id.control_video).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.audio_parent).visibility = View.GONE
                findViewById<LinearLayout>(R.id.video_parent).visibility = View.VISIBLE
                chartUserListView = findViewById(R.id.chart_content_video)
                findViewById<TextView>(R.id.con_state).setText(R.string.call_invite_video)
                findViewById<TextView>(R.id.video_con_state).setText(R.string.call_invite_video)
            }
            "send_more_audio" -> {
                // This is the only place the audio adapter is created.
                mUserAudioAdapter = GroupAudioAdapter()

                chartUserListView = findViewById(R.id.chart_content_audio)
                val manager = GridLayoutManager(this, 4)
                chartUserListView!!.layoutManager = manager
                chartUserListView!!.addItemDecoration(
                    BaseRecyclerViewAdapter.DividerGridItemDecoration(
                        resources.getDrawable(
                            R.drawable.chart_content_userlist_item_divider
                        )
                    )
                )
                val animator = DefaultItemAnimator()
                animator.supportsChangeAnimations = false
                chartUserListView!!.itemAnimator = animator
                chartUserListView!!.adapter = mUserAudioAdapter

                findViewById<LinearLayout>(R.id.control_audio).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.control_video).visibility = View.GONE
                findViewById<LinearLayout>(R.id.audio_parent).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.video_parent).visibility = View.GONE
                findViewById<TextView>(R.id.con_state).setText(R.string.call_invite_more_voice)
            }
            "send_more_video" -> {
                // Replaces the adapter made in onCreate, so the grid and updateRemoteDisplay share
                // this instance.
                mUserVideoAdapter = GroupVideoAdapter()
                chartUserListView = findViewById(R.id.chart_content_video)
                val manager = GridLayoutManager(this, 4)
                chartUserListView!!.layoutManager = manager
                chartUserListView!!.addItemDecoration(
                    BaseRecyclerViewAdapter.DividerGridItemDecoration(
                        resources.getDrawable(
                            R.drawable.chart_content_userlist_item_divider
                        )
                    )
                )
                val animator = DefaultItemAnimator()
                animator.supportsChangeAnimations = false
                chartUserListView!!.itemAnimator = animator
                chartUserListView!!.adapter = mUserVideoAdapter

                findViewById<LinearLayout>(R.id.control_audio).visibility = View.GONE
                findViewById<LinearLayout>(R.id.control_video).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.audio_parent).visibility = View.GONE
                findViewById<LinearLayout>(R.id.video_parent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.con_state).setText(R.string.call_invite_more_video)
                findViewById<TextView>(R.id.video_con_state).setText(R.string.call_invite_more_video)
            }
            else -> {
            }
        }
        // Both branches hide the grid until joinSucc. Group calls also hide both local surfaces
        // until joinSucc shows mLocalGroup for group video, while one-to-one calls show mLocalView
        // straight away.
        if (isGroup) {
            chartUserListView!!.visibility = View.GONE
            mLocalGroup!!.visibility = View.GONE
            mLocalView!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.container_bg).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.audio_bg
                ))
        } else {
            chartUserListView!!.visibility = View.GONE
            mLocalView!!.visibility = View.VISIBLE
            mLocalGroup!!.visibility = View.GONE
        }
    }
    /**
     * Each control exists once in the audio panel and once in the video panel, and both copies go
     * to the same handler, so the two panels behave alike.
     */
    private fun initEvent() {

        findViewById<TextView>(R.id.audio_answer).setOnClickListener(View.OnClickListener { answer() })
        findViewById<TextView>(R.id.video_answer).setOnClickListener(View.OnClickListener { answer() })

        findViewById<TextView>(R.id.audio_cancel).setOnClickListener(View.OnClickListener { close() })
        findViewById<TextView>(R.id.video_cancel).setOnClickListener(View.OnClickListener { close() })

        findViewById<TextView>(R.id.audio_reject).setOnClickListener(View.OnClickListener { reject() })
        findViewById<TextView>(R.id.video_reject).setOnClickListener(View.OnClickListener { reject() })

        //通话静音/取消静音
        findViewById<TextView>(R.id.audio_slience).setOnClickListener(View.OnClickListener { slience(findViewById<TextView>(R.id.audio_slience)) })
        findViewById<TextView>(R.id.video_slience).setOnClickListener(View.OnClickListener { slience(findViewById<TextView>(R.id.video_slience)) })

        //通话免提
        findViewById<TextView>(R.id.audio_hands_fee).setOnClickListener(View.OnClickListener { handsFee(findViewById<TextView>(R.id.audio_hands_fee)) })
        findViewById<TextView>(R.id.video_hands_fee).setOnClickListener(View.OnClickListener { handsFee(findViewById<TextView>(R.id.video_hands_fee)) })

        //视频通话关闭（摄像头）
        findViewById<TextView>(R.id.video_close).setOnClickListener(View.OnClickListener {
            // The selected state is the camera-off flag. When selected, the local surface becomes
            // INVISIBLE, which keeps its layout space, and camera publishing is turned off;
            // publish() follows either branch.
            findViewById<TextView>(R.id.video_close).isSelected = !findViewById<TextView>(R.id.video_close).isSelected
            if (findViewById<TextView>(R.id.video_close).isSelected) {
                //关闭摄像头
                if (isGroup) {
                    mLocalGroup?.visibility = View.INVISIBLE
                } else {
                    mLocalView?.visibility = View.INVISIBLE
                }
                mAliRtcEngine?.configLocalCameraPublish(false)
            } else {
                //打开摄像头
                if (isGroup) {
                    mLocalGroup?.visibility = View.VISIBLE
                } else {
                    mLocalView?.visibility = View.VISIBLE
                }
                mAliRtcEngine?.configLocalCameraPublish(true)
            }
            mAliRtcEngine?.publish()
        })
    }
    // 静音
    private fun slience(view: View?) {
        view?.isSelected = !(view?.isSelected ?: false)
        if (view?.isSelected!!) {
            mAliRtcEngine?.configLocalAudioPublish(false)
        } else {
            mAliRtcEngine?.configLocalAudioPublish(true)
        }
        mAliRtcEngine?.publish()
    }
    // 免提
    private fun handsFee(view: View) {
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            mAudioManager?.mode = AudioManager.MODE_IN_CALL
            mAudioManager?.isSpeakerphoneOn = true
        } else {
            mAudioManager?.mode = AudioManager.MODE_IN_CALL
            mAudioManager?.isSpeakerphoneOn = false
        }
    }

    /**
     * Posts an RtcVo carrying the invite's channel id and the literal "rtcToken" on the default
     * EventBus, sends the accept message for the call type, and stops ringing. The channel join
     * itself happens later, in the RtcBean subscriber.
     */
    private fun answer() {
        var vo = RtcVo(mRtcChannelID, "rtcToken")
        EventBus.getDefault().post(vo)
        // 接受通话
        rtcStatus("send_audio_agree")

        stopSound()
    }

    /**
     * Hang-up or cancel: leaves the channel if the engine exists, sends offCallOnMsg to the
     * inviter, stops ringing and finishes. Any RtcStatus event also ends up here.
     */
    private fun close() {
        mAliRtcEngine?.leaveChannel()
        ImExtMessageHelper.offCallOnMsg(mRtcInvite?.form, this)
        stopSound()
        finish()
    }

    /**
     * Same steps as close, but sends offCallingMsg; the reject buttons are visible only until
     * joinSucc hides them.
     */
    private fun reject() {
        mAliRtcEngine?.leaveChannel()
        ImExtMessageHelper.offCallingMsg(mRtcInvite?.form, this)
        stopSound()
        finish()
    }

    /**
     * Switches from the invite screen to the in-call screen. Answer and reject are hidden and
     * cancel, hands-free and mute are shown, plus camera-off in video modes; group modes also
     * reveal the grid. Both panels are hidden first, and only the "send_audio" branch makes its
     * panel visible again.
     */
    override fun joinSucc() {
        findViewById<LinearLayout>(R.id.video_parent).visibility = View.GONE
        findViewById<LinearLayout>(R.id.audio_parent).visibility = View.GONE
        if (mAliRtcEngine != null) {
            when (type) {
                "send_audio" -> {
                    findViewById<TextView>(R.id.audio_answer).visibility = View.GONE
                    findViewById<TextView>(R.id.audio_reject).visibility = View.GONE
                    findViewById<TextView>(R.id.audio_cancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.audio_hands_fee).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.audio_slience).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.audio_parent).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.con_state).setText(R.string.call_calling)
                    findViewById<TextView>(R.id.con_state).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.font_color_2
                        )
                    )
                }
                "send_video" -> {
                    findViewById<TextView>(R.id.video_answer).visibility = View.GONE
                    findViewById<TextView>(R.id.video_reject).visibility = View.GONE
                    findViewById<TextView>(R.id.video_cancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.video_hands_fee).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.video_slience).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.video_close).visibility = View.VISIBLE

                }
                "send_more_audio" -> {
                    findViewById<TextView>(R.id.audio_answer).visibility = View.GONE
                    findViewById<TextView>(R.id.audio_reject).visibility = View.GONE
                    findViewById<TextView>(R.id.audio_cancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.audio_hands_fee).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.audio_slience).visibility = View.VISIBLE

                    chartUserListView!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.con_state).setText(R.string.call_more_calling)
                    findViewById<TextView>(R.id.con_state).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.font_color_2
                        )
                    )

                }
                "send_more_video" -> {
                    findViewById<TextView>(R.id.video_answer).visibility = View.GONE
                    findViewById<TextView>(R.id.video_reject).visibility = View.GONE
                    findViewById<TextView>(R.id.video_cancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.video_hands_fee).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.video_slience).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.video_close).visibility = View.VISIBLE
                    chartUserListView!!.visibility = View.VISIBLE
                    //显示本地实时画面
                    mLocalGroup!!.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
        // These run even when the engine is null. Because the delay is 0, the first tick comes at
        // once and shows 00:00, and later ticks follow about every 1000 ms.
        findViewById<TextView>(R.id.con_time).visibility = View.VISIBLE
        lastTime = System.currentTimeMillis()
        timer?.schedule(mTask, 0, 1000)
    }

    private fun setLocalChartUserBean() {
        val localRender = ChartUserBean()
        localRender.mIsLocal = true
        localRender.mUserId = mRtcBean!!.userid.toString()
        localRender.mCameraSurface = findViewById(R.id.sf_local_view)
    }

    /**
     * Binds the local preview to the engine. Video modes make the chosen surface transparent and
     * keep it out of the top layers. Audio modes pass AliRtcVideoTrackNo and turn on audio
     * publishing; video modes pass AliRtcVideoTrackCamera.
     */
    override fun initLocalView() {
        when (type) {
            "send_video" -> {
                // Keeping the local surface off the top layer, while createCanvasIfNull puts
                // remote surfaces on top, lets remote video draw over the local preview.
                mLocalView?.holder?.setFormat(PixelFormat.TRANSPARENT)
                mLocalView?.setZOrderOnTop(false)
                mLocalView?.setZOrderMediaOverlay(false)
            }
            "send_more_video" -> {
                mLocalGroup?.holder?.setFormat(PixelFormat.TRANSPARENT)
                mLocalGroup?.setZOrderOnTop(false)
                mLocalGroup?.setZOrderMediaOverlay(false)
            }
            else -> {
            }
        }
        val canvas = AliRtcEngine.AliVideoCanvas()
        // The canvas view follows isGroup, not type, so the group surface is bound for both group
        // modes.
        if (isGroup) {
            canvas.view = mLocalGroup
        } else {
            canvas.view = mLocalView
        }
        canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto
        if (mAliRtcEngine != null) {
            when (type) {
                "send_audio" -> {
                    mAliRtcEngine?.setLocalViewConfig(
                        canvas,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo
                    )
                    mAliRtcEngine?.configLocalAudioPublish(true)
                }
                "send_video" -> {
                    mAliRtcEngine?.setLocalViewConfig(
                        canvas,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
                    )
                }
                "send_more_audio" -> {
                    // 群语音
                    mAliRtcEngine?.setLocalViewConfig(
                        canvas,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo
                    )
                    mAliRtcEngine?.configLocalAudioPublish(true)
                }
                "send_more_video" -> {
                    mAliRtcEngine?.setLocalViewConfig(
                        canvas,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
                    )
                }
            }
        }
    }

    /**
     * Does nothing without an engine; an exception from the engine's preview start is printed and
     * swallowed, so the screen stays up.
     */
    override fun startPreview() {
        if (mAliRtcEngine == null) {
            return
        }
        //启动本地摄像头预览
        try {
            mAliRtcEngine!!.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs both the engine and mRtcBean, so it has an effect only once the RtcBean subscriber has
     * stored credentials. Each call builds a new auth object and tries the join again.
     */
    override fun joinChannel() {
        if (mAliRtcEngine == null) {
            return
        }
        if (mRtcBean == null) {
            return
        }
        //step1: 创建AliRtcAuthInfo（用于鉴权），并且填充其中的鉴权信息。
        val authInfo = AliRtcAuthInfo()
        authInfo.appid = mRtcBean?.appid
        authInfo.nonce = mRtcBean?.nonce
        // Only the first gslb entry is passed on; an empty gslb makes get(0) throw before any join
        // is tried.
        authInfo.gslb = arrayOf(mRtcBean?.gslb?.get(0))
        authInfo.timestamp = mRtcBean!!.timestamp.toLong()
        authInfo.token = mRtcBean?.token
        authInfo.conferenceId = mRtcBean?.channelId
        authInfo.userId = mRtcBean?.userid.toString()
        //step2: 打开自动发布和订阅
        mAliRtcEngine?.setAutoPublishSubscribe(true, true)
        //step3: 加入通道
        try {
            // The second argument is read back from the authInfo that was just filled. A failed
            // join is logged and swallowed, and the audio mode below is still set.
            mAliRtcEngine?.joinChannel(authInfo, authInfo.mUserId)
        } catch (e: Exception) {
            LogUtils.i("error--$e")
            e.printStackTrace()
        }
        // Routes call audio to the earpiece, matching the unselected state that handsFee treats as
        // speaker off.
        mAudioManager?.mode = AudioManager.MODE_IN_CALL
        mAudioManager?.isSpeakerphoneOn = false

    }

    /**
     * Only group modes add the new user to a grid; one-to-one calls wait for updateRemoteDisplay
     * to place the video. If getUserInfo returns null, the event is dropped.
     */
    override fun addRemoteUser(uid: String) {
        //部分对Surfaceview的操作需要在ui线程做，所以这里用了runOnUitThread
        runOnUiThread {
            if (mAliRtcEngine == null) {
                return@runOnUiThread
            }
            val remoteUserInfo =
                mAliRtcEngine?.getUserInfo(uid) ?: return@runOnUiThread
            remoteUserInfo?.let {
                LogUtils.i("metting--" + it.toString())
                when (type) {
                    "send_more_video" -> {
                        mUserVideoAdapter?.updateData(convertRemoteUserToUserData(it), true)
                    }
                    "send_more_audio" -> {
                        mUserAudioAdapter?.updateData(convertRemoteUserToUserDataAudio(it), true)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Gets or creates the audio grid entry for the user id and refreshes its id and display name.
     * It returns null only when the audio adapter is null, and then the updateData call in
     * addRemoteUser is skipped as well.
     */
    private fun convertRemoteUserToUserDataAudio(remoteUserInfo: AliRtcRemoteUserInfo): ChartUserBean? {
        val id = remoteUserInfo.userID
        val userData = mUserAudioAdapter?.createDataIfNull(id)
        if (userData != null) {
            userData.mUserId = id
        }
        if (userData != null) {
            userData.mUserName = remoteUserInfo.displayName
        }
        return userData
    }


    /**
     * Like the audio variant, but it also clears both flip flags. The camera and screen surfaces
     * are left alone here and are set by convertRemoteUserInfo once a track is known.
     */
    private fun convertRemoteUserToUserData(remoteUserInfo: AliRtcRemoteUserInfo): ChartUserBean? {
        val id = remoteUserInfo.userID
        val userData = mUserVideoAdapter?.createDataIfNull(id)
        if (userData != null) {
            userData.mUserId = id
        }
        if (userData != null) {
            userData.mUserName = remoteUserInfo.displayName
        }
        if (userData != null) {
            userData.mIsCameraFlip = false
        }
        if (userData != null) {
            userData.mIsScreenFlip = false
        }
        return userData
    }

    /**
     * For each video track the remote sends, reuses the SDK's canvas or creates one and registers
     * it with setRemoteViewConfig. For example, AliRtcVideoTrackBoth gives two registrations,
     * camera first. With AliRtcVideoTrackNo both canvases stay null, an unlisted value returns
     * early, and the audio track argument is not read.
     */
    override fun updateRemoteDisplay(
        uid: String, at: AliRtcEngine.AliRtcAudioTrack,
        vt: AliRtcEngine.AliRtcVideoTrack
    ) {
        //部分对Surfaceview的操作需要在ui线程做，所以这里用了runOnUitThread
        runOnUiThread {
            if (mAliRtcEngine == null) {
                return@runOnUiThread
            }

            val remoteUserInfo =
                mAliRtcEngine?.getUserInfo(uid)
            if (remoteUserInfo == null) {
                Log.e(
                    MyConstans.LIVE_TAG,
                    "updateRemoteDisplay remoteUserInfo = null, uid = $uid"
                )
                return@runOnUiThread
            }
            val cameraCanvas = remoteUserInfo.cameraCanvas
            val screenCanvas = remoteUserInfo.screenCanvas
            var cameraTmp: AliRtcEngine.AliVideoCanvas? = null
            var screenTmp: AliRtcEngine.AliVideoCanvas? = null
            if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                cameraTmp = null
                screenTmp = null
            } else {
                if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
                    cameraTmp = createCanvasIfNull(cameraCanvas)
                    mAliRtcEngine?.setRemoteViewConfig(
                        cameraTmp,
                        uid,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
                    )
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
                    screenTmp = createCanvasIfNull(screenCanvas)
                    mAliRtcEngine?.setRemoteViewConfig(
                        screenTmp,
                        uid,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen
                    )
                } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                    cameraTmp = createCanvasIfNull(cameraCanvas)
                    mAliRtcEngine?.setRemoteViewConfig(
                        cameraTmp,
                        uid,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
                    )
                    screenTmp = createCanvasIfNull(screenCanvas)
                    mAliRtcEngine?.setRemoteViewConfig(
                        screenTmp,
                        uid,
                        AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen
                    )
                } else {
                    return@runOnUiThread
                }
            }
            // In "send_video" this result comes from mUserVideoAdapter, created in onCreate, since
            // a null result skips the whole when below.
            val remoteRender = convertRemoteUserInfo(remoteUserInfo, cameraTmp, screenTmp)
            remoteRender?.let {
                when (type) {
                    "send_video" -> {
                        targetContainer.visibility = View.VISIBLE
                        // Only the first surface is added. Later updates leave a filled container
                        // as it is, and an AliRtcVideoTrackNo update, where cameraTmp and so
                        // mCameraSurface are null, empties it.
                        if (remoteRender.mCameraSurface != null && targetContainer.childCount == 0) {
                            targetContainer.addView(
                                remoteRender.mCameraSurface,
                                FrameLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT
                                )
                            )
                        }
                        if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
                            targetContainer.removeAllViews()
                        }
                    }
                    "send_more_video" -> {
                        // Converted a second time with the same canvases rather than reusing
                        // remoteRender, then handed to the grid adapter.
                        val userVideoBean =
                            convertRemoteUserInfo(remoteUserInfo, cameraTmp, screenTmp)
                        userVideoBean?.let {
                            mUserVideoAdapter?.updateData(it, true)
                        }
                    }
                    "send_more_audio" -> {
                        // The audio conversion ignores both canvases and keeps only the id and
                        // name.
                        val userAudioBean =
                            convertRemoteUserInfoAudio(remoteUserInfo, cameraTmp, screenTmp)
                        userAudioBean?.let {
                            mUserAudioAdapter?.updateData(it, true)
                        }
                    }
                    else -> {

                    }

                }
            }
        }
    }

    /**
     * The canvas parameters are accepted but not read, since audio grid entries carry no surfaces.
     */
    private fun convertRemoteUserInfoAudio(
        remoteUserInfo: AliRtcRemoteUserInfo,
        cameraCanvas: AliRtcEngine.AliVideoCanvas?,
        screenCanvas: AliRtcEngine.AliVideoCanvas?
    ): ChartUserBean? {
        val id = remoteUserInfo.userID
        val userData = mUserAudioAdapter?.createDataIfNull(id)
        if (userData != null) {
            userData.mUserId = remoteUserInfo.userID
        }
        if (userData != null) {
            userData.mUserName = remoteUserInfo.displayName
        }
        return userData
    }

    /**
     * Copies each canvas's view into the entry, or null when that track is absent. A flip flag is
     * set only when that canvas's mirror mode is AliRtcRenderMirrorModeAllEnabled, so a
     * camera-only update leaves mScreenSurface null and mIsScreenFlip false.
     */
    private fun convertRemoteUserInfo(
        remoteUserInfo: AliRtcRemoteUserInfo,
        cameraCanvas: AliRtcEngine.AliVideoCanvas?,
        screenCanvas: AliRtcEngine.AliVideoCanvas?
    ): ChartUserBean? {
        val id = remoteUserInfo.userID
        val userData = mUserVideoAdapter?.createDataIfNull(id)
        if (userData != null) {
            userData.mUserId = remoteUserInfo.userID
        }
        if (userData != null) {
            userData.mUserName = remoteUserInfo.displayName
        }
        if (userData != null) {
            userData.mCameraSurface = if (cameraCanvas == null) null else cameraCanvas.view
        }
        if (userData != null) {
            userData.mIsCameraFlip = (cameraCanvas != null
                    && cameraCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled)

        }
        if (userData != null) {
            userData.mScreenSurface = if (screenCanvas == null) null else screenCanvas.view
        }
        if (userData != null) {
            userData.mIsScreenFlip = (screenCanvas != null
                    && screenCanvas.mirrorMode == AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled)
        }

        return userData
    }

    /**
     * Returns a canvas that already has a view unchanged. Otherwise, including when the canvas is
     * null, it builds a new SophonSurfaceView placed above the window and media overlays, in clip
     * render mode. The result is therefore never null.
     */
    private fun createCanvasIfNull(canvas: AliRtcEngine.AliVideoCanvas?) : AliRtcEngine.AliVideoCanvas?{
        var createCanvas = canvas
        if ((createCanvas?.view) == null) {
            createCanvas = AliRtcEngine.AliVideoCanvas()
            val view = SophonSurfaceView(this)
            view.setZOrderOnTop(true)
            view.setZOrderMediaOverlay(true)
            createCanvas.view = view
            createCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeClip
        }
        return createCanvas
    }
    /**
     * Runs on the main thread. Each RtcBean replaces the stored credentials and calls joinChannel,
     * so a second event leads to a second join attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rtcBean: RtcBean) {
        mRtcBean = rtcBean
        joinChannel()
    }
    /**
     * Any RtcStatus event ends the call through close(), whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rtcStatus: RtcStatus) {
        close()
    }

    /**
     * Cancelling the timer also discards its scheduled task. stopSound covers the case where the
     * activity goes away without answer, close or reject.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopSound()
        timer?.cancel()
    }

    /**
     * Only "send_audio_agree" has an effect. It sends the voice accept message for both audio
     * types and the video accept message for both video types, so group calls reuse the one-to-one
     * messages.
     */
    private fun rtcStatus(status: String) {
        if (status.equals("send_audio_agree")) {
            when (type) {
                "send_audio" -> {
                    ImExtMessageHelper.agreeVoiceCallMsg(mRtcInvite?.form)
                }
                "send_video" -> {
                    ImExtMessageHelper.agreeVideoCallMsg(mRtcInvite?.form)
                }
                "send_more_audio" -> {
                    ImExtMessageHelper.agreeVoiceCallMsg(mRtcInvite?.form)
                }
                "send_more_video" -> {
                    ImExtMessageHelper.agreeVideoCallMsg(mRtcInvite?.form)
                }
            }

        }
    }


    fun startSound() {
        try {
            val uri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(
                activity,
                RingtoneManager.TYPE_RINGTONE
            )
            // Without a default ringtone there is no player, and create returns null when the URI
            // can't be played; the calls below are null-safe, so vibration still starts.
            mediaPlayer = uri?.let { MediaPlayer.create(activity, it) }
            // MediaPlayer.create returns an already prepared player. Stopping it and calling
            // prepare() below brings it back to the prepared state before looping playback starts.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer?.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mediaPlayer?.isLooping = true
            mediaPlayer?.prepare()
            mediaPlayer?.start()

            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // In ms, starting with a pause: 1000 off, 1000 on, 100 off, 50 on, a 2150 ms cycle.
            // Repeat index 0 loops from the start until vibrator.cancel() is called.
            val pattern =
                longArrayOf(1000, 1000, 100, 50) // 停止 开启 停止 开启
            vibrator?.vibrate(pattern, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can run more than once: the player is released and set to null, so a later call skips it.
     * Each part has its own try, so a player error still lets the vibration be cancelled.
     */
    fun stopSound() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (vibrator != null) {
                vibrator?.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the user's name and avatar as a contact through DemoHelper, then redraws the audio
     * grid; the video grid is not refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(headRes: UserTargetHeadRes) {
        val user = EaseUser(headRes.userId)
        user.nickname = headRes.userName
        user.avatar = headRes.picUrl
        DemoHelper.getInstance().saveContact(user)

        mUserAudioAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs on the Timer's background thread and only sends an empty message, so the view update
     * happens in the handler on the thread that created it.
     */
    class MyTimerTask(handler: Handler) : TimerTask() {
        var handler : Handler

        init {
            this.handler = handler
        }
        override fun run() {
            handler.sendMessage(handler.obtainMessage())
        }
    }

    /**
     * This hook and the empty overrides below do nothing on this screen.
     */
    override fun mChatRoomMute(muted: Boolean) {

    }

    override fun dispatchMessage(it: EMMessage) {

    }

    override fun switchRTCView(uid: String) {

    }
    override fun exitByReport(type: String) {
    }

    override fun openOrCloseCameraFromEMM(tag: Boolean) {
    }

    override fun muteAudioFromEmm(tag: Boolean) {
    }

    override fun mDestroyChatRoom() {
    }

    override fun mJoinChatRoom(id: String) {
    }

    override fun mLeaveChatRoom(id: String) {
    }

    /**
     * Removes the user's grid entry on the UI thread in group modes; one-to-one calls leave
     * targetContainer as it is here.
     */
    override fun removeRemoteUser(uid: String) {
        runOnUiThread {
            when (type) {
                "send_more_video" -> mUserVideoAdapter?.removeData(uid, true)
                "send_more_audio" -> mUserAudioAdapter?.removeData(uid, true)
                else -> {
                }
            }
        }
    }

    private fun getMyIntent() {
    }
}
