/*
 * Plays incoming RTC calls from end to end. An invite delivered over IM makes MainActivity start
 * CallActivity. The test then presses the answer button and takes Dart's part by replying to the
 * token request MainActivity sends. After that it drives the RTC engine's remote users to check
 * what the call screen shows. Setup grants the three permissions, gives media a length, sets a
 * ringtone and starts MainActivity. Every controller is kept in controllers so that tearDown
 * destroys call screens before MainActivity. Other cases cover rejecting, hanging up, which
 * invites are fresh and of the right kind, and the format of the call clock.
 */
package com.selvizo.exhibition.im

import android.Manifest
import android.app.Application
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackMic
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMService
import com.hyphenate.chat.EMTextMessageBody
import com.selvizo.exhibition.MainActivity
import com.selvizo.exhibition.R
import com.selvizo.exhibition.bean.RtcInviteBean
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.huanxin.DemoHelper
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Destroyed in reverse order by tearDown; a case that destroys a screen itself removes it
     * first, so it is not destroyed twice.
     */
    private val controllers = ArrayList<ActivityController<*>>()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        EMService.reset()
        EMService.signIn("me")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Reports a 60-second length for any media, so media players made during a call, such as
        // one for the ringtone set below, can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, Uri.parse("file:///system/media/ring.ogg"))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
    }

    @After
    fun tearDown() = controllers.reversed().forEach { it.destroy() }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Builds the invite a caller sends. It is either a CMD message with an empty action or a text
     * message whose body is the type, and both carry the call details as attributes. ageMs moves
     * its time into the past.
     */
    private fun invite(type: String, cmd: Boolean, ageMs: Long = 0) = EMMessage.createReceiveMessage(if (cmd) EMMessage.Type.CMD else EMMessage.Type.TXT).apply {
        from = "caller"; to = "me"
        addBody(if (cmd) EMCmdMessageBody("") else EMTextMessageBody(type))
        mapOf("type" to type, "channelId" to "c1", "name" to "Caller", "avatar" to "file:///nowhere/caller.png").forEach { (k, v) -> setAttribute(k, v) }
        msgTime = System.currentTimeMillis() - ageMs
    }

    /** The caller's invite arrives over IM; MainActivity opens the call screen with it. */
    private fun ring(type: String): CallActivity {
        // Group invites go out as CMD messages and one-to-one invites as text, the kinds
        // onlyFreshInvitesOfTheRightKindOpenTheCall expects to open a call.
        EMService.deliver(invite(type, type.startsWith("send_more")))
        // The intent MainActivity started for the invite, used as it is to build the call screen.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(CallActivity::class.java, intent).setup().also { controllers += it; idle() }.get()
    }

    private fun decode(m: java.nio.ByteBuffer) = StandardMessageCodec.INSTANCE.decodeMessage(m)

    /** Answers; the Dart side gives MainActivity the RTC arguments it asks for. */
    private fun answer(act: CallActivity, button: Int) {
        act.findViewById<View>(button).performClick()
        // Answering makes MainActivity ask Dart for the token of the invite's channel; the reply
        // below is what the engine then joins with.
        val ask = main.flutterEngine.dartExecutor.sent.last()
        assertEquals(MyConstans.FETCH_RTC_ARG_CHANNEL, ask.channel)
        assertEquals(mapOf("type" to "rtcToken", "channelId" to "c1"), decode(ask.message))
        // The userid goes out as a number and comes back as "42" in the engine's auth info.
        ask.reply!!.reply(StandardMessageCodec.INSTANCE.encodeMessage(mapOf("gslb" to listOf("https://gslb.local"), "appid" to "app1",
            "userid" to 42, "nonce" to "n1", "channelId" to "c1", "token" to "tk", "timestamp" to 1700000000)))
        idle()
    }

    private fun engine() = AliRtcEngine.getInstance(app)

    private fun vibrating() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating

    /**
     * Type attribute of the latest message the screen sent back to the caller.
     */
    private fun toCaller() = EMClient.getInstance().chatManager().getConversation("caller").allMessages.last().getStringAttribute("type")

    private fun CallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Visibility of each id in order, true only for VISIBLE.
     */
    private fun CallActivity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    /** Waits for the call clock's next tick (it runs on a Timer thread) and reads the label. */
    private fun tick(act: CallActivity): String {
        val label = act.findViewById<TextView>(R.id.con_time)
        label.text = ""
        for (i in 0 until 150) {
            idle()
            if (label.text.isNotEmpty()) break
            Thread.sleep(10)
        }
        return label.text.toString()
    }

    @Test
    fun audioCallFromInviteToHangUp() {
        val act = ring("send_audio")
        assertEquals(listOf("Caller", "邀请你进行语音通话"), listOf(act.text(R.id.user_name), act.text(R.id.con_state)))
        // While ringing, the audio layout with its answer and reject keys is shown and the video
        // layout is not.
        assertEquals(listOf(true, true, false, true, true), act.shown(R.id.audio_parent, R.id.control_audio, R.id.video_parent, R.id.audio_answer, R.id.audio_reject))
        assertTrue(vibrating())

        answer(act, R.id.audio_answer)
        val engine = engine()
        assertTrue(engine.isInChannel)
        assertEquals(listOf("c1", "42", "tk"), engine.authInfo.let { listOf(it.conferenceId, it.userId, it.token) })
        // Joining sends "on_call" back to the caller and stops the vibration.
        assertEquals("on_call", toCaller())
        assertFalse(vibrating())
        assertEquals(listOf(false, false, true, true, true, true), act.shown(R.id.audio_answer, R.id.audio_reject, R.id.audio_cancel, R.id.audio_slience, R.id.audio_parent, R.id.con_time))
        assertEquals("通话中", act.text(R.id.con_state))
        // The call was just answered, so the clock reads between zero and three seconds.
        assertTrue(tick(act).matches(Regex("00:0[0-3]")))

        act.findViewById<View>(R.id.audio_slience).performClick()
        // Muting keeps the stream published but drops the audio from it.
        assertTrue(engine.isPublished && !engine.isAudioPublish)
        act.findViewById<View>(R.id.audio_hands_fee).performClick()
        val audio = app.getSystemService(AudioManager::class.java)
        assertTrue(audio.isSpeakerphoneOn && audio.mode == AudioManager.MODE_IN_CALL)

        // A text message of type hang_up from the caller ends the call and leaves the channel.
        EMService.deliver(invite("hang_up", false))
        assertTrue(act.isFinishing)
        assertFalse(engine.isInChannel)
        // The call clock stops with the screen.
        controllers.removeAt(controllers.size - 1).destroy()
        assertEquals("", tick(act))
    }

    @Test
    fun videoCallShowsTheCallersCameraInTheTargetContainer() {
        val act = ring("send_video")
        assertEquals(listOf("Caller", "邀请你进行视频通话"), listOf(act.text(R.id.video_user_name), act.text(R.id.video_con_state)))
        answer(act, R.id.video_answer)
        val engine = engine()
        // The local preview renders into sf_local_view with the camera track.
        assertSame(act.findViewById(R.id.sf_local_view), engine.localCanvas.view)
        assertEquals(AliRtcVideoTrackCamera, engine.localTrack)
        assertEquals(listOf(false, true, true), act.shown(R.id.video_answer, R.id.video_cancel, R.id.video_close))

        engine.remoteOnline("caller", "Caller")
        engine.remotePublish("caller", AliRtcAudioTrackMic, AliRtcVideoTrackCamera)
        idle()
        val target = act.findViewById<FrameLayout>(R.id.audio_target_container)
        assertEquals(View.VISIBLE, target.visibility)
        // The container holds exactly one child, the caller's camera view.
        assertEquals(listOf(engine.getUserInfo("caller").cameraCanvas.view), (0 until target.childCount).map { target.getChildAt(it) })

        act.findViewById<View>(R.id.video_close).performClick()
        // Closing the camera hides the local preview and stops publishing the camera.
        assertEquals(View.INVISIBLE, act.findViewById<View>(R.id.sf_local_view).visibility)
        assertFalse(engine.isCameraPublish)
        engine.remoteUnpublish("caller"); idle()
        // Unpublishing the caller clears the container.
        assertEquals(0, target.childCount)
    }

    /**
     * Measures and lays out the list at 1000 by 1000 pixels so its rows exist as children. It then
     * pairs each row's name with the first view in its chart_user_surface, or null when the row
     * has none.
     */
    private fun rows(rv: RecyclerView, name: Int): List<Pair<String, View?>> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 1000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            it.findViewById<TextView>(name).text.toString() to it.findViewById<FrameLayout>(R.id.chart_user_surface)?.getChildAt(0)
        }
    }

    /**
     * The fixed 360×640 dp screen gives the layout checks below a known amount of room.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun groupCallsFillTheGridAndAskForUnknownNames() {
        var act = ring("send_more_video")
        answer(act, R.id.video_answer)
        val grid = act.findViewById<RecyclerView>(R.id.chart_content_video)
        assertEquals(listOf(true, true), act.shown(R.id.chart_content_video, R.id.sf_local_group))
        val engine = engine()
        for ((uid, name) in listOf("u1" to "Ann", "u2" to "Bob")) {
            engine.remoteOnline(uid, name)
            engine.remotePublish(uid, AliRtcAudioTrackMic, AliRtcVideoTrackCamera)
        }
        idle()
        // At 360×640 dp the grid is on screen above the call time, which sits above the video controls.
        val (time, controls) = listOf(act.findViewById<View>(R.id.con_time), act.findViewById<View>(R.id.control_video))
        // All five bounds must hold: the grid has height, starts inside the screen and ends above
        // the clock, the clock ends above the controls, and the controls end inside the window.
        assertTrue(listOf(grid.height > 0, grid.top >= 0, grid.bottom <= time.top, time.bottom <= controls.top, controls.bottom <= act.window.decorView.height).all { it })
        val bob = engine.getUserInfo("u2").cameraCanvas.view
        // With u1 gone, only Bob's row remains, holding his camera view.
        engine.remoteOffline("u1"); idle()
        assertEquals(listOf("Bob" to bob), rows(grid, R.id.chart_user_name))
        // The video call screen is closed before the audio group call starts.
        controllers.removeAt(controllers.size - 1).destroy()

        act = ring("send_more_audio")
        answer(act, R.id.audio_answer)
        assertEquals("多人通话中", act.text(R.id.con_state))
        // A name unique to this run, so no contact for it is known yet and the screen must ask
        // Dart.
        val unknown = "u" + System.nanoTime()
        engine().remoteOnline("u1", "Ann")
        engine().remoteOnline(unknown, "")
        idle()
        val list = act.findViewById<RecyclerView>(R.id.chart_content_audio)
        // Until Dart answers, the unknown user's row shows the id itself.
        assertEquals(listOf("Ann", unknown), rows(list, R.id.audio_user).map { it.first })
        val ask = main.flutterEngine.dartExecutor.sent.last()
        assertEquals(mapOf("type" to "userTargetHead", "id" to unknown), decode(ask.message))
        ask.reply!!.reply(StandardMessageCodec.INSTANCE.encodeMessage(mapOf("userName" to "Nina", "picUrl" to "file:///nowhere/nina.png")))
        idle()
        // The reply is saved as a contact with its name and avatar, and the row is redrawn with
        // the name.
        assertEquals(listOf("Nina", "file:///nowhere/nina.png"), DemoHelper.getInstance().getContact(unknown)!!.let { listOf(it.nickname, it.avatar) })
        assertEquals(listOf("Ann", "Nina"), rows(list, R.id.audio_user).map { it.first })
        engine().remoteOffline("u1"); idle()
        assertEquals(listOf("Nina"), rows(list, R.id.audio_user).map { it.first })
    }

    @Test
    fun rejectSendsOffToTheCaller() {
        val act = ring("send_video")
        act.findViewById<View>(R.id.video_reject).performClick()
        // Rejecting sends "off" to the caller, closes the screen and stops the vibration.
        assertEquals("off", toCaller())
        assertTrue(act.isFinishing)
        assertFalse(vibrating())
    }

    @Test
    fun onlyFreshInvitesOfTheRightKindOpenTheCall() {
        // One-to-one invites must be text and group invites CMD. Of each aged pair, the one 9 s
        // old opens and the one 11 s old does not, so the freshness limit lies between the two. A
        // fresh send_more_video sent as text still opens nothing.
        val cases = listOf(
            invite("send_audio", false, 9_000) to true, invite("send_audio", false, 11_000) to false,
            invite("send_video", false) to true, invite("send_video", true) to false,
            invite("send_more_audio", true, 9_000) to true, invite("send_more_video", true, 11_000) to false,
            invite("send_more_video", false) to false)
        for ((message, opens) in cases) {
            EMService.deliver(message)
            // nextStartedActivity consumes the intent, so each case sees only what its own invite
            // started, or null.
            val intent = shadowOf(main).nextStartedActivity
            val type = message.getStringAttribute("type")
            if (opens) {
                assertEquals(RtcInviteBean("c1", "Caller", "file:///nowhere/caller.png", type, "caller"), intent.getParcelableExtra<RtcInviteBean>("extra_rtc"))
            } else {
                // The message gives type, kind and age, so a failure shows which case broke.
                assertNull("$type ${message.type} ${System.currentTimeMillis() - message.msgTime}", intent)
            }
        }
    }

    @Test
    fun callTimeShowsMinutesAndSecondsSinceJoining() {
        val act = ring("send_audio")
        answer(act, R.id.audio_answer)
        // The join time the clock counts from, set directly below.
        val joined = CallActivity::class.java.getDeclaredField("lastTime").apply { isAccessible = true }
        // 125 000 ms is 2 min 5 s, giving "02:05". 3 725 000 ms is 62 min 5 s, giving "62:05", so
        // minutes are not carried into hours.
        for ((ago, label) in listOf(125_000L to "02:05", 3_725_000L to "62:05")) {
            // Waits for one tick first, so the change below lands just after a tick.
            tick(act)
            // Just after a tick: the next one, about a second later, finds the call ago + ~0.5 s old.
            joined.setLong(act, System.currentTimeMillis() - ago + 500)
            assertEquals(label, tick(act))
        }
    }
}
