/*
 * Runs MessageActivity against IM conversations delivered in setup and checks its list, its send
 * paths and its incoming-call receiver. Text and voice messages are sent through Model's executor,
 * off the main thread, to the conversation "ces1". The list gets each new row only once the main
 * looper runs. The first case polls for that. The second holds the executor with a latch to show
 * that rows sent or received on other threads are added on the main thread. Incoming-call
 * broadcasts turn into RtcInviteBean events, which Inbox collects.
 */
package com.selvizo.exhibition.huanxin.message

import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMService
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.selvizo.exhibition.R
import com.selvizo.exhibition.bean.RtcInviteBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    /** Catches what the incoming-call receiver posts. */
    class Inbox {
        /**
         * Gathers every invite posted while Inbox is registered, in order.
         */
        val invites = mutableListOf<RtcInviteBean>()
        @Subscribe fun on(invite: RtcInviteBean) { invites += invite }
    }

    private fun received(from: String, text: String) = EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
        this.from = from; to = "me"; addBody(EMTextMessageBody(text))
    }

    @Before
    fun setUp() {
        EMService.reset()
        EMService.signIn("me")
        // Messages from two different senders both appear, so this list is not limited to one
        // peer.
        EMService.deliver(received("a", "one"), received("b", "two"))
    }

    @Test
    fun listsSendsTrimmedTextRefusesBlankRecordsVoiceAndTakesCalls() {
        val controller = Robolectric.buildActivity(MessageActivity::class.java).setup()
        val inbox = Inbox()
        try {
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.rec_view)
            // Idles, then measures and lays the list out tall enough that every row is a bound
            // child, and reads each row's text.
            fun shown(): List<String> {
                shadowOf(getMainLooper()).idle()
                list.measure(0, 0); list.layout(0, 0, 1080, 5000)
                return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.message_content).text.toString() }
            }
            assertEquals(listOf("one", "two"), shown())

            // Blank text only shows the toast.
            val edit = activity.findViewById<EditText>(R.id.edt_mes)
            edit.setText(" \n ")
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
            // Whitespace-only input is refused with this toast, and nothing is sent.
            assertEquals("请输入要发送的消息:", ShadowToast.getTextOfLatestToast())
            // Trimmed text is sent on Model's executor, then listed and the field cleared.
            edit.setText("  hi \n")
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
            // The send finishes on another thread, so the main looper is idled in a loop until the
            // field is cleared, for at most five seconds.
            val deadline = System.currentTimeMillis() + 5000
            while (edit.text.isNotEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                shadowOf(getMainLooper()).idle()
            }
            val sent = EMClient.getInstance().chatManager().getConversation("ces1").allMessages
            // Only the trimmed text is stored; the blank attempt left no message.
            assertEquals(listOf("hi"), sent.map { (it.body as EMTextMessageBody).message })
            assertEquals(listOf("one", "two", "hi"), shown())

            // A message that arrives is listed.
            EMService.deliver(received("c", "three"))
            assertEquals(listOf("one", "two", "hi", "three"), shown())

            // The voice key swaps the text row for the hold-to-talk area.
            activity.findViewById<View>(R.id.img_sy).performClick()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.flag_mes).visibility)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flag_down).visibility)
            // Holding and releasing it records a voice message that is sent and listed.
            val talk = activity.findViewById<View>(R.id.but_down)
            // Down then up, ten milliseconds apart, make one full press and release of the talk
            // button.
            val t = SystemClock.uptimeMillis()
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
            val conversation = EMClient.getInstance().chatManager().getConversation("ces1")
            val bound = System.currentTimeMillis() + 5000
            // The voice message is the second one stored in "ces1", after "hi", so this polls the
            // conversation for up to five seconds until it is there.
            while (conversation.allMessages.size < 2 && System.currentTimeMillis() < bound) Thread.sleep(10)
            assertTrue(conversation.allMessages.last().body is EMVoiceMessageBody)
            assertTrue(shown().last().startsWith("语音"))

            // The incoming-call broadcast reaches CallReceiver, which posts the invite.
            EventBus.getDefault().register(inbox)
            activity.sendBroadcast(Intent(EMClient.getInstance().callManager().incomingCallBroadcastAction)
                .putExtra("channelId", "ch9").putExtra("name", "Bo").putExtra("type", "send_video").putExtra("from", "b"))
            shadowOf(getMainLooper()).idle()
            // The invite carries the broadcast's extras; the empty field is the one the broadcast
            // gave no extra for.
            assertEquals(listOf(RtcInviteBean("ch9", "Bo", "", "send_video", "b")), inbox.invites)
        } finally {
            // Runs even when an assertion fails, so the shared default EventBus does not keep this
            // Inbox for later tests.
            EventBus.getDefault().unregister(inbox)
            controller.destroy()
        }
    }

    @Test
    fun messagesSentOrReceivedOffTheMainThreadJoinTheListThere() {
        // Model's executor is held busy, so the sends wait on its thread.
        val service = Model::class.java.getDeclaredField("service").apply { isAccessible = true }
        val shared = service.get(Model.instance)
        val busy = Executors.newSingleThreadExecutor()
        val gate = CountDownLatch(1)
        busy.execute { gate.await() }
        service.set(Model.instance, busy)
        val controller = Robolectric.buildActivity(MessageActivity::class.java).setup()
        try {
            val activity = controller.get()
            val listed = activity.findViewById<RecyclerView>(R.id.rec_view).adapter!!
            val edit = activity.findViewById<EditText>(R.id.edt_mes)
            edit.setText("first")
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
            activity.findViewById<View>(R.id.img_sy).performClick()
            val talk = activity.findViewById<View>(R.id.but_down)
            val t = SystemClock.uptimeMillis()
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
            // A message arrives on the IM SDK's own thread.
            thread { EMService.deliver(received("c", "three")) }.join()
            gate.countDown()
            busy.shutdown()
            assertTrue(busy.awaitTermination(5, TimeUnit.SECONDS))
            // All three new messages are done by now, yet only the two from setup are in the
            // adapter, because additions are posted to the main thread.
            assertEquals(2, listed.itemCount)
            shadowOf(getMainLooper()).idle()
            // After idling: the two from setup plus the text, the voice message and "three".
            assertEquals(5, listed.itemCount)
        } finally {
            // Restores the original executor so the shared Model instance works for later tests.
            service.set(Model.instance, shared)
            controller.destroy()
        }
    }
}
