/*
 * Checks what the app does when the IM service delivers a text message while MainActivity runs. A
 * plain one-to-one message from a named sender with an avatar vibrates, posts one notification
 * that opens ChatActivity, and reports a "msg" status to Dart. Chat-room, system or incomplete
 * messages post nothing. Each case resets the IM service, signs in as "me" and starts MainActivity
 * first, because the status reaches Dart through that activity's engine.
 */
package com.selvizo.exhibition.huanxin

import android.app.NotificationManager
import android.content.Context
import android.os.Vibrator
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMService
import com.hyphenate.chat.EMTextMessageBody
import com.selvizo.exhibition.MainActivity
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.huanxin.message.ChatActivity
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /**
     * Builds a received text message with the sender's name and avatar as attributes; passing room
     * makes it a chat-room message addressed to that room instead of "me".
     */
    private fun message(from: String, name: String, avatar: String, room: String? = null) =
        EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
            this.from = from; to = room ?: "me"; addBody(EMTextMessageBody("hi"))
            if (room != null) chatType = EMMessage.ChatType.ChatRoom
            setAttribute("name", name); setAttribute("avatar", avatar)
        }

    @Before
    fun setUp() {
        EMService.reset()
        EMService.signIn("me")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    @Test
    fun plainMessageVibratesAndNotifiesWithChatScreen() {
        EMService.deliver(message("peer", "Ann", "file:///tmp/ann.png"))

        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // The exact vibration pattern the helper must use for a new message.
        assertArrayEquals(longArrayOf(0, 180, 80, 120), vibrator.pattern)
        assertEquals(1, notifications.size)
        val tap = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, tap.component!!.className)
        // Zero is the chat type expected for a one-to-one chat; the user id, name and head come
        // from the message's sender and attributes.
        assertEquals(0, tap.getIntExtra("chatType", -1))
        assertEquals("peer", tap.getStringExtra("userId"))
        assertEquals("Ann", tap.getStringExtra("targetName"))
        assertEquals("file:///tmp/ann.png", tap.getStringExtra("targetHead"))
        // MsgStatus("msg") reaches the Dart side through MainActivity.
        val status = controller.get().flutterEngine!!.dartExecutor.sent.last()
        assertEquals(MyConstans.FETCH_RTC_ARG_CHANNEL, status.channel)
        assertEquals(mapOf("type" to "msg"), StandardMessageCodec.INSTANCE.decodeMessage(status.message))
    }

    @Test
    fun chatRoomSystemAndNamelessMessagesMakeNoNotification() {
        // Each message breaks one condition: a chat room, the "system" sender, an empty avatar, an
        // empty name.
        EMService.deliver(
            message("peer", "Ann", "file:///tmp/ann.png", room = "room1"),
            message("system", "Sys", "file:///tmp/sys.png"),
            message("peer", "Ann", ""),
            message("peer", "", "file:///tmp/ann.png")
        )
        // None of the four may post anything, so even one notification fails the case.
        assertEquals(0, notifications.size)
    }
}
