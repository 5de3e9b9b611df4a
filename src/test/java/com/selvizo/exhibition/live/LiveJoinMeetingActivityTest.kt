/*
 * Drives LiveJoinMeetingActivity the way the app opens it: Dart sends a "LiveJoinMeetingActivity"
 * method call on MainActivity's main channel, and the intent MainActivity starts is used to build
 * the screen. The tests then act as the other parties. They use the shared AliRtcEngine for remote
 * users going online and publishing, and EMService for room messages, host commands, room
 * destruction and mutes. Results are read back from engine state, toasts, the two user lists, the
 * message list, the room conversation and what MainActivity sends to Dart. Every controller built
 * is kept and destroyed newest first after each test.
 */
package com.selvizo.exhibition.live

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.selvizo.exhibition.adapter.ChartUserAdapter
import com.selvizo.exhibition.bean.ChartUserBean
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.widget.CommentDialog
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.StandardMethodCodec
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.webrtc.sdk.SophonSurfaceView
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class LiveJoinMeetingActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds the controllers of every activity built, MainActivity included. tearDown walks them in
     * reverse so each meeting screen is destroyed before the MainActivity that started it.
     */
    private val controllers = ArrayList<ActivityController<*>>()
    /**
     * MainActivity is built once per test and reused, so every openMeeting call and every toDart
     * read go through the same Flutter engine.
     */
    private var main: MainActivity? = null

    @Before
    fun setUp() {
        EMService.reset()
        // Signs in as "me". The hand messages carry this id as user_id, and host commands that
        // name "me" target this user.
        EMService.signIn("me")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // What the Flutter side keeps of the signed-in user.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.UserInfoModel", """{"userName":"Me"}""").commit()
    }

    @After
    fun tearDown() = controllers.reversed().forEach { it.destroy() }

    /**
     * Runs the tasks posted to the main looper, where the screen's callbacks land.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    /** Dart asks MainActivity on its channel to open the meeting, as the app does. */
    private fun openMeeting(vararg extra: Pair<String, Any?>): LiveJoinMeetingActivity {
        // Reuses the existing host if there is one; otherwise it builds MainActivity, records its
        // controller for tearDown and keeps it in main.
        val host = main ?: Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get().also { main = it }
        // These are the defaults for every argument the screen reads. Map plus keeps the
        // right-hand value, so a Pair in extra with the same key replaces a default, and a null
        // value reaches the screen as null.
        val args = mapOf("appid" to "app1", "userid" to "u1", "gslb" to listOf("https://gslb.local"), "token" to "tk",
            "nonce" to "n1", "timestamp" to 1700000000L, "channelId" to "ch1", "userId" to "host", "user_name" to "Host",
            "name" to "Expo talk", "chatroom_id" to "room1", "start_time" to 1700000000000L) + extra
        // The reply callback is left empty, because the effect of the call is the activity that
        // MainActivity starts, which is read next.
        host.flutterEngine.dartExecutor.fromDart(MyConstans.MAIN_CHANNEL,
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("LiveJoinMeetingActivity", args))) {}
        val intent = shadowOf(host).nextStartedActivity
        // The controller is recorded and the looper idled before returning, so the join callbacks
        // and toasts have already run.
        return Robolectric.buildActivity(LiveJoinMeetingActivity::class.java, intent).setup().also { controllers += it; idle() }.get()
    }

    /** Text of the latest toast, also of ToastUtils' own toast view. */
    private fun toast(): String = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString()

    private fun engine() = AliRtcEngine.getInstance(app)

    private fun LiveJoinMeetingActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons can be compared
     * as R.mipmap ids.
     */
    private fun LiveJoinMeetingActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /** Name and surface of each listed user. */
    private fun rows(rv: RecyclerView): List<Pair<String, View?>> {
        // A RecyclerView binds no rows until it is measured and laid out. An exact 4000 x 400 px
        // size binds every row that fits, so childCount matches the users listed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 4000, 400)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            // Each row pairs its name text with the first child of its surface frame, which is
            // null when no camera view is attached.
            it.findViewById<TextView>(R.id.chart_user_name).text.toString() to it.findViewById<FrameLayout>(R.id.chart_user_surface).getChildAt(0)
        }
    }

    private fun messages(rv: RecyclerView): List<String> {
        // The same measure-then-layout step as in rows, at 1000 x 2000 px, so that the message
        // rows get bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 2000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            // Name and content are joined into one string; the expected values show that the name
            // view already ends with the full-width colon.
            it.findViewById<TextView>(R.id.tv_name).text.toString() + it.findViewById<TextView>(R.id.tv_content).text
        }
    }

    /**
     * Builds a chat-room message received from "host" in room1. Commands get an empty CMD body and
     * everything else gets the text "Welcome"; each pair becomes a string attribute.
     */
    private fun roomMessage(type: EMMessage.Type, vararg attrs: Pair<String, String>) = EMMessage.createReceiveMessage(type).apply {
        from = "host"; to = "room1"; chatType = EMMessage.ChatType.ChatRoom
        addBody(if (type == EMMessage.Type.CMD) EMCmdMessageBody("") else EMTextMessageBody("Welcome"))
        attrs.forEach { (k, v) -> setAttribute(k, v) }
    }

    /**
     * Delivers a host command with type and user_id attributes, then idles so that the screen has
     * handled it.
     */
    private fun hostCmd(type: String, user: String) = EMService.deliver(roomMessage(EMMessage.Type.CMD, "type" to type, "user_id" to user)).also { idle() }

    /**
     * The last message in room1's local conversation, which is what the screen most recently sent
     * to the room.
     */
    private fun roomSent() = EMClient.getInstance().chatManager().getConversation("room1").allMessages.last()

    /**
     * Decodes the last message MainActivity's Dart executor sent, which is how the screen reports
     * its end to Dart; main must already have been built.
     */
    private fun toDart() = main!!.flutterEngine.dartExecutor.sent.last().let { StandardMessageCodec.INSTANCE.decodeMessage(it.message) }

    /**
     * The fixed 360 x 640 dp xhdpi screen makes the size and in-window checks below deterministic.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun joinsThenShowsUsersSwitchesDevicesRaisesHandAndChats() {
        val act = openMeeting()
        val engine = engine()
        assertTrue(engine.isPreviewing && engine.isInChannel)
        assertEquals(listOf("ch1", "u1", "tk", "Me"), listOf(engine.authInfo.conferenceId, engine.authInfo.userId, engine.authInfo.token, engine.displayName))
        assertEquals("加入频道成功", toast())
        // start_time is in epoch milliseconds and is shown in the default time zone, so the
        // expected text is formatted with the same pattern rather than written out.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1700000000000L), act.findViewById<TextView>(R.id.tv_center_sub_title).text.toString())

        val mainList = act.findViewById<RecyclerView>(R.id.chart_main_userlist)
        val strip = act.findViewById<RecyclerView>(R.id.chart_content_userlist)
        // Remote users are brought online and publishing through the engine, as the RTC SDK would
        // report them.
        engine.remoteOnline("host", "Host")
        engine.remotePublish("host", AliRtcAudioTrackMic, AliRtcVideoTrackCamera)
        engine.remoteOnline("g1", "Guest")
        engine.remotePublish("g1", AliRtcAudioTrackMic, AliRtcVideoTrackCamera)
        idle()
        val hostSurface = engine.getUserInfo("host").cameraCanvas.view
        val guestSurface = engine.getUserInfo("g1").cameraCanvas.view
        // The main speaker's camera fills the main list but for the divider; the control labels lie inside the window.
        val divider = act.resources.getDrawable(R.drawable.chart_content_userlist_item_divider)
        // The divider's intrinsic size is taken off the main list's size. For example, a 720 x 400
        // px list with a 2 x 2 divider needs a 718 x 398 surface.
        assertEquals(listOf(mainList.width - divider.intrinsicWidth, mainList.height - divider.intrinsicHeight), listOf(hostSurface.width, hostSurface.height))
        for (id in listOf(R.id.lay_voice, R.id.lay_video, R.id.lay_speaker, R.id.lay_head_up, R.id.lay_off)) {
            val row = act.findViewById<View>(id)
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            // at[1] is the row's top in window coordinates, so top plus height must not pass the
            // decor view's height.
            assertTrue(at[1] + row.height <= act.window.decorView.height)
        }
        // The user named by the "userId" argument ("host") goes to the main list. The strip starts
        // with the local user, named from the Flutter prefs, and the other guests follow.
        assertEquals(listOf("Host" to hostSurface), rows(mainList))
        assertEquals(listOf("Me" to engine.localCanvas.view, "Guest" to guestSurface), rows(strip))
        assertTrue(engine.localCanvas.view is SophonSurfaceView)
        // A tap on a guest mirrors its camera; a long press shows its video info.
        strip.getChildAt(1).performClick()
        assertEquals(AliRtcEngine.AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllEnabled, engine.getUserInfo("g1").cameraCanvas.mirrorMode)
        strip.getChildAt(1).performLongClick()
        idle()
        assertTrue(toast().startsWith("uid=g1, track=AliRtcVideoTrackCamera"))
        // Unpublishing keeps the guest's row but drops its surface. Going offline then removes the
        // row, and the host's departure leaves the main list empty.
        engine.remoteUnpublish("g1"); idle()
        assertEquals(listOf("Me" to engine.localCanvas.view, "Guest" to null), rows(strip))
        engine.remoteOffline("g1"); engine.remoteOffline("host"); idle()
        assertEquals(listOf("Me"), rows(strip).map { it.first })
        assertEquals(emptyList<Any>(), rows(mainList))

        // Each control toggles the engine and swaps its icon. The video toggle also stops the
        // preview, the speaker toggle turns the speaker off, and iv_right switches away from the
        // front camera.
        act.click(R.id.lay_voice)
        assertTrue(engine.isMicMuted)
        assertEquals(R.mipmap.ic_voice_off, act.icon(R.id.iv_voice))
        act.click(R.id.lay_video)
        assertTrue(engine.isCameraMuted && !engine.isPreviewing)
        assertEquals(R.mipmap.ic_video_off, act.icon(R.id.iv_video))
        act.click(R.id.lay_speaker)
        assertFalse(engine.isSpeakerOn)
        assertEquals(R.mipmap.ic_pick_off, act.icon(R.id.iv_speaker))
        act.click(R.id.iv_right)
        assertFalse(engine.isFrontCamera)
        // The host's command reaches the screen through the room.
        hostCmd("open_mute", "host")
        // open_mute unmutes the local mic even though its user_id is the host's id, not "me".
        assertFalse(engine.isMicMuted)
        assertEquals(R.mipmap.ic_voice_on, act.icon(R.id.iv_voice))

        // The IM SDK reports the sent hand on its own thread; the icon is swapped on the main thread.
        for ((type, icon) in listOf("handsup" to R.mipmap.icon_hangon_sel, "handsdown" to R.mipmap.icon_hangon_nor)) {
            val swappedOn = AtomicReference<Thread>()
            // When an ImageView replaces its drawable, it clears the old drawable's callback and
            // then hides it. So setVisible(false) with a null callback records the thread on which
            // the icon swap ran.
            act.findViewById<ImageView>(R.id.iv_head_up).setImageDrawable(object : ColorDrawable() {
                override fun setVisible(visible: Boolean, restart: Boolean) = super.setVisible(visible, restart).also { if (!visible && callback == null) swappedOn.set(Thread.currentThread()) }
            })
            act.findViewById<View>(R.id.lay_head_up).performClick()
            val sent = roomSent()
            assertEquals(listOf(type, "me", EMMessage.ChatType.ChatRoom), listOf(sent.getStringAttribute("type"), sent.getStringAttribute("user_id"), sent.chatType))
            // Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each time,
            // because the send result arrives on another thread.
            for (i in 0 until 300) { idle(); if (swappedOn.get() != null) break; Thread.sleep(10) }
            // The test thread is Robolectric's main thread, so this proves the swap was posted
            // there rather than run on the IM thread.
            assertSame(Thread.currentThread(), swappedOn.get())
            assertEquals(icon, act.icon(R.id.iv_head_up))
        }

        // The host's text arrives before the chat dialog is opened, so it is listed first.
        EMService.deliver(roomMessage(EMMessage.Type.TXT, "name" to "Host"))
        act.click(R.id.lay_chat_with_anchor)
        val dialog = act.supportFragmentManager.findFragmentByTag("commentDialog") as CommentDialog
        dialog.requireView().findViewById<EditText>(R.id.comm_et).setText("Hello")
        dialog.requireView().findViewById<View>(R.id.comm_bt).performClick()
        idle()
        // The sent text carries the user's stored name ("Me") as its name attribute, which is also
        // how received rows get their name.
        assertEquals(listOf("Hello", "Me"), roomSent().let { listOf((it.body as EMTextMessageBody).message, it.getStringAttribute("name")) })
        val rv = act.findViewById<RecyclerView>(R.id.rv_msg)
        assertEquals(listOf("Host：Welcome", "Me：Hello"), messages(rv))
        // Once the whole room is muted, the chat button shows the muted toast and opens no dialog.
        EMService.muteAll("room1", true)
        act.click(R.id.lay_chat_with_anchor)
        assertEquals("全体禁言中，暂时不能发言", toast())
        assertNull(act.supportFragmentManager.findFragmentByTag("commentDialog"))
    }

    @Test
    fun joinFailureAndTheWaysOut() {
        // Without a chat room id the screen says so and joins no room, so no room's end closes it.
        var act = openMeeting("chatroom_id" to null)
        // This toast uses its own view, so the text is looked for in the message view of every
        // toast shown.
        assertTrue(shadowOf(app).shownToasts.any { it.view?.findViewById<TextView>(android.R.id.message)?.text == "聊天室ID为空，无法加入" })
        // Destroying a room called "null" checks that the missing id was not joined as that
        // string; the screen stays open.
        EMService.destroyRoom("null", "Expo talk")
        assertFalse(act.isFinishing)
        // Each case destroys its own controller and takes it off the list, so tearDown does not
        // destroy it a second time.
        controllers.removeAt(controllers.size - 1).destroy()

        // An empty userid makes the join fail. The toast shows the error code, -1 here, and the
        // engine stays out of the channel.
        openMeeting("userid" to "")
        assertEquals("加入频道失败 -1", toast())
        assertFalse(engine().isInChannel)
        controllers.removeAt(controllers.size - 1).destroy()

        act = openMeeting()
        // The room's destruction shows a dialog whose content is the tip TextView, tells Dart
        // overMeeting with an empty id, and finishes the screen.
        EMService.destroyRoom("room1", "Expo talk")
        val tip = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals("会议已结束", tip.text.toString())
        assertEquals(mapOf("type" to "overMeeting", "id" to ""), toDart())
        assertTrue(act.isFinishing)
        controllers.removeAt(controllers.size - 1).destroy()

        act = openMeeting()
        // Removed_forcibly naming "me" reports downByReportFromJoinMeet to Dart and finishes the
        // screen.
        hostCmd(MyConstans.Removed_forcibly, "me")
        assertEquals(mapOf("type" to "downByReportFromJoinMeet", "id" to ""), toDart())
        assertTrue(act.isFinishing)
        controllers.removeAt(controllers.size - 1).destroy()

        act = openMeeting()
        // Both exits, the off control and the left title icon, ask with the same confirmation
        // dialog. Cancel runs first, so the same screen is still open for the sure case: cancel
        // keeps it in the channel, while sure finishes it and leaves the channel.
        for ((button, answer) in listOf(R.id.lay_off to R.id.tv_cancel, R.id.iv_left to R.id.tv_sure)) {
            act.click(button)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("确定要退出吗？", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
            dialog.findViewById<View>(answer).performClick()
            idle()
            assertEquals(answer == R.id.tv_sure, act.isFinishing)
            assertEquals(answer == R.id.tv_cancel, engine().isInChannel)
        }
    }

    @Test
    fun hostCommandsSwitchMicAndCameraOfTheNamedUser() {
        val act = openMeeting()
        val engine = engine()
        // type, user_id -> mic muted, camera on
        val steps = listOf(
            Triple("close_mute", "host", true to true), Triple("open_mute", "host", false to true),
            Triple("close_audio", "other", false to true), Triple("close_audio", "me", true to true),
            Triple("open_audio", "other", true to true), Triple("open_audio", "me", false to true),
            Triple("close_video", "other", false to true), Triple("close_video", "me", false to false),
            Triple("open_video", "other", false to false), Triple("open_video", "me", false to true))
        // The steps share one screen, and each starts from the state the previous step left.
        // close_mute and open_mute act whatever user_id says, while the audio and video commands
        // change nothing unless they name "me". For example, after open_mute, close_audio for
        // "other" leaves the mic on, and close_audio for "me" mutes it.
        for ((type, user, expected) in steps) {
            hostCmd(type, user)
            val (muted, cameraOn) = expected
            // The failure message names the step. "Camera on" must match both !isCameraMuted and
            // isPreviewing, and each icon must match its state.
            assertEquals("$type $user", listOf(muted, if (muted) R.mipmap.ic_voice_off else R.mipmap.ic_voice_on, cameraOn, cameraOn, if (cameraOn) R.mipmap.ic_video_on else R.mipmap.ic_video_off),
                listOf(engine.isMicMuted, act.icon(R.id.iv_voice), !engine.isCameraMuted, engine.isPreviewing, act.icon(R.id.iv_video)))
        }
        // A room-wide mute names no user.
        EMService.deliver(roomMessage(EMMessage.Type.CMD, "type" to "close_mute")); idle()
        assertTrue(engine.isMicMuted)
    }

    @Test
    fun adaptersKeepOneItemPerUserAndUpperScreenSwapsMainAndGuest() {
        // ChartUserAdapter keys items by user id. createDataIfNull makes a bean for an unknown id
        // without listing it, and addData ignores null and any id already listed. updateData
        // replaces the bean with the same id or appends a new one, and removeData ignores unknown
        // ids.
        val adapter = ChartUserAdapter()
        val a = adapter.createDataIfNull("a")!!
        assertEquals(0, adapter.itemCount)
        adapter.addData(a, false)
        adapter.addData(ChartUserBean().apply { mUserId = "a" }, false)
        adapter.addData(null, false)
        // The first bean added for "a" is still the one kept, so the second addData for "a" was
        // dropped.
        assertSame(a, adapter.createDataIfNull("a"))
        val a2 = ChartUserBean().apply { mUserId = "a" }
        val b = ChartUserBean().apply { mUserId = "b" }
        adapter.updateData(a2, false)
        adapter.updateData(b, false)
        adapter.removeData("nobody", false)
        assertEquals(listOf(a2, b), listOf(adapter.getItemData("a"), adapter.getItemData("b")))
        assertEquals(2, adapter.itemCount)
        adapter.removeData("a", false)
        assertEquals(listOf(null, 1), listOf(adapter.getItemData("a"), adapter.itemCount))
        // A null id gives no bean at all.
        assertNull(adapter.createDataIfNull(null))

        val act = openMeeting()
        val engine = engine()
        for (uid in listOf("host", "g1")) {
            // Display names are the upper-cased ids, so the rows read "HOST" and "G1".
            engine.remoteOnline(uid, uid.uppercase())
            engine.remotePublish(uid, AliRtcAudioTrackMic, AliRtcVideoTrackCamera)
        }
        idle()
        val mainList = act.findViewById<RecyclerView>(R.id.chart_main_userlist)
        val strip = act.findViewById<RecyclerView>(R.id.chart_content_userlist)
        val hostSurface = engine.getUserInfo("host").cameraCanvas.view
        val guestSurface = engine.getUserInfo("g1").cameraCanvas.view
        // upper_screen naming g1 moves g1 into the main list and puts the former main speaker back
        // in the strip after the local user.
        hostCmd("upper_screen", "g1")
        assertEquals(listOf("G1" to guestSurface), rows(mainList))
        assertEquals(listOf("Me" to engine.localCanvas.view, "HOST" to hostSurface), rows(strip))
        // Later updates of the new main speaker land in the main list.
        engine.remoteUnpublish("g1"); idle()
        assertEquals(listOf("G1" to null), rows(mainList))
        // A command naming an unknown user only toasts; both lists stay as they were.
        hostCmd("upper_screen", "nobody")
        assertEquals("未找到该用户，无法切换主屏", toast())
        assertEquals(listOf("G1" to null), rows(mainList))
        assertEquals(2, rows(strip).size)
    }
}
