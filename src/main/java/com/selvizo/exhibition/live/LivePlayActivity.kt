/*
 * Plays a live stream or meeting video under a chat-room message list, with a Flutter layer on top
 * that hosts the share, goods list, meeting detail and favourite panels. onCreate attaches one
 * FlutterView to layFlutter. init then reads the launch extras, starts the player, wires the
 * buttons, opens the two Flutter channels and joins the chat room, in that order, because each
 * later step reads fields the extras fill. Buttons send typed maps over fetchRtcArgChannel and
 * resize or show layFlutter. Flutter answers with maps whose type picks a handler that updates
 * favourite and exchange state and icons. A one-second Timer advances mCurrentTime for the
 * elapsed-time label, and onDestroy cancels it and releases the engine and player.
 */
package com.selvizo.exhibition.live

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dueeeke.videoplayer.player.VideoView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.selvizo.exhibition.R
import com.selvizo.exhibition.adapter.LiveMessageAdapter
import com.selvizo.exhibition.base.FlutterViewBaseActivity
import com.selvizo.exhibition.bean.SimpleVo
import com.selvizo.exhibition.cst.FlutterRoute
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.databinding.ActivityLivePlayerBinding
import com.selvizo.exhibition.test.OtherFlutterAct
import com.selvizo.exhibition.utils.ArmsUtils
import com.selvizo.exhibition.utils.GlideLoader
import com.selvizo.exhibition.widget.CommentDialog
import com.selvizo.exhibition.widget.CustomAlertDialog.OnConfirm2Listener
import com.selvizo.exhibition.widget.DialogUtil
import com.selvizo.exhibition.widget.FavInfoDialog
import com.selvizo.exhibition.widget.ShareDialog
import com.selvizo.exhibition.widget.TipsDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the dialog and chat listener interfaces itself, so CommentDialog, TipsDialog,
 * FavInfoDialog and ShareDialog call back into this activity. FlutterUiDisplayListener lets it
 * hide the Flutter layer once the first frame is drawn.
 */
class LivePlayActivity : FlutterViewBaseActivity(), CommentDialog.popSendMsgListener, TipsDialog.ConfirmListener, FlutterUiDisplayListener, FavInfoDialog.FavInfoConfirmListener, ShareDialog.ShareDialogListener {
    /**
     * A single FlutterView is reused for every panel: it is added to layFlutter when a panel opens
     * and removed when the layer hides.
     */
    lateinit var mFlutterView: FlutterView
    /**
     * Compared only against "Live"; any other value, including the empty default from getMyIntent,
     * is treated as a meeting for layout, follow_type, report and share routes.
     */
    private var playType: String? = null
    /**
     * Chat input is refused when this equals 是; getMyIntent turns a missing extra into an empty
     * string.
     */
    private var isDisableMessage: String? = null
    private var chatroomID: String? = null
    private var StreamURL: String? = null
    private var m3u8URL: String? = null
    /**
     * Set by mChatRoomMute; while true, showInputPop shows a toast instead of the comment dialog.
     */
    private var isRoomChatMute = false
    /**
     * Backing list handed to LiveMessageAdapter; messages reach it through the adapter's addData,
     * not directly.
     */
    private val messageList: MutableList<EMMessage> = ArrayList()
    private lateinit var liveMessageAdapter: LiveMessageAdapter
    private lateinit var mVideoView: VideoView<*>
    /**
     * Read from the boolean extra link_count. When true, the anchor button shows the buy icon and
     * opens the goods list; otherwise its taps do nothing.
     */
    private var hasShop = false
    private var ancorName: String? = null
    private var mExhibitor_id: String? = null
    private var exhibitorGroupId: String? = null
    private var title_img: String? = null
    private var enterpriseLogo: String? = null
    private var extentionName: String? = null
    private var liveName: String? = null
    private var live_ID: String? = null
    private var mOwner_id: String? = null
    private var mExhibition_id: String? = null
    /**
     * Favourite state as reported by the Flutter side; toggleFav reads it to choose the icon and
     * label.
     */
    private var currentFavState = false
    /**
     * Becomes true after a successful exchange or exchangeState reply. layChat opens customer
     * service only once it is true, and layChange refuses a second exchange.
     */
    private var currentExchangeState = false
    /**
     * Guards the one-time seek on the first STATE_PLAYING, so later play states after a pause or
     * resume do not jump again.
     */
    private var seekToAlReady = false
    /**
     * Drives toggleFavData. It is true when any favourite file entry reports is_collect 1, or when
     * FavInfoDialog reports it through isFav.
     */
    private var isFavData = false
    /**
     * Assigned in initMyMethodChannel; every button that messages Flutter relies on init having
     * run first.
     */
    private lateinit var fetchRtcArgChannel: BasicMessageChannel<Any?>
    /**
     * Result of the most recent MAIN_CHANNEL call. Each call overwrites it, and pickShare's
     * callbacks answer through it after the share finishes.
     */
    private var mResult: MethodChannel.Result? = null
    private var mEnterpriseName: String? = null
    private var ownerType: String? = null
    lateinit var binding: ActivityLivePlayerBinding
    private var mContent: String? = null
    private var mBgImg: String? = null
    /**
     * The files list from the last successful fetchLivingData reply, handed to FavInfoDialog.
     */
    private var mFavInfo: List<*>? = null
    /**
     * Set by exitByReport on forced removal, so mDestroyChatRoom does not post the live-over event
     * and finish a second time.
     */
    private var isRemove = false
    var mLive_StartTime: String? = null
    /**
     * Replaced whenever getMyIntent sees a start time; it is cancelled on replacement and in
     * onDestroy.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * Elapsed seconds, seeded from the currentTime extra and incremented once a second by
     * mTimerTask. It is used both for the time label and for the first seek.
     */
    private var mCurrentTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLivePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Create the FlutterView only if none exists yet. The second FlutterSurfaceView argument
        // requests a transparent surface, so the video can show behind the layer.
        if (!::mFlutterView.isInitialized) {
            mFlutterView = FlutterView(this, FlutterSurfaceView(this, true))
        }
        val mRouteName = FlutterRoute.ROUTE_LOAD
        // initMyMethodChannel, called from init below, dereferences mFlutterEngine with !!, so the
        // engine must be ready by then.
        configMyFlutterEngine(mRouteName, mFlutterView)
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // Remove before adding, because ViewGroup.addView throws if the view already has a parent.
        if (binding.layFlutter.indexOfChild(mFlutterView) != -1) {
            binding.layFlutter.removeView(mFlutterView)
        }
        binding.layFlutter.addView(mFlutterView, params)
        // The view is attached only so Flutter can render its first frame; onFlutterUiDisplayed
        // then removes it and hides the layer until a panel is requested.
        mFlutterView.addOnFirstFrameRenderedListener(this)
        init()
    }

    private fun init() {
        mVideoView = binding.mVideoView
        // Extras come first: the player URLs, the ids sent in the exchangeState request and
        // chatroomID for joinChatRoom are all read here.
        getMyIntent()
        initPlayer()
        // Listeners are set before fetchRtcArgChannel exists, but they run on the main thread only
        // after init returns, by which time initMyMethodChannel has assigned it.
        initViewAndEvent()
        initMyMethodChannel()
        joinChatRoom(chatroomID)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getMyIntent read the new extras. init then restarts the player,
        // re-registers both channel handlers and joins the new chat room.
        setIntent(intent)
        init()
    }

    private fun initViewAndEvent() {
        // Tapping the video or chat area closes an open Flutter panel; when the layer is hidden
        // these taps do nothing.
        mVideoView.setOnClickListener {
            if (binding.layFlutter.visibility == View.VISIBLE) {
                hideLayAKAFlutterToLoad()
            }
        }
        binding.chartParent.setOnClickListener {
            if (binding.layFlutter.visibility == View.VISIBLE) {
                hideLayAKAFlutterToLoad()
            }
        }
        binding.layTitle.setOnClickListener {
            // The wait dialog stays up until onStop dismisses it, which happens once the new
            // activity covers this one.
            WaitDialog.build(this).show()
            // Pick the page target by owner: EXHIBITOR_GROUP uses mOwner_id, EXHIBITOR uses
            // mExhibitor_id, and any other owner type falls back to the exhibition id. A null id
            // becomes an empty string.
            val id = if (ownerType == "EXHIBITOR_GROUP") {
                mOwner_id
            } else if (ownerType == "EXHIBITOR") {
                mExhibitor_id
            } else {
                mExhibition_id
            }
            val vo = SimpleVo(id ?: "", "");
            // The SimpleVo is serialized with fastjson and appended after ? to the route name, so
            // the new Flutter activity receives its arguments inside the route string.
            val mess = JSON.toJSONString(vo)
            //跳转到自定义的flutter
            val intent = OtherFlutterAct.withNewEngine().build(this)
            if (ownerType == "EXHIBITOR_GROUP") {
                intent.putExtra("route", FlutterRoute.ROUTE_EXHIBITOR_GROUP + "?" + mess)
            } else if (ownerType == "EXHIBITOR") {
                intent.putExtra("route", FlutterRoute.ROUTE_EXHIBITOR + "?" + mess)
            } else {
                intent.putExtra("route", FlutterRoute.ROUTE_EXHIBITION + "?" + mess)
            }
            startActivity(intent)
        }
        binding.layAnchor.setOnClickListener {
            if (hasShop) {
                // The goods list uses a 360 dp panel, and the layer is sized before it is shown.
                calculateLayoutHeight(LAY_GOODSLIST)

                //发送msg
                val msgMap = mapOf("type" to "navToGoodList", "id" to (live_ID ?: ""))
                fetchRtcArgChannel.send(msgMap)

                val layFlutter = binding.layFlutter
                // Same show-or-hide logic as flutterToogle: a visible layer is closed; otherwise
                // the FlutterView is re-added if missing and the layer shown.
                if (layFlutter.visibility == View.VISIBLE) {
                    hideLayAKAFlutterToLoad()
                } else {
                    if (binding.layFlutter.indexOfChild(mFlutterView) == -1) {
                        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                        binding.layFlutter.addView(mFlutterView, params)
                    }
                    layFlutter.visibility = View.VISIBLE
                }
            }
        }
        binding.layChatWithAnchor.setOnClickListener {
            showInputPop()
        }
        binding.layChange.setOnClickListener {
            if (!currentExchangeState) {
                val appKey = EMClient.getInstance().currentUser
                // The notify preference lives in the FlutterSharedPreferences file, under the
                // current chat user's name followed by _ex_notify. It is stored as JSON with a
                // canNotify field; a missing or empty entry yields an empty canNotify.
                val prefNew = SharedPreferenceUtil.getInstance().getSharedPreferences(this, "FlutterSharedPreferences", Context.MODE_PRIVATE)
                val tmpStr = appKey + "_ex_notify"
                val rawStr = prefNew.getString(tmpStr, "")
                var canNotify = ""
                if (!rawStr.isNullOrEmpty()) {
                    val notifyState = JSON.parseObject(rawStr)
                    canNotify = notifyState["canNotify"]?.toString() ?: ""
                }
                //首次点击提醒
                if (canNotify.isEmpty() || canNotify == "true") {
                    // An empty or true value asks first through TipsDialog, whose confirm callback
                    // runs eventExchange. A false value exchanges directly, and any other value
                    // does nothing.
                    showExchangePre()
                }
                //不再提醒
                if (canNotify == "false") {
                    eventExchange()
                }
            } else {
                ToastUtils.showShort(R.string.play_exchanged)
            }
        }
        // Disabled until the first fetchLivingData reply arrives; that reply, chained from the
        // startup exchangeState request, enables it.
        binding.layFav.isEnabled = false
        binding.layFav.setOnClickListener {
            // Clearing justFavStatus makes the coming fetchLivingData reply open the favourite
            // panel instead of only refreshing the icon.
            justFavStatus = false
            //判断是否需要收藏,会弹出收藏框，传递参数给flutter端,调转
            //relation_id,relation_name,follow_type(live,meeting)
            val msg = mapOf("type" to "fetchLivingData",
                    "relation_id" to (live_ID ?: ""),
                    "relation_name" to (liveName ?: ""),
                    "follow_type" to if (playType == "Live") "live" else "meeting")
            fetchRtcArgChannel.send(msg)

            //等待数据加载完成
            WaitDialog.build(this).show()
        }
        binding.layChat.setOnClickListener {
            if (currentExchangeState) {
                // Needs at least one of the two ids. The group id is used for EXHIBITOR_GROUP
                // owners, and mExhibitor_id for every other owner type.
                if (mExhibitor_id.isNullOrEmpty() && exhibitorGroupId.isNullOrEmpty()) {
                    ToastUtils.showShort(R.string.play_id_empty)
                    return@setOnClickListener
                }
                WaitDialog.build(this).show()
                val id = if (ownerType == "EXHIBITOR_GROUP") {
                    exhibitorGroupId
                } else {
                    mExhibitor_id
                }
                // The chat window is opened by whichever EventBus subscriber receives this
                // customerservice SimpleVo; only onStop dismisses the wait dialog.
                val vo = SimpleVo(id ?: "", "customerservice");
                //打开客服聊天窗口
                EventBus.getDefault().post(vo);
            } else {
                ToastUtils.showShort(R.string.play_unexchange)
            }
        }
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
        binding.ivShare.setOnClickListener {
            showFlutterShareWidget()
        }
        binding.tmpShop.setOnClickListener {
            val msgMap = mapOf("type" to "navToGoodList", "id" to (live_ID ?: ""))
            fetchRtcArgChannel.send(msgMap)
            // Unlike layAnchor, this does not call calculateLayoutHeight, so the layer keeps
            // whatever height the previous panel set.
            flutterToogle()
        }
        binding.tvMettingDetail.setOnClickListener {

            // A meeting with no start time cannot show its detail panel.
            if (mLive_StartTime.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.play_time_error)
                return@setOnClickListener
            }

            calculateLayoutHeight(LAY_MEET_INFO)

            // Values may be null here; the map is sent as it is, and StandardMessageCodec encodes
            // null entries.
            val info = mapOf("name" to liveName, "content" to mContent, "start_time" to mLive_StartTime)
            val msgMap = mapOf("type" to "navToMeetingDetail", "info" to info)
            fetchRtcArgChannel.send(msgMap)
            flutterToogle()
        }
        // The adapter wraps messageList, so dispatchMessage and sendChatRoomMsg grow this list
        // through addData.
        ArmsUtils.configRecyclerView(binding.rvMsg, ArmsUtils.generateLayoutmanager(this, RecyclerView.VERTICAL))
        liveMessageAdapter = LiveMessageAdapter(R.layout.lay_livemsg_item, messageList)
        binding.rvMsg.adapter = liveMessageAdapter

    }

    /**
     * 使用集成的dialog
     */
    private fun showShareDialog() {
        val fm = supportFragmentManager
        // Passes this activity, which implements ShareDialog.ShareDialogListener, as the callback
        // target.
        val shareDialog = ShareDialog(this)
        shareDialog.show(fm, "ShareDialog")
        shareDialog.dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * 兑换提醒
     */
    private fun showExchangePre() {
        val fm = supportFragmentManager
        // TipsDialog calls confirm on this activity, which runs eventExchange.
        val tipsDialog = TipsDialog(ArmsUtils.getString(this, R.string.detailTipBeforeExchange), this)
        tipsDialog.show(fm, "preExchangeDialog")
        tipsDialog.dialog?.setCanceledOnTouchOutside(true)
    }


    private fun eventExchange() {
        // With neither an exhibitor id nor a group id there is nothing to exchange with, so only a
        // toast is shown and no message is sent.
        if (mExhibitor_id.isNullOrEmpty() && exhibitorGroupId.isNullOrEmpty()) {
            val mess = this@LivePlayActivity.getString(R.string.play_ex_empty)
            showToast(mess)
            return
        }
        //是否兑换名片
        if (!currentExchangeState) {
            val id = if (ownerType == "EXHIBITOR_GROUP") {
                exhibitorGroupId
            } else {
                mExhibitor_id
            }
            // Flutter answers with an exchange message; on code 0 the handler marks the card as
            // exchanged and updates the icon.
            val msgMap = mapOf("type" to "exchange", "id" to (id ?: ""))
            fetchRtcArgChannel.send(msgMap)
        } else {
            ToastUtils.showShort(R.string.play_exchanged)
        }
    }

    private fun showFavInfoFmt() {
        val fm = supportFragmentManager
        val favInfoDialog = FavInfoDialog(mFavInfo,this)
        favInfoDialog.show(fm, "FavInfoDialog")
    }

    private fun showInputPop() {
        // Chat input is blocked first by isDisableMessage, then while the room is muted. Otherwise
        // a fresh CommentDialog is shown on each tap, with this activity as its send listener.
        if (isDisableMessage != "是") { //禁言不可以显示
            if (isRoomChatMute) {
                ToastUtils.showShort(R.string.chat_room_muted)
            } else {
                val fm = supportFragmentManager
                val commentDialog = CommentDialog(this)
                commentDialog.show(fm, "commentDialog")
            }
        } else {
            ToastUtils.showShort(R.string.not_init_chatroom)
        }
    }

    private fun showFlutterShareWidget() {
        // The share panel is 300 dp tall; the layer is shown before the navToShare message is
        // sent.
        calculateLayoutHeight(LAY_SHARE)
        //显示分享弹窗
        flutterToogle()
        val detailMsg = mapOf("playType" to playType, "name" to liveName,
                "bg_img" to mBgImg, "content" to mContent,
                "_id" to (live_ID ?: ""), "owner" to ownerType, "exhibitor_id" to (mExhibitor_id ?: ""),
                "exhibition_id" to (mExhibition_id ?: ""))
        val msgMap = mapOf("type" to "navToShare", "info" to detailMsg)
        fetchRtcArgChannel.send(msgMap)
    }

    private fun showMyDialog() {
        // Confirming finishes the activity; declining leaves it running.
        DialogUtil.startTransparent01(this, R.string.confirm_exit, object : OnConfirm2Listener {
            override fun onConfirm(confirm: Boolean) {
                if (confirm) {
                    finish() //退出直播页面
                }
            }
        })
    }

    /**
     * 可在子线程调用
     */
    fun showToast(msg: String) {
        // The application context is used so the queued toast does not hold this activity.
        runOnUiThread {
            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initMyMethodChannel() {
        // Handles calls from Flutter on MAIN_CHANNEL. Each call stores its result in mResult, and
        // every branch except share answers at once with null.
        MethodChannel(mFlutterEngine!!.dartExecutor.binaryMessenger, MyConstans.MAIN_CHANNEL).setMethodCallHandler { call, result ->
            mResult = result
            if (call.method == "share") {
                //分享功能
                val mShareData = call.arguments as Map<String, Any>?
                pickShare(mShareData!!)
            } else if (call.method == "goodsUrl") { //商品链接
                // share arguments are passed on to pickShare, which answers later through mResult
                // from its share callback.
                LogUtils.i("goodsUrl--" + call.argument<String>("url"))
                val url = call.argument<String>("url") ?: ""
                // An empty or missing url shows an error toast instead of starting a view intent.
                if (!url.isEmpty()) {
                    val uri = Uri.parse(url)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(it)
                } else {
                    ToastUtils.showShort(R.string.live_copy_line_error)
                }
                result.success(null)
            } else if (call.method == "exit") { //退出时隐藏flutter层
                hideLayAKAFlutterToLoad()
                result.success(null)
            } else if (call.method == "navToFlutter") {
                //跳转到自定义的flutter
                val mess = call.argument<MutableMap<String, Any>>("data")
                // Adds the owner id and exhibitor group id to the map Flutter sent; the map is
                // then JSON-encoded after ? in the report route.
                mess?.set("ownerId", mOwner_id ?: "")
                mess?.set("exhibitorId", exhibitorGroupId ?: "")
                val jsonMsg = JSON.toJSONString(mess)
                val intent = OtherFlutterAct.withNewEngine().build(this)
                intent.putExtra("route", FlutterRoute.ROUTE_REPORT + "?" + jsonMsg)
                startActivity(intent)
                result.success(null)
            } else if (call.method == "copyLink") {
                //复制链接
                val content = call.arguments
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Any argument type is stored through toString, and a null argument becomes an
                // empty clip.
                val data = ClipData.newPlainText("Label", content?.toString() ?: "")
                cmb.setPrimaryClip(data)
                ToastUtils.showShort(R.string.live_copy_succ)
                result.success(null)
            } else if (call.method == "CurnExhibitnId") {
                // Stored for the exhibitionId parameter of the links built by share and copy; a
                // null argument becomes an empty string.
                currentExhibitionId = (call.arguments ?: "") as String
                result.success(null)
            }
        }

        // Typed-map channel: native sends requests with a type key, and Flutter sends maps back
        // that this handler dispatches on type. A code of "0" means success, and err carries the
        // failure text.
        fetchRtcArgChannel = BasicMessageChannel(mFlutterEngine!!.dartExecutor.binaryMessenger, MyConstans.FETCH_RTC_ARG_CHANNEL,
                StandardMessageCodec.INSTANCE)
        fetchRtcArgChannel.setMessageHandler { message, reply ->
            LogUtils.i("result--$message")
            // StandardMessageCodec decodes maps as HashMap; a message of any other shape gets no
            // reply.
            if (message is HashMap<*, *>) {
                if (message["type"] == "favState") {//获取当前已经收藏状态
                    if (message["code"] == "0") {
                        // info is cast directly to Boolean, so Flutter must send a bool here.
                        val isFav = message["info"] as Boolean
                        if (isFav) {
                            binding.tvFav.text = getText(R.string.play_collected)
                        } else {
                            binding.tvFav.text = getText(R.string.play_collect)
                        }
                        currentFavState = isFav
                        ToastUtils.showShort(R.string.play_collect_get)
                    } else {
                        ToastUtils.showShort(getString(R.string.play_collect_get_error) + message["err"])
                    }
                } else if (message["type"] == "favUndo") {//取消收藏
                    if (message["code"] == "0") {
                        currentFavState = false
                        toggleFav()
                    } else {
                        ToastUtils.showShort(getString(R.string.play_cancel_error) + message["err"])
                    }
                } else if (message["type"] == "favDo") {//收藏
                    if (message["code"] == "0") {
                        currentFavState = true
                        toggleFav()
                    } else {
                        ToastUtils.showShort(getString(R.string.play_collect_error) + "--" + message["err"])
                    }
                } else if (message["type"] == "exchangeState") {//兑换状态
                    if (message["code"] == "0") {
                        val isExchanged = message["info"] as Boolean
                        currentExchangeState = isExchanged
                        toggleExchange()
                    }
                    //收藏数据信息
                    justFavStatus = true
                    val msg = mapOf("type" to "fetchLivingData",
                            "relation_id" to (live_ID ?: ""),
                            "relation_name" to (liveName ?: ""),
                            "follow_type" to if (playType == "Live") "live" else "meeting")
                    fetchRtcArgChannel.send(msg)
                } else if (message["type"] == "exchange") {//兑换名片
                    if (message["code"] == "0") {
                        currentExchangeState = true
                        toggleExchange()
                    } else {
                        ToastUtils.showShort(getString(R.string.play_exchange_error) + message["err"])
                    }
                } else if (message["type"] == "fetchLivingData") {//获取当前已经收藏信息
                    // Any reply, success or failure, enables the favourite button.
                    binding.layFav.isEnabled = true
                    if (message["code"] == "0") {
                        // The wait dialog of a tap on fav closes on success too, as on error; left up, it covered the panel.
                        WaitDialog.dismiss()
                        // isFavData is recomputed only when files is a list. Any entry whose
                        // is_collect prints as 1 marks it true, so 1 and "1" both count; an empty
                        // list leaves it false.
                        if (message["files"] is List<*>) {
                            val files = message["files"] as List<*>
                            LogUtils.i("files---" + files.toString())
                            mFavInfo = files
                            isFavData = false

                            if (files.isNotEmpty()) {
                                files.forEach {
                                    if (it is Map<*, *>) {
                                        val fav = it["is_collect"] ?: ""
                                        if (fav.toString() == "1") {
                                            isFavData = true
                                        }
                                    }
                                }
                            }
                        }
                        //刷新状态
                        toggleFavData()
                        // Status-only mode replies here and returns, so the final reply is not
                        // sent twice and no panel opens.
                        if (justFavStatus) return@setMessageHandler reply.reply("finish--")
                        //显示收藏弹框
                        calculateLayoutHeight(LAY_FAV_DATA)
                        //显示收藏弹窗
                        val msgInfo = mapOf("type" to "navToFavData",
                                "relation_id" to (live_ID ?: ""),
                                "relation_name" to (liveName ?: ""),
                                "follow_type" to if (playType == "Live") "live" else "meeting")
                        // The favourite panel takes the full layer height, because LAY_FAV_DATA
                        // maps to MATCH_PARENT; navToFavData then switches Flutter to it.
                        fetchRtcArgChannel.send(msgInfo)
                        flutterToogle()
                    } else {
                        WaitDialog.dismiss()
                        if (justFavStatus) return@setMessageHandler reply.reply("finish--")
                        ToastUtils.showShort(message["err"].toString())
                    }
                }
                // One reply per handled HashMap; the status-only branches above have already
                // replied.
                reply.reply("finish--")
            }
        }

        //初始化兑换状态
        val id = if (ownerType == "EXHIBITOR_GROUP") {
            exhibitorGroupId
        } else {
            mExhibitor_id
        }
        // Startup request: its exchangeState reply sets the exchange icon and chains the
        // status-only favourite fetch.
        val msg = mapOf("type" to "exchangeState", "id" to (id ?: ""))
        fetchRtcArgChannel.send(msg)
    }

    private fun toggleFavData() {
        // Uses separate ic_faved and ic_fav images, whereas toggleFav tints ic_fav orange for the
        // collected look.
        if (isFavData) {
            binding.ivFav.setImageDrawable(ArmsUtils.getDrawablebyResource(this, R.mipmap.ic_faved))
            binding.tvFav.setTextColor(ArmsUtils.getColor(this@LivePlayActivity, R.color.main_orange))
        } else {
            binding.ivFav.setImageDrawable(ArmsUtils.getDrawablebyResource(this, R.mipmap.ic_fav))
            binding.tvFav.setTextColor(ArmsUtils.getColor(this@LivePlayActivity, R.color.white))
        }
    }

    private fun calculateLayoutHeight(flag: Int) {
        // Panel heights in dp are 300 for share and 360 for the goods list and meeting info;
        // LAY_FAV_DATA uses -1 as a marker for MATCH_PARENT. For example, LAY_SHARE gives
        // dip2px(this, 300f), and any other flag leaves 0f and passes that to dip2px.
        var height = 0f
        if (flag == LAY_SHARE) {
            height = 300f
        } else if (flag == LAY_GOODSLIST || flag == LAY_MEET_INFO) {
            height = 360f
        } else if (flag == LAY_FAV_DATA) {
            height = -1f
        }
        val params = binding.layFlutter.layoutParams
        params.height = if (height == -1f) ConstraintLayout.LayoutParams.MATCH_PARENT else ArmsUtils.dip2px(this, height)
        binding.layFlutter.layoutParams = params
    }

    private fun toggleFav() {
        if (currentFavState) {
            var drawable = ArmsUtils.getDrawablebyResource(this@LivePlayActivity, R.mipmap.ic_fav)
            // DrawableCompat.wrap returns a drawable that accepts setTint on every supported
            // platform level, so ic_fav can be tinted main_orange.
            drawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(drawable, ArmsUtils.getColor(this@LivePlayActivity, R.color.main_orange))
            binding.ivFav.setImageDrawable(drawable)
            binding.tvFav.text = getText(R.string.play_collected)
            binding.tvFav.setTextColor(ArmsUtils.getColor(this@LivePlayActivity, R.color.main_orange))
        } else {
            binding.ivFav.setImageDrawable(ArmsUtils.getDrawablebyResource(this@LivePlayActivity, R.mipmap.ic_fav))
            binding.tvFav.text = getText(R.string.play_collect)
            binding.tvFav.setTextColor(ArmsUtils.getColor(this@LivePlayActivity, R.color.white))
        }
        currentFavState = !currentFavState
    }

    private fun toggleExchange() {
        // Only the exchanged look is applied; a false state leaves the current icon and colour
        // unchanged.
        if (currentExchangeState) {
            binding.ivExchange.setImageDrawable(ArmsUtils.getDrawablebyResource(this, R.mipmap.ic_changed))
            binding.tvExchange.setTextColor(ArmsUtils.getColor(this@LivePlayActivity, R.color.main_orange))
        }
    }

    private fun getMyIntent() {
        // Every string extra defaults to an empty string, so later checks see empty text rather
        // than null for missing extras.
        if (intent != null) {
            isDisableMessage = intent.getStringExtra("is_disable_message") ?: ""
            ownerType = intent.getStringExtra("ownerType") ?: ""
            ancorName = intent.getStringExtra("user_name") ?: ""
            hasShop = intent.getBooleanExtra("link_count", false)
            mExhibitor_id = intent.getStringExtra("exhibitor_id") ?: ""
            title_img = intent.getStringExtra("title_img") ?: ""
            StreamURL = intent.getStringExtra("StreamURL") ?: ""
            mLive_StartTime = intent.getStringExtra("start_time") ?: ""
            playType = intent.getStringExtra("playType") ?: ""
            mExhibition_id = intent.getStringExtra("exhibition_id") ?: ""
            liveName = intent.getStringExtra("name") ?: ""
            live_ID = intent.getStringExtra("_id") ?: ""

            chatroomID = intent.getStringExtra("chatroom_id") ?: ""
            LogUtils.i("chatroomID--" + chatroomID)
            extentionName = intent.getStringExtra("extentionName") ?: ""
            enterpriseLogo = intent.getStringExtra("enterpriseLogo") ?: ""
            m3u8URL = intent.getStringExtra("m3u8URL") ?: ""
            mContent = intent.getStringExtra("content") ?: ""
            mBgImg = intent.getStringExtra("bg_img") ?: ""
            exhibitorGroupId = intent.getStringExtra("exhibitorId") ?: ""
            mOwner_id = intent.getStringExtra("owner_id") ?: ""
            mEnterpriseName = intent.getStringExtra("enterpriseName") ?: ""
            // Seconds already elapsed when the screen opens; 0 when absent, which also skips the
            // initial seek.
            mCurrentTime = intent.getLongExtra("currentTime", 0)
            //初始时间不为空，定时器才执行
            if (!mLive_StartTime.isNullOrEmpty()) {
                //构造一个Timer对象
                if (mTimer == null) {
                    //初始化mTimer
                    mTimer = Timer()
                    //初始化mTimeTask
                    initTimerTask()
                } else {
                    //如果mTimer不为空的话，将其取消，再按新的时间重新计时
                    mTimer?.cancel()
                    // A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled
                    // twice, so a fresh Timer and task are built each time the intent is read.
                    mTimer = Timer()
                    initTimerTask()
                }
                // The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own
                // thread.
                mTimer?.schedule(mTimerTask!!, 1000, 1000)
            } else {
                // With no start time no timer runs and the label is cleared.
                binding.tvLiveTime.text = ""
            }
            //非展商或展商组，隐藏兑换、聊天按钮
            if (ownerType != "EXHIBITOR" && ownerType != "EXHIBITOR_GROUP") {
                // Exchange and chat apply only to EXHIBITOR and EXHIBITOR_GROUP owners; other
                // owner types lose both buttons.
                binding.layChange.visibility = View.GONE
                binding.layChat.visibility = View.GONE
            }
            //是否显示主持人
            if (playType == "Live") {
                // Live streams hide the meeting block; other play types show the subtitle and the
                // host name.
                binding.layMetting.visibility = View.GONE
            } else {
                binding.layMetting.visibility = View.VISIBLE
                binding.tvLiveSubName.text = liveName
                //主持人显示
                binding.tvAnchorName.text = "主持人: $ancorName"
            }
            binding.tvLiveName.text = mEnterpriseName
            // Shows the start time text until the first timer tick replaces it with the elapsed
            // time.
            binding.tvLiveTime.text = mLive_StartTime.toString()
            //加载企业logo
            GlideLoader().loadSmallImage(binding.ivTitleImg, enterpriseLogo)
            if (hasShop) {
                // With a shop, the anchor slot shows the buy icon instead of title_img.
                binding.ivAnchor.setImageResource(R.mipmap.ic_buy)
            } else {
                GlideLoader().loadSmallImage(binding.ivAnchor, title_img)
            }
        }
    }

    /*
    *开启计时器
    * */
    private fun initTimerTask() {
        // Without a start time mTimerTask is left as it was; getMyIntent calls this only after
        // checking the start time itself.
        if (!mLive_StartTime.isNullOrEmpty()) {
            mTimerTask = object : TimerTask() {
                override fun run() {
                    //让mCurrentTime不断自增
                    mCurrentTime += 1
                    // The label updates only while the count is positive, and it is posted to the
                    // UI thread because run executes on the Timer thread. For example, a
                    // currentTime extra of 59 becomes 60 and shows 01:00 on the first tick.
                    if (mCurrentTime > 0) {
                        runOnUiThread {
                            val second = mCurrentTime
                            binding.tvLiveTime.text = formatSeconds(second)
                        }
                    }
                }
            }
        }
    }

    /**
     * 00:22
     */
    fun formatSeconds(seconds: Long): String {
        var theTime = ""
        // Zero or negative gives 00:00; under a minute prints 00:ss, under an hour mm:ss,
        // otherwise hh:mm:ss. For 125: 125/60=2 and 125%60=5 give 02:05. For 3725: 3725/3600=1,
        // (3725%3600)/60=2 and 3725%60=5 give 01:02:05.
        if (seconds <= 0) {
            return "00:00"
        } else {
            if (seconds < 60) { //不足一分钟
                theTime = String.format(Locale.getDefault(), "00:%02d", seconds % 60)
            } else {
                theTime = if (seconds < 3600) { //不足一小时
                    String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
                } else {
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                }
            }
        }
        return theTime
    }

    private fun flutterToogle() {
        // A visible layer goes through hideLayAKAFlutterToLoad. Otherwise the FlutterView is
        // re-added if an earlier hide or onFlutterUiDisplayed removed it, then the layer is shown;
        // callers set the panel height beforehand.
        val layFlutter = binding.layFlutter
        if (layFlutter.visibility == View.VISIBLE) {
            hideLayAKAFlutterToLoad()
        } else {
            if (binding.layFlutter.indexOfChild(mFlutterView) == -1) {
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                binding.layFlutter.addView(mFlutterView, params)
            }
            layFlutter.visibility = View.VISIBLE
        }
    }

    private fun initPlayer() {
        // m3u8URL takes priority over StreamURL. With both empty, a toast is shown and the method
        // returns before start, so no state listener is attached.
        if (m3u8URL.isNullOrEmpty()) {
            if (StreamURL.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.video_url_empty)
                return
            }
        }
        if (!m3u8URL.isNullOrEmpty()) {
            mVideoView.setUrl(m3u8URL)
        } else {
            mVideoView.setUrl(StreamURL)
        }
        mVideoView.start()
        if (playType == "Live") {
            // Live streams fill the view with centre crop; other types keep the player's default
            // scale.
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        }
        mVideoView.setOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                LogUtils.i("onPlayStateChanged----" + playState)
                when (playState) {
                    VideoView.STATE_ERROR -> {
                        TipDialog.show(this@LivePlayActivity, getString(R.string.play_leave), TipDialog.TYPE.WARNING).setTipTime(1500)
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> { //播放完成
                        TipDialog.show(this@LivePlayActivity, R.string.metting_end, TipDialog.TYPE.WARNING).setTipTime(3000)
                    }
                    VideoView.STATE_PLAYING -> {//开始播放的状态时，进行跳转
                        // Seeks once to the elapsed time in milliseconds, so an mCurrentTime of 90
                        // seeks to 90000. The timer keeps counting before playback starts, so the
                        // seek uses the value reached at that moment.
                        if (mCurrentTime > 0 && !seekToAlReady) {
                            mVideoView.seekTo(mCurrentTime * 1000)
                            seekToAlReady = true
                        }
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {
                LogUtils.i("onPlayerStateChanged----$playerState")
                if (playerState == -1) {
                    ToastUtils.showShort(R.string.play_machine_error)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses any wait dialog left by layTitle, layFav or layChat once another activity
        // covers this one.
        WaitDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        mVideoView.resume() //恢复播放器
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so no further ticks post label updates. The FlutterView is
        // detached before its engine is destroyed, and the player is released last.
        mTimer?.cancel()
        mFlutterView.detachFromFlutterEngine()
        mFlutterEngine?.destroy()
        mVideoView.release()
    }

    private fun hideLayAKAFlutterToLoad() {
        val layFlutter = binding.layFlutter
        // Detach the FlutterView if present and hide the layer, then send a load message to
        // Flutter; flutterToogle re-adds the view on the next open.
        if (binding.layFlutter.indexOfChild(mFlutterView) != -1) {
            layFlutter.removeView(mFlutterView)
        }
        layFlutter.visibility = View.INVISIBLE
        val msgMap = mapOf("type" to "load")
        fetchRtcArgChannel.send(msgMap)
    }

    override fun onBackPressed() {
        // Back first closes an open Flutter panel. Otherwise the player gets the first chance to
        // consume it, and the leave event, tagged by play type, is posted either way.
        if (binding.layFlutter.visibility == View.VISIBLE) {
            hideLayAKAFlutterToLoad()
        } else {
            if (!mVideoView.onBackPressed()) {
                super.onBackPressed()
            }
            if (playType == "Live") {
                val vo = SimpleVo("", "playerLeaveLive");
                EventBus.getDefault().post(vo);
            } else {
                val vo = SimpleVo("", "playerLeaveMeet");
                EventBus.getDefault().post(vo);
            }

        }
    }

    override fun dispatchMessage(message: EMMessage) {
        // Appends an incoming chat message and scrolls to its index, which is the item count minus
        // one.
        liveMessageAdapter.addData(message)
        binding.rvMsg.smoothScrollToPosition(liveMessageAdapter.getItemCount() - 1)
    }

    override fun sendChatRoomMsg(content: String?) {
        if (!content.isNullOrEmpty()) {
            try {
                // Empty content is ignored. The text goes to chatroomID as a chat-room message
                // carrying the name attribute from userNameBySp, and it is added to the list after
                // sendMessage; any exception shows a disconnect toast instead.
                val txtSendMessage = EMMessage.createTxtSendMessage(content, chatroomID)
                txtSendMessage.chatType = EMMessage.ChatType.ChatRoom
                val userName = userNameBySp
                txtSendMessage.setAttribute("name", userName ?: "")
                EMClient.getInstance().chatManager().sendMessage(txtSendMessage)
                liveMessageAdapter.addData(txtSendMessage)
                binding.rvMsg.smoothScrollToPosition(liveMessageAdapter.getItemCount() - 1)
            } catch (e: Exception) {
                ToastUtils.showShort(R.string.join_msg_disconnect)
                LogUtils.i("error--" + e)
            }
        }
    }

    private fun pickShare(arguments: Map<String, Any>) {
        val type = arguments["type"]
        val title = arguments["title"]
        val text = arguments["text"]
        val image = arguments["image"]
        val url = arguments["url"]
        var shareType = SHARE_MEDIA.WEIXIN//default
        // The type label selects the SHARE_MEDIA platform. An unknown label is logged, and the
        // method returns without sharing or answering mResult.
        shareType = when (type) {
            "微信" -> SHARE_MEDIA.WEIXIN
            "微信朋友圈" -> SHARE_MEDIA.WEIXIN_CIRCLE
            "支付宝" -> SHARE_MEDIA.ALIPAY
            "QQ空间" -> SHARE_MEDIA.QZONE
            "QQ" -> SHARE_MEDIA.QQ
            else -> {
                LogUtils.e("分享参数异常--$arguments")
                return
            }
        }
        //分享的图标
        val thumb = UMImage(this, image as String?)
        val web = UMWeb(url as String?)
        web.title = title as String? //标题
        web.setThumb(thumb) //缩略图
        web.description = title as String? //描述
        ShareAction(this)
                .setPlatform(shareType).withText(title).withMedia(web)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {
                    }

                    // Success and error both answer the last MethodChannel result through success,
                    // with a state of success or error; start and cancel send nothing.
                    override fun onResult(share_media: SHARE_MEDIA) {
                        mResult?.success(mapOf("msg" to this@LivePlayActivity.getString(R.string.common_share_succ), "state" to "success"))
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        mResult?.success(mapOf("msg" to this@LivePlayActivity.getString(R.string.common_share_fail), "state" to "error"))
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                    }
                }).share()
    }

    public override fun mDestroyChatRoom() {
        //主持人主动解散聊天室，代表直播结束
        if (!isRemove) {
            val vo = SimpleVo("", "toOverLivePage");
            EventBus.getDefault().post(vo);
            finish()
        }
    }

    override fun mChatRoomMute(muted: Boolean) {
        // Only records the flag; showInputPop checks it on the next tap.
        isRoomChatMute = muted
    }

    override fun confirm() {
        // Confirm callback of the TipsDialog shown by showExchangePre.
        eventExchange()
    }

    override fun mLeaveChatRoom(id: String) {
    }

    override fun muteAudioFromEmm(tag: Boolean) {
    }

    override fun mJoinChatRoom(id: String) {
    }

    override fun exitByReport(type: String) {
        // Only the Removed_forcibly type is handled. isRemove is set before finish, so a following
        // mDestroyChatRoom does nothing.
        if (type == MyConstans.Removed_forcibly) {
            isRemove = true //被踢出要置为true
            if (playType != "Live") {
                ToastUtils.showShort(R.string.meet_down_already)
            } else {
                ToastUtils.showShort(R.string.live_down_already)
            }
            finish()
        }
    }

    override fun onFlutterUiDisplayed() {
        // Runs after the first Flutter frame: the view leaves layFlutter, and the listener is
        // removed so this runs only once.
        binding.layFlutter.removeView(mFlutterView)
        binding.layFlutter.visibility = View.INVISIBLE
        mFlutterView.removeOnFirstFrameRenderedListener(this)
    }

    override fun onFlutterUiNoLongerDisplayed() {
        mFlutterView.removeOnFirstFrameRenderedListener(this)
    }

    override fun unFavConfirm(id: String) {
        // Sends the same relation fields as fetchLivingData, plus the file id chosen in
        // FavInfoDialog.
        val msg = mapOf("type" to "unFavJustForAndroid",
                "relation_id" to (live_ID ?: ""),
                "relation_name" to (liveName ?: ""),
                "follow_type" to if (playType == "Live") "live" else "meeting",
                "fileid" to id)
        fetchRtcArgChannel.send(msg)
    }

    override fun favConfirm(id: String) {
        val msg = mapOf("type" to "favJustForAndroid",
                "relation_id" to (live_ID ?: ""),
                "relation_name" to (liveName ?: ""),
                "follow_type" to if (playType == "Live") "live" else "meeting",
                "fileid" to id)
        fetchRtcArgChannel.send(msg)
    }

    override fun isFav(isFav: Boolean) {
        //刷新
        isFavData = isFav
        // Called from FavInfoDialog with the overall state; only the icon and colour change, and
        // currentFavState is untouched.
        toggleFavData()
    }
    //判断是否需要重新展示数据
    private var justFavStatus = true
    /**
     * Null until Flutter sends CurnExhibitnId.
     */
    private var currentExhibitionId : String?=null

    override fun report() {
        // Target type is LIVE or MEETING and owner type is SPONSOR or EXHIBITOR, with fromNative
        // set to true. ownerId is then set to mOwner_id and exhibitorId to the group id before
        // JSON encoding into the ROUTE_REPORT query.
        val mTargetType = if (playType == "Live") "LIVE" else "MEETING"
        val ownerId = if (ownerType == "SPONSOR") {
            mExhibition_id
        } else {
            mExhibitor_id
        }
        val reportContent = mutableMapOf("reportTargetType" to mTargetType,
                "reportTargetName" to (liveName),
                "reportTargetId" to (live_ID),
                "ownerId" to (ownerId ?: ""),
                "ownerType" to if (ownerType == "SPONSOR") {
                    "SPONSOR"
                } else {
                    "EXHIBITOR"
                },
                "fromNative" to true)

        reportContent["ownerId"] = mOwner_id ?: ""
        reportContent["exhibitorId"] = exhibitorGroupId ?: ""
        val jsonMsg = JSON.toJSONString(reportContent)
        val intent = OtherFlutterAct.withNewEngine().build(this)
        intent.putExtra("route", FlutterRoute.ROUTE_REPORT + "?" + jsonMsg)
        startActivity(intent)
    }

     //App网页地址
     var S_HOST ="https://share.example"

    override fun share(type: String?) {
        // The path segment is chosen by playType. The link also carries the saved language,
        // currentExhibitionId, live_ID, the owner type, and the exhibition id in place of the
        // exhibitor id for SPONSOR owners.
        val routePath = if (playType == "Live") "702870e2b36736a27f1512c8012f5f83" else "e732ab91d3841b24e856a046f32cabc0"
        val mCurrentLanguage = SPUtils.getInstance(MyConstans.CURRENT_LANGUAGE).getString(MyConstans.CURRENT_LANGUAGE)
        //拼接url
        val fullPath = "$S_HOST/${routePath}?X-Access-Lang=${mCurrentLanguage}&exhibitionId=${currentExhibitionId}&relation_id=${live_ID
                ?: ""}&type=${if (ownerType == "SPONSOR") {
                    "SPONSOR"
                } else {
                    "EXHIBITOR"
                }}&exhibitorId=${if (ownerType == "SPONSOR") {
                    mExhibition_id
                } else {
                    mExhibitor_id
                }
                        ?: ""}&source=APP"
        LogUtils.i("shareUrl--$fullPath")
        // Maps the dialog's platform key to the label pickShare expects, with liveName as title
        // and mBgImg as thumbnail; any other key does nothing.
        when (type) {
            "wechat_friend" -> pickShare(mapOf("type" to "微信朋友圈", "title" to liveName.toString(), "image" to mBgImg.toString(), "url" to fullPath))
            "qzone" -> pickShare(mapOf("type" to "QQ空间", "title" to liveName.toString(), "image" to mBgImg.toString(), "url" to fullPath))
            "qq" -> pickShare(mapOf("type" to "QQ", "title" to liveName.toString(), "image" to mBgImg.toString(), "url" to fullPath))
            "wechat" -> pickShare(mapOf("type" to "微信", "title" to liveName.toString(), "image" to mBgImg.toString(), "url" to fullPath))
        }
    }

    /**
     * 复制当前页url
     */
    override fun copy() {
        // Builds the same link as share and places it on the clipboard.
        val routePath = if (playType == "Live") "702870e2b36736a27f1512c8012f5f83" else "e732ab91d3841b24e856a046f32cabc0"
        val mCurrentLanguage = SPUtils.getInstance(MyConstans.CURRENT_LANGUAGE).getString(MyConstans.CURRENT_LANGUAGE)
        //拼接url
        val fullPath = "$S_HOST/${routePath}?X-Access-Lang=${mCurrentLanguage}&exhibitionId=${currentExhibitionId}&relation_id=${live_ID
                ?: ""}&type=${if (ownerType == "SPONSOR") {
                    "SPONSOR"
                } else {
                    "EXHIBITOR"
                }}&exhibitorId=${if (ownerType == "SPONSOR") {
                    mExhibition_id
                } else {
                    mExhibitor_id
                }
                        ?: ""}&source=APP"
        LogUtils.i("shareUrl--$fullPath")
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("Label", fullPath)
        cmb.setPrimaryClip(data)
        ToastUtils.showShort(R.string.live_copy_succ)
    }

    override fun openOrCloseCameraFromEMM(tag: Boolean) {
    }

    override fun switchRTCView(uid:String) {
    }

    /**
     * Flags for calculateLayoutHeight: share is 300 dp, goods list and meeting info are 360 dp,
     * and favourite data is full height.
     */
    companion object {
        val LAY_SHARE = 1
        val LAY_GOODSLIST = 2
        val LAY_MEET_INFO = 3
        val LAY_FAV_DATA = 4
    }
}
