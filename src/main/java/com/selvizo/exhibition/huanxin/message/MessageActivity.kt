/*
 * Shows a single chat screen backed by the Hyphenate chat client, letting the user send text and
 * voice messages and play voice clips. onCreate builds the views, loads every stored message from
 * all conversations into the shared list, then registers a message listener and a receiver for
 * incoming-call broadcasts, which onDestroy removes. Sends run on an executor taken from
 * Model.instance, and new messages are appended to the list on the UI thread. The list is then
 * refreshed through handler message 101. The list is the adapter's own backing data, so changing
 * it and posting 101 is how the screen updates.
 */
package com.selvizo.exhibition.huanxin.message

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMCallManager
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.widget.EaseVoiceRecorderView
import com.selvizo.exhibition.R
import com.selvizo.exhibition.huanxin.adapter.Adapter_rec
import com.selvizo.exhibition.huanxin.receiver.CallReceiver
import com.selvizo.exhibition.huanxin.ui.BaseActivity
import com.selvizo.exhibition.myinterface.OnAudioListener
import com.selvizo.exhibition.myinterface.OnItemClickListener
import com.selvizo.exhibition.utils.AudioUtils

import java.util.Date
import java.util.concurrent.ExecutorService

/**
 * Also serves as the click listener for its views, the AudioUtils recording callback and the
 * adapter's item-click callback for playing voice clips.
 */
class MessageActivity : BaseActivity(), View.OnClickListener, OnAudioListener, OnItemClickListener {
    private var img_back: ImageView? = null
    private var tex_name: TextView? = null
    private var rec_view: RecyclerView? = null
//图片，视频，表情符等区域，录音区域，聊天区域
    private var flag_mes: RelativeLayout? = null
    private var flag_left: RelativeLayout? = null
    private var flag_down: RelativeLayout? = null
    private var adapter_rec: Adapter_rec? = null

    //底部
    private var img_key: ImageView? = null
//录音图标
    private var img_sy: ImageView? = null
//文本框
    private var edt_mes: EditText? = null
//表情，图片，图片2.

    private var img_more: ImageView? = null
    private var img_bq: ImageView? = null
    private var img_send: ImageView? = null
//键盘
    private var img_jp: ImageView? = null
    private var erv: EaseVoiceRecorderView? = null
    private var but_down: Button? = null
//全局变量
    private var img_head: ImageView? = null
    private var img_anim: ImageView? = null
    private var img_yydh: TextView? = null
    private var tex_red: TextView? = null
    private var tex_delete: ImageView? = null
    var flag: Int = 0//标记占位，图片还是文字
    private var name: String? = null
//编辑框
    private var mes: String? = null
    private var audioUtils: AudioUtils? = null
    /**
     * Built with no Looper during construction on the main thread, so messages run on the main
     * thread. Code 101 is the only one handled. With at least 6 messages it scrolls to the last
     * one, so with 6 it scrolls to position 5. It also stamps the adapter with the current time,
     * imports the whole list into the chat manager's local store and redraws.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 101) {
                if (list.size >= 6) {
                    linearLayoutManager!!.scrollToPositionWithOffset(list.size - 1, 0)
                    linearLayoutManager!!.stackFromEnd = true
                }
                adapter_rec!!.date = Date()
                EMClient.getInstance().chatManager().importMessages(list)
                adapter_rec!!.notifyDataSetChanged()
            }
        }
    }
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The same instance is handed to Adapter_rec, so entries added here show after the next
     * notifyDataSetChanged; replacing the list would cut that link.
     */
    private val list = ArrayList<EMMessage>()
    var conversationEntries: ArrayList<Map.Entry<String, EMConversation>> = ArrayList<Map.Entry<String, EMConversation>>()
    private var rela_view: LinearLayout? = null
    private var flag_right: RelativeLayout? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * The order matters: initView must create the adapter and tex_name before initDate fills the
     * list and initIntent sets the title.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        initView()
        initDate()
        initIntent()
        // This listener and the receiver below are paired with the removals in onDestroy;
        // registering them elsewhere would need a matching unregister.
        EMClient.getInstance().chatManager().addMessageListener(msgListener)
        val callManager: EMCallManager = EMClient.getInstance().callManager()
        val action: String = callManager.getIncomingCallBroadcastAction()
        val intentFilter = IntentFilter(action)
        broadcastReceiver = CallReceiver()
        this.registerReceiver(broadcastReceiver, intentFilter)
        // The touch listener swaps the button label on press and release, then passes the event to
        // EaseVoiceRecorderView and returns its result as the touch-consumed flag.
        but_down!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val action: Int = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        but_down!!.setText("\u677e\u624b\u53d1\u9001")
                    }
                    MotionEvent.ACTION_UP -> {
                        but_down!!.setText("\u6309\u4f4f\u8bf4\u8bdd")
                    }
                }
                return erv!!.onPressToSpeakBtnTouch(v, event, object : EaseVoiceRecorderView.EaseVoiceRecorderCallback {
                    override fun onVoiceRecordComplete(voiceFilePath: String?, voiceTimeLength: Int) {
                        // If Model.instance or its service is null, the finished recording is
                        // dropped without being sent.
                        val instance: Model? = Model.instance
                        if (instance != null) {
                            val service: ExecutorService? = instance.service
                            if (service != null) {
                                service.execute(object : Runnable {
                                    override fun run() {
                                        val message: EMMessage = EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, name)
                                        EMClient.getInstance().chatManager().sendMessage(message)
                                        // runOnUiThread posts from this worker thread to the main
                                        // queue ahead of the 101 message, so the add runs before
                                        // the refresh.
                                        runOnUiThread { list.add(message) }
                                        handler.sendEmptyMessage(101)
                                    }
                                })
                            }
                        }
                    }
                })
            }
        })

    }

    /**
     * Messages are appended conversation by conversation in the map's iteration order, not merged
     * by time. With no conversations the list stays empty.
     */
    private fun initDate() {
        //EMClient.getInstance()返回一个实例 >> 再调用chatManager的所有对话
        val chatManager: EMChatManager = EMClient.getInstance().chatManager()
        val set: MutableSet<MutableMap.MutableEntry<String, EMConversation>> = chatManager.getAllConversations().entries
        conversationEntries.clear()
        conversationEntries.addAll(set)//conversationEntries的原理用arrayList 数组，但是又有map 键值对
        val size = conversationEntries.size //数组的长度
        for (i in 0..size - 1) {
            val entry: Map.Entry<String, EMConversation> = conversationEntries.get(i)
            val emConversation = entry.value
            val messages: List<EMMessage> = emConversation.getAllMessages()
            list.addAll(messages) //存放所有的消息
        }
    }

    /**
     * The chat partner name is fixed here, not read from the intent. It becomes the recipient of
     * every message this screen sends.
     */
    private fun initIntent() {
        val intent: Intent = intent
        name = "ces1"
        Toast.makeText(this, name + "", Toast.LENGTH_SHORT).show()
        tex_name!!.setText(name + "")
    }

    private fun initView() {
        var listener: View.OnClickListener? = this
        img_back = findViewById<ImageView>(R.id.img_back)
        tex_name = findViewById<TextView>(R.id.tex_username)
        img_back!!.setOnClickListener(listener)
        rec_view = findViewById<RecyclerView>(R.id.rec_view )
        rec_view!!.setOnClickListener(listener)
        adapter_rec = Adapter_rec(this, list)

        rec_view!!.setAdapter(adapter_rec)
        linearLayoutManager = LinearLayoutManager(this)
        rec_view!!.setLayoutManager(linearLayoutManager)
        edt_mes = findViewById<EditText>(R.id.edt_mes)
        edt_mes!!.setOnClickListener(listener)
        img_back!!.setOnClickListener(listener)
        img_head = findViewById<ImageView>(R.id.im_head)

        img_key = findViewById<ImageView>(R.id.img_key)
        img_key!!.setOnClickListener(listener)
        img_sy = findViewById<ImageView>(R.id.img_sy)
        img_sy!!.setOnClickListener(listener)
        img_anim = findViewById<ImageView>(R.id.img_anim)
        img_anim!!.setOnClickListener(listener)
        flag_left = findViewById<RelativeLayout>(R.id.flag_left)
        flag_left!!.setOnClickListener(listener)
        flag_mes = findViewById<RelativeLayout>(R.id.flag_mes)
        flag_mes!!.setOnClickListener(listener)
        erv = findViewById<EaseVoiceRecorderView>(R.id.erv)
        erv!!.setOnClickListener(listener)
        but_down = findViewById<Button>(R.id.but_down)
        flag_down = findViewById<RelativeLayout>(R.id.flag_down)
        audioUtils = AudioUtils()
        // AudioUtils reports back through startAudio, stopAudio and getRatio on this activity.
        audioUtils!!.setAudioListener(this) //重写了这个录音功能
        adapter_rec!!.setOnItemClickListener(this)
        flag_z = findViewById<RelativeLayout>(R.id.flag_z)
        flag_z!!.setOnClickListener(listener)
        edt_mes!!.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        edt_mes!!.setSingleLine(false)
        // Only IME_ACTION_SEND is handled and consumed. Other editor actions return false and go
        // on to default handling. submit must run first because it sets mes, which the emptiness
        // check and my_send_text read.
        edt_mes!!.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var flag_ = false
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submit()
                    if (!TextUtils.isEmpty(mes)) {
                        my_send_text()
                    }
                    flag_ = true
                }

                return flag_ //消耗掉事件
            }
        })
        edt_mes!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * img_key and img_sy toggle between the text row and the press-to-talk area. Other views
     * registered with this listener match no case and do nothing.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.img_back -> finish()
            R.id.img_key -> {
                img_sy!!.setVisibility(View.VISIBLE)
                flag_mes!!.setVisibility(View.VISIBLE)
                flag_down!!.setVisibility(View.GONE)
            }
            R.id.img_sy -> {
                img_sy!!.setVisibility(View.GONE)
                flag_mes!!.setVisibility(View.GONE)
                flag_down!!.setVisibility(View.VISIBLE)
            }
        }
    }

    private var flag_z: RelativeLayout? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nothing is sent if Model.instance or its executor is null. The edit box is cleared only
     * after sendMessage returns on the worker thread.
     */
    private fun my_send_text() {
        val instance = Model.instance
        if (instance != null) {
            val service: ExecutorService? = instance.service
            if (service != null) {
                val text = mes
                service.execute(object : Runnable {
                    // This runs on the executor thread. The text is taken when the task is queued,
                    // so a later send can't change it. The list and the field are changed through
                    // runOnUiThread because the UI reads them there.
                    override fun run() {
                        //创建一个文本消息
                        val message: EMMessage = EMMessage.createTxtSendMessage(text, name)
                        //发送消息
                        EMClient.getInstance().chatManager().sendMessage(message)
                        //加入消息列表
                        runOnUiThread { list.add(message) }
                        // Like the add above, this is queued on the main thread after the posted
                        // add, so the refresh sees the new message.
                        handler.sendEmptyMessage(101)
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                edt_mes!!.setText("")
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * Trims leading and trailing characters whose code is at most a space, including control
     * characters, and stores the result in mes. Example: "  hi  " has end 5; start climbs to 2,
     * then end drops to 3 and the loop breaks on 'i', giving "hi".
     */
    private fun submit() {
// validate
        val input: String = edt_mes!!.getText().toString()
        var start = 0
        var end: Int = input.length - 1
        var startFound = false
        // 先从头找到第一个非空白字符，再从尾向前去掉空白字符
        while (start <= end) {
            // Until the first non-space is found the front index is tested; after that the back
            // index is.
            val isSpace: Boolean = input[if (!startFound) start else end] <= ' '
            if (!startFound) {
                if (!isSpace) { // 发现非空格字符，找到了start值
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) { // 结尾不是空格
                    break
                } else {
                    end--
                }
            }
        }
        // For empty input end is -1 and for all-space input start passes end, so both cases give
        // subSequence of equal bounds and an empty mes.
        mes = input.subSequence(start, end + 1).toString()
        if (TextUtils.isEmpty(mes)) {
            Toast.makeText(this, "\u8bf7\u8f93\u5165\u8981\u53d1\u9001\u7684\u6d88\u606f:", Toast.LENGTH_SHORT).show()
        }
    }

    //释放监听
    override fun onDestroy() {
        // Undoes both registrations from onCreate, so the listener no longer holds this activity
        // after it is destroyed.
        super.onDestroy()
        EMClient.getInstance().chatManager().removeMessageListener(msgListener)
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Only onMessageReceived acts. Read receipts, delivery receipts, recalls, changes and command
     * messages are ignored.
     */
    var msgListener: EMMessageListener = object : EMMessageListener {
        public override fun onMessageReceived(messages: List<EMMessage>) {
            // Messages from any conversation are appended, not just those for name. The list is
            // changed on the UI thread and the refresh goes through the handler, rather than
            // touching either from this callback.
            runOnUiThread { list.addAll(messages) }
            handler.sendEmptyMessage(101)
        }

        public override fun onCmdMessageReceived(messages: List<EMMessage>) {
//收到透传消息
        }

        public override fun onMessageRead(messages: List<EMMessage>) {
//收到已读回执
        }

        public override fun onMessageDelivered(message: List<EMMessage>) {
//收到已送达回执
        }

        public override fun onMessageRecalled(messages: List<EMMessage>) {
//消息被撤回
        }

        public override fun onMessageChanged(message: EMMessage, change: Any) {
//消息状态变动
        }
    }

    override fun startAudio() {
        img_anim!!.setVisibility(View.VISIBLE)
    }

    /**
     * The length in time is narrowed to Int for the voice message. The message is sent and added
     * on whichever thread AudioUtils calls this from, then refreshed through 101.
     */
    override fun stopAudio(time: Long, filePath: String) {
        img_anim!!.setVisibility(View.GONE)
        val message: EMMessage = EMMessage.createVoiceSendMessage(filePath, time.toInt(), name)
        EMClient.getInstance().chatManager().sendMessage(message)
        list.add(message)
        handler.sendEmptyMessage(101)
    }

    override fun getRatio(ratio: Double) {}

    /**
     * Each tap creates a new MediaPlayer that prepares asynchronously and starts in onPrepared, so
     * several taps can play at once. An exception thrown while setting it up is caught and only
     * printed.
     */
    override fun OnClick(filePath: String) {
        try {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(filePath) //放音频文件的路径
            mediaPlayer.prepareAsync() //异步准备
            // Completion, and an error without an error listener, releases the player.
            mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) { mediaPlayer.release() }
            })
            mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                public override fun onPrepared(mp: MediaPlayer?) {
                    mediaPlayer.start() // 开始播放
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val REQUEST_CODE_IMAGE = 100
        private val REQUEST_CODE_VIDEO = 200
        private val REQUEST_CODE_PIC = 300
        private val REQUEST_CODE_RED = 400
    }
}
