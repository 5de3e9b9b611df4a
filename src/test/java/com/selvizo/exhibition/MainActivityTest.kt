/*
 * Drives MainActivity under Robolectric through three paths in one test. First, an IM call invite
 * must start CallActivity with the invite as a parcel. Second, a LivePlayActivity method call from
 * Dart must start that screen with typed extras and a null reply. Third, posting an RtcVo must
 * send a request on the RTC argument channel, and the reply must come back as an RtcBean on
 * EventBus. The Inbox subscriber and the activity are torn down in finally so that a failed
 * assertion cannot leave them registered.
 */
package com.selvizo.exhibition

import android.os.Looper.getMainLooper
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMService
import com.hyphenate.chat.EMTextMessageBody
import com.selvizo.exhibition.bean.RtcBean
import com.selvizo.exhibition.bean.RtcInviteBean
import com.selvizo.exhibition.bean.RtcVo
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.im.CallActivity
import com.selvizo.exhibition.live.LivePlayActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.StandardMethodCodec
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Catches the RtcBean that MainActivity posts. */
    class Inbox {
        val beans = mutableListOf<RtcBean>()
        @Subscribe fun on(bean: RtcBean) { beans += bean }
    }

    @Before
    fun setUp() {
        // Each run starts from a cleared IM state signed in as "me", the user the invite below is
        // addressed to.
        EMService.reset()
        EMService.signIn("me")
    }

    @Test
    fun joinsImInvitesDartCallsAndRtcArguments() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val inbox = Inbox()
        try {
            val main = controller.get()
            // An audio invite from the IM server opens the call screen for it.
            val invite = EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
                from = "peer"; to = "me"; addBody(EMTextMessageBody("call"))
                setAttribute("type", "send_audio"); setAttribute("channelId", "ch1")
                setAttribute("name", "Ann"); setAttribute("avatar", "file:///tmp/ann.png")
            }
            EMService.deliver(invite)
            val call = shadowOf(main).nextStartedActivity
            assertEquals(CallActivity::class.java.name, call.component!!.className)
            // The invite's attributes map onto the bean as channelId, name, avatar and type, and
            // the sender becomes the last field.
            assertEquals(RtcInviteBean("ch1", "Ann", "file:///tmp/ann.png", "send_audio", "peer"),
                call.getParcelableExtra<RtcInviteBean>("extra_rtc"))

            // The Dart side opens the live screen with its arguments as typed extras.
            val dart = main.flutterEngine!!.dartExecutor
            val args = mapOf("name" to "开幕式", "link_count" to true, "currentTime" to 5, "gslb" to listOf("g1", "g2"))
            var reply: Any? = "none"
            dart.fromDart(MyConstans.MAIN_CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("LivePlayActivity", args))) {
                reply = StandardMethodCodec.INSTANCE.decodeEnvelope(it!!)
            }
            // A null result means the call was answered as a success with no value; an error
            // envelope would make decodeEnvelope throw instead.
            assertEquals(null, reply)
            val live = shadowOf(main).nextStartedActivity
            assertEquals(LivePlayActivity::class.java.name, live.component!!.className)
            assertEquals("开幕式", live.getStringExtra("name"))
            assertEquals(true, live.getBooleanExtra("link_count", false))
            // The Dart int 5 must reach the intent as a long extra, and the Dart list as a string
            // ArrayList.
            assertEquals(5L, live.getLongExtra("currentTime", 0))
            assertEquals(arrayListOf("g1", "g2"), live.getStringArrayListExtra("gslb"))

            // RtcVo asks Dart for the RTC arguments; the reply is posted as an RtcBean.
            EventBus.getDefault().register(inbox)
            EventBus.getDefault().post(RtcVo("ch1", "audio"))
            // The request is the last message sent towards Dart, and its payload carries the
            // RtcVo's two fields under type and channelId.
            val ask = dart.sent.last()
            assertEquals(MyConstans.FETCH_RTC_ARG_CHANNEL, ask.channel)
            assertEquals(mapOf("type" to "audio", "channelId" to "ch1"), StandardMessageCodec.INSTANCE.decodeMessage(ask.message))
            ask.reply!!.reply(StandardMessageCodec.INSTANCE.encodeMessage(mapOf(
                "gslb" to listOf("g1"), "turn" to mapOf("url" to "t"), "appid" to "app", "userid" to 7,
                "nonce" to "n", "channelId" to "ch1", "token" to "tok", "timestamp" to 99)))
            // Idling the main looper runs any work the reply queued, so the RtcBean has been
            // posted before the check.
            shadowOf(getMainLooper()).idle()
            // Whole numbers in the reply map to the bean's Integer fields, for example userid 7
            // and timestamp 99.
            assertEquals(listOf(RtcBean(mutableListOf("g1"), hashMapOf("url" to "t"), "app", 7 as Integer, "n", "ch1", "tok", 99 as Integer)),
                inbox.beans)
        } finally {
            EventBus.getDefault().unregister(inbox)
            controller.destroy()
        }
    }
}
