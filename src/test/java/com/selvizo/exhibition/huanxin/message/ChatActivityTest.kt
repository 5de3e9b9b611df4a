/*
 * Opens ChatActivity for one peer while MainActivity runs. It checks that the peer's name is
 * fetched from Dart, that only that peer's conversation is listed, and that typed text is sent as
 * a message from the signed-in user. The header name, the message list and the input row are found
 * by child position under the chat fragment's root, so the test depends on that layout order.
 */
package com.selvizo.exhibition.huanxin.message

import android.content.Intent
import android.graphics.Rect
import android.os.Looper.getMainLooper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMService
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.ui.EaseChatFragment
import com.selvizo.exhibition.MainActivity
import com.selvizo.exhibition.cst.MyConstans
import io.flutter.plugin.common.StandardMessageCodec
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    private fun received(from: String, text: String) = EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
        this.from = from; to = "me"; addBody(EMTextMessageBody(text))
    }

    @Before
    fun setUp() {
        EMService.reset()
        EMService.signIn("me")
        // Two senders are delivered, so a list holding only "hello" shows the screen filters by
        // the userId extra.
        EMService.deliver(received("peer", "hello"), received("other", "not here"))
    }

    /**
     * The fixed screen size gives the header a real place on screen for getGlobalVisibleRect.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun showsConversationAndPeerNameAndSendsTypedText() {
        // MainActivity must be up before the chat screen, because the name request goes out
        // through its Flutter engine.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("userId", "peer")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        try {
            // ChatActivity's UserHead makes MainActivity ask Dart for the user; Dart answers.
            val ask = main.get().flutterEngine!!.dartExecutor.sent.last()
            assertEquals(MyConstans.FETCH_RTC_ARG_CHANNEL, ask.channel)
            assertEquals(mapOf("type" to "userHead"), StandardMessageCodec.INSTANCE.decodeMessage(ask.message))
            // Replying here plays Dart's part; the main looper is then idled so the name reaches
            // the header.
            ask.reply!!.reply(StandardMessageCodec.INSTANCE.encodeMessage(
                mapOf("userName" to "Ann", "userId" to "peer", "picUrl" to "file:///tmp/ann.png")))
            shadowOf(getMainLooper()).idle()

            val root = chat.get().supportFragmentManager.fragments.filterIsInstance<EaseChatFragment>().single().requireView() as LinearLayout
            val name = (root.getChildAt(0) as LinearLayout).getChildAt(1) as TextView
            assertEquals("Ann", name.text.toString())
            // No action bar lies over the header, which the screen lays out from the window's top.
            assertNull(chat.get().supportActionBar)
            assertTrue(name.getGlobalVisibleRect(Rect()))
            val list = root.getChildAt(1) as ListView
            // Reads the adapter's items rather than drawn rows, so no layout pass is needed.
            fun shown() = (0 until list.adapter.count).map { list.adapter.getItem(it) }
            assertEquals(listOf("hello"), shown())

            val row = root.getChildAt(2) as LinearLayout
            (row.getChildAt(0) as EditText).setText("how are you")
            // The send button is the second child of the input row.
            row.getChildAt(1).performClick()
            shadowOf(getMainLooper()).idle()
            val sent = EMClient.getInstance().chatManager().getConversation("peer").allMessages.last()
            assertEquals("me", sent.from)
            assertEquals("how are you", (sent.body as EMTextMessageBody).message)
            // The sent text joins the list after the received one, in arrival order.
            assertEquals(listOf("hello", "how are you"), shown())
        } finally {
            chat.destroy()
            main.destroy()
        }
        // Checked after destroy, so the screen must unregister from EventBus on its way out.
        assertFalse(EventBus.getDefault().isRegistered(chat.get()))
    }
}
