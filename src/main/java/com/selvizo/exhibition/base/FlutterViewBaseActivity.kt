/*
 * Base activity that runs a Flutter engine inside a supplied FlutterView and connects the screen
 * to a Hyphenate chat room. A subclass calls configMyFlutterEngine once its view exists and
 * joinChatRoom with a room ID. A successful join installs one message listener and one room-change
 * listener, and these route room messages, command messages, membership events and mute events to
 * the abstract hooks. The engine is created at most once per activity and is told of resume, pause
 * and stop. The joined room ID filters room events and is left in onDestroy, where both listeners
 * are removed.
 */
package com.selvizo.exhibition.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.EMChatRoomChangeListener
import com.hyphenate.EMMessageListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.selvizo.exhibition.R
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.utils.LanguageUtil

import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

/**
 *FlutterView的基类
 * 包含flutter的新建，共同引出
 * 以及flutter页面和原生通用的交互方法
 */
abstract class FlutterViewBaseActivity : AppCompatActivity() {

    var counter: Int = 0
    protected var mFlutterEngine: FlutterEngine? = null

    /**
     * Filled in onCreate from the user JSON that Flutter stored, and stays empty when nothing is
     * stored.
     */
    protected var userNameBySp: String = ""

    /**
     * Builds the VM flags handed to the FlutterEngine constructor.
     */
    private fun initFlutterEngineArgs(): Array<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("--trace-startup")//追踪FLUTTER虚拟机的启动过程
        list.add("--start-paused")//不立即执行dart代码，实现为在入口点插入断点
        list.add("--enable-dart-profiling");
        if (!list.isNullOrEmpty()) {
            return list.toTypedArray()
        }
        return null
    }

    /**
     *传递FlutterView
     * 根据路由名称创建对应的flutter页面
     * 实例化flutter引擎，并绑定到FlutterView
     */
    protected fun configMyFlutterEngine(routeName: String, flutterView: FlutterView) {
        // Only the first call builds the engine, so a later call with another route just
        // reattaches the same engine and its route argument has no effect.
        if (mFlutterEngine == null) {
            val initFlutterEngineArgs = initFlutterEngineArgs()
            mFlutterEngine = FlutterEngine(
                this, initFlutterEngineArgs
            )
            // The initial route has to be set before the Dart entrypoint runs, because Flutter
            // reads it when the app starts.
            mFlutterEngine!!.navigationChannel.setInitialRoute(routeName)
            //获取dart执行器，传递entrypoint
            if (mFlutterEngine != null) {
                val executor = mFlutterEngine?.dartExecutor
                executor?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            }
        }
        // The !! relies on the block above having created the engine.
        flutterView.attachToFlutterEngine(mFlutterEngine!!)
    }

    /**
     * 离开聊天室
     * 移除消息监听和聊天室监听
     */
    override fun onDestroy() {
        // The listeners are registered on the process-wide EMClient, so without removing them the
        // SDK would keep calling into this destroyed activity.
        super.onDestroy()
        leaveChatRoom()
        if (msgListener != null) EMClient.getInstance().chatManager()
            .removeMessageListener(msgListener)
        if (chatRoomListener != null) EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener)
    }

    /**
     * 加入环信聊天室
     */
    protected fun joinChatRoom(chatRoomId: String?) {
        // A null or empty ID only shows a toast. Listeners are installed only from the success
        // callback, so a failed join leaves none registered.
        if (!chatRoomId.isNullOrEmpty()) {
            EMClient.getInstance().chatroomManager().joinChatRoom(
                chatRoomId,
                object : EMValueCallBack<EMChatRoom> {
                    override fun onSuccess(emChatRoom: EMChatRoom?) {
                        LogUtils.i("-----加入聊天室成功-----" + chatRoomId + "--")
                        setUpChatRoomMessageListener(chatRoomId)
                    }

                    override fun onError(i: Int, errorMsg: String?) {
                        LogUtils.i("-----加入聊天室失败-----" + errorMsg + "--")
                    }
                }
            );
        } else {
            ToastUtils.showShort(R.string.join_error_id_empty)
        }
    }


    /**
     * The room currently joined. It stays empty until setUpChatRoomMessageListener runs, so
     * leaveChatRoom does nothing on a screen that never joined.
     */
    private var mChatRoomID: String = ""
    private fun leaveChatRoom() {
        if (mChatRoomID.isNotEmpty()) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(mChatRoomID)
        }
    }

    private var msgListener: EMMessageListener? = null//环信消息传递监听
    private var chatRoomListener: EMChatRoomChangeListener? = null//环信聊天室成员变化监听

    /**
     * 配置传递的消息监听，和自定义类型消息的转发的监听
     */
    protected fun setUpChatRoomMessageListener(
        chatRoomId: String,
    ) {
        LogUtils.i("EMM-----启用消息监听-----" + chatRoomId + "--")
        // Stored before the listeners are built. The room-change callbacks compare against this
        // field, while the message listener compares against the captured parameter.
        mChatRoomID = chatRoomId
        // A screen reused for a new intent joins again; the listeners of the earlier join go first.
        if (msgListener != null) EMClient.getInstance().chatManager().removeMessageListener(msgListener)
        if (chatRoomListener != null) EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener)
        // Only messages whose conversation ID equals the joined room reach dispatchMessage, one at
        // a time and in list order.
        msgListener = object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                LogUtils.i("EMM----消息conversationId-----" + messages[0].conversationId() + "--")
                if (!messages.isNullOrEmpty()) {
                    if (chatRoomId.isNotEmpty()) {
                        messages?.forEach {
                            if (it.conversationId() == chatRoomId) {
                                dispatchMessage(it)
                            }
                        }
                    }
                }
            }

            // Each command message is checked twice: first its ext map for the forced-removal
            // type, then its type attribute for the media actions below.
            override fun onCmdMessageReceived(messages: List<EMMessage>) {
                if (!messages.isNullOrEmpty()) {
                    LogUtils.i("EMM---透传消息--list---" + messages?.toString() + "--")
                    messages.forEach {
                        //被踢事件的单独判断
                        val map = it.ext()//扩展属性获取（从被踢出房间人员收到）
                        if (!map.isNullOrEmpty() && map.isNotEmpty()) {
                            // A missing type becomes an empty string, which matches no constant.
                            val type = (map["type"] ?: "") as String
                            if (type == MyConstans.Removed_forcibly) {
                                // 被踢操作（结束直播）
                                exitByReport(type)
                            }
                        }

                        //透传消息转发
                        val action = it.getStringAttribute("type", "")
                        // The target user of a per-user action, compared with the logged-in
                        // Hyphenate user.
                        val actionUserId = it.getStringAttribute("user_id", "")
                        LogUtils.i("EMM---透传消息-----" + action + "--¥" + actionUserId)
                        // close_mute and open_mute act for every member, and upper_screen always
                        // passes the ID on. The audio and video actions act only on the targeted
                        // member: close_video with user_id equal to currentUser calls
                        // openOrCloseCameraFromEMM(true), but with any other ID it does nothing.
                        // Unknown types are ignored.
                        when (action ?: "") {
                            "close_mute" -> muteAudioFromEmm(true)
                            "open_mute" -> muteAudioFromEmm(false)
                            "close_audio" -> {
                                if (EMClient.getInstance().currentUser == actionUserId) {
                                    muteAudioFromEmm(true)
                                }
                            }
                            "open_audio" -> {
                                if (EMClient.getInstance().currentUser == actionUserId) {
                                    muteAudioFromEmm(false)
                                }
                            }
                            "close_video" -> {
                                if (EMClient.getInstance().currentUser == actionUserId) {
                                    openOrCloseCameraFromEMM(true)
                                }
                            }
                            "open_video" -> if (EMClient.getInstance().currentUser == actionUserId) {
                                openOrCloseCameraFromEMM(false)
                            }
                            "upper_screen" -> switchRTCView(actionUserId)
                            else -> {

                            }
                        }


                    }
                }

            }

            override fun onMessageRead(messages: List<EMMessage>) {}

            override fun onMessageDelivered(message: List<EMMessage>) {}

            override fun onMessageRecalled(messages: List<EMMessage>) {}

            override fun onMessageChanged(message: EMMessage, change: Any) {}

        };
        // Room destruction, member exits and all-member mute are filtered by mChatRoomID. Member
        // joins are forwarded for any room.
        chatRoomListener = object : EMChatRoomChangeListener {
            override fun onChatRoomDestroyed(roomId: String, roomName: String) {
                LogUtils.i("EMM---" + roomId + "--" + roomName + "---")
                if (roomId == mChatRoomID) {
                    mDestroyChatRoom()
                }
            }

            override fun onMemberJoined(roomId: String, participant: String) {
                LogUtils.i("EMM---" + roomId + "---" + participant)
                mJoinChatRoom(participant)
            }


            override fun onMemberExited(
                roomId: String,
                roomName: String,
                participant: String
            ) {
                LogUtils.i("EMM---" + roomId + "--" + roomName + "---" + participant)
                if (roomId == mChatRoomID) {
                    mLeaveChatRoom(participant)
                }
            }

            override fun onRemovedFromChatRoom(
                reason: Int,
                roomId: String?,
                roomName: String?,
                participant: String?
            ) {
            }

            override fun onMuteListAdded(
                chatRoomId: String,
                mutes: List<String>,
                expireTime: Long
            ) {
            }

            override fun onMuteListRemoved(chatRoomId: String, mutes: List<String>) {
            }

            override fun onAdminAdded(chatRoomId: String, admin: String) {}

            override fun onAdminRemoved(chatRoomId: String, admin: String) {}

            override fun onOwnerChanged(
                chatRoomId: String,
                newOwner: String,
                oldOwner: String
            ) {
            }

            /**
             * 全员禁言和解除禁言的回调
             */
            override fun onAllMemberMuteStateChanged(chatRoomId: String, isMuted: Boolean) {
                if (chatRoomId == mChatRoomID) {
                    mChatRoomMute(isMuted)
                }
            }

            override fun onWhiteListAdded(chatRoomId: String, whitelist: List<String>) {
            }

            override fun onWhiteListRemoved(chatRoomId: String, whitelist: List<String>) {
            }

            override fun onAnnouncementChanged(
                chatRoomId: String,
                announcement: String
            ) {
            }

        }

        // The earlier pair was removed above, so each call leaves exactly one listener pair from
        // this activity registered.
        EMClient.getInstance().chatManager().addMessageListener(msgListener)
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener)
    }

    /**
     * Subclass hooks, all called from the listeners above; which thread they run on is up to the
     * SDK.
     */
    abstract fun dispatchMessage(it: EMMessage)

    abstract fun switchRTCView(actionUserId: String)

    abstract fun muteAudioFromEmm(open: Boolean)

    abstract fun openOrCloseCameraFromEMM(open: Boolean)

    abstract fun mDestroyChatRoom()

    abstract fun mJoinChatRoom(participant: String)

    abstract fun mLeaveChatRoom(participant: String)

    abstract fun mChatRoomMute(muted: Boolean)

    abstract fun exitByReport(type: String)

    /**
     * 生命周期，和flutterView的生命周期映射
     */

    override fun onResume() {
        super.onResume()
        // Lifecycle signals are sent only once an engine exists. Before configMyFlutterEngine
        // runs, these three overrides do nothing beyond the superclass.
        mFlutterEngine?.lifecycleChannel?.appIsResumed()
    }

    override fun onPause() {
        super.onPause()
        // Pause maps to Flutter's inactive state, and stop, below, maps to paused.
        mFlutterEngine?.lifecycleChannel?.appIsInactive()
    }

    override fun onStop() {
        super.onStop()
        mFlutterEngine?.lifecycleChannel?.appIsPaused()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup of this activity goes through the context returned by
        // LanguageUtil.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //读取flutter存储的用户信息
        val sp: SharedPreferences = SharedPreferenceUtil.getInstance().getSharedPreferences(this, "FlutterSharedPreferences",
            MODE_PRIVATE)
        val userModelString = sp.getString("flutter.UserInfoModel", "")
        if (!userModelString.isNullOrEmpty()) {
            // Only the userName field of the stored JSON is read, and a missing field leaves the
            // name empty.
            val obj = JSON.parseObject(userModelString).get("userName")
            userNameBySp = obj?.toString() ?: ""
        }

    }
}
