/*
 * Tests LivePlayActivity by opening it either through MainActivity's "LivePlayActivity" method
 * call or from a built intent, then acting as Dart on the screen's embedded Flutter engine.
 * Messages on FETCH_RTC_ARG_CHANNEL carry the screen's requests to Dart and Dart's replies. Method
 * calls on MAIN_CHANNEL are Dart asking the screen to share, copy, open pages or close its Flutter
 * layer. ShadowMediaPlayer records every source the video opens, EMService supplies the chat room,
 * and each controller built is destroyed newest first after each test.
 */
package com.selvizo.exhibition.live

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMService
import com.hyphenate.chat.EMTextMessageBody
import com.selvizo.exhibition.MainActivity
import com.selvizo.exhibition.R
import com.selvizo.exhibition.cst.MyConstans
import com.selvizo.exhibition.test.OtherFlutterAct
import com.selvizo.exhibition.widget.FavInfoDialog
import com.selvizo.exhibition.widget.ShareDialog
import androidx.recyclerview.widget.RecyclerView
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.util.Timer
import java.util.TimerTask

@RunWith(RobolectricTestRunner::class)
class LivePlayActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built, in build order, so that tearDown can destroy them in reverse.
     */
    private val built = mutableListOf<ActivityController<*>>()
    /**
     * Filled by the MediaPlayer info provider in setUp and cleared only by a test itself, so it
     * lists every source opened so far.
     */
    private val played = mutableListOf<DataSource>()
    /**
     * The channel both for the screen's requests to Dart and for Dart's replies to it.
     */
    private val fetch = MyConstans.FETCH_RTC_ARG_CHANNEL

    /** The arguments Dart gives MainActivity's "LivePlayActivity" call. */
    private val live = mapOf("playType" to "Live", "name" to "Opening", "_id" to "L1", "chatroom_id" to "room1",
        "ownerType" to "EXHIBITOR", "exhibitor_id" to "ex1", "exhibition_id" to "E1", "enterpriseName" to "Acme",
        "start_time" to "2026-05-01 10:00", "m3u8URL" to "file:///tmp/live.m3u8", "StreamURL" to "file:///tmp/live.flv",
        "link_count" to true, "currentTime" to 20)

    /**
     * Signs in as u1, the user_id that the Removed_forcibly command below names. Each source
     * becomes a 60 s clip that prepares at once, so seeks up to 59 s land inside it.
     */
    @Before
    fun setUp() {
        EMService.reset()
        EMService.signIn("u1")
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun tearDown() = built.asReversed().forEach { it.destroy() }

    /**
     * Runs the tasks posted to the main looper, where the screen's callbacks and Dart answers
     * land.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * The controller goes into built before setup, so tearDown destroys it even when setup throws.
     */
    private fun open(intent: Intent): LivePlayActivity =
        Robolectric.buildActivity(LivePlayActivity::class.java, intent).also { built += it }.setup().get().also { idle() }

    /** Extras in the types MainActivity gives them; no start_time, so no timer runs. */
    private fun open(vararg extras: Pair<String, Any>) = open(Intent(app, LivePlayActivity::class.java).apply {
        (live - "start_time" - "currentTime" + extras).forEach { (k, v) -> if (v is Boolean) putExtra(k, v) else putExtra(k, v.toString()) }
    })

    /**
     * The executor of the engine attached to the screen's own FlutterView, not MainActivity's.
     * Each screen's requests to Dart are read here, and Dart's replies are injected here.
     */
    private fun dart(a: LivePlayActivity) = a.mFlutterView.attachedFlutterEngine!!.dartExecutor

    /**
     * Decodes, in send order, every message the executor sent on the given channel, as a map.
     */
    private fun sentOn(ex: DartExecutor, channel: String) =
        ex.sent.filter { it.channel == channel }.map { StandardMessageCodec.INSTANCE.decodeMessage(it.message) as Map<*, *> }

    private fun toDart(a: LivePlayActivity) = sentOn(dart(a), fetch)

    /** Dart's message on FETCH_RTC_ARG_CHANNEL. */
    private fun reply(a: LivePlayActivity, vararg fields: Pair<String, Any?>) =
        dart(a).fromDart(fetch, StandardMessageCodec.INSTANCE.encodeMessage(hashMapOf(*fields))) {}.also { idle() }

    /** Dart's call on MAIN_CHANNEL; the list gathers its answers. */
    private fun call(ex: DartExecutor, method: String, args: Any?) = mutableListOf<Any?>().also { out ->
        ex.fromDart(MyConstans.MAIN_CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))) { r ->
            out += r?.let { StandardMethodCodec.INSTANCE.decodeEnvelope(it) }
        }
        // Idles after the call so that answers posted to the main looper are in the list. A call
        // the screen does not answer gives an empty list.
        idle()
    }

    /**
     * Falls back to the message view of the latest toast's own view when getTextOfLatestToast has
     * no text; it is null if no toast was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun listed(a: LivePlayActivity): List<String> {
        // measure(0, 0) is UNSPECIFIED in both directions, so the list takes its content size and
        // then binds its rows when laid out at 1080 x 1920.
        a.binding.rvMsg.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        return (0 until a.binding.rvMsg.childCount).map { a.binding.rvMsg.getChildAt(it) as ViewGroup }
            .map { row -> row.findViewById<TextView>(R.id.tv_name).text.toString() + row.findViewById<TextView>(R.id.tv_content).text }
    }

    /**
     * The resource id the drawable was created from, so icons can be compared with R.mipmap ids.
     */
    private fun resId(v: android.widget.ImageView) = shadowOf(v.drawable).createdFromResId

    /**
     * Text of the clipboard's first item; the !! fails the test when nothing has been copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun openedFromMainItPlaysChatsAndEnds() {
        // The stored userName "Me" is the name the screen attaches to the chat messages it sends.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.UserInfoModel", "{\"userName\":\"Me\"}").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { built += it }.setup().get()
        val mainDart = main.flutterEngine!!.dartExecutor
        // Sends the call as Dart would and opens the activity MainActivity started, so the extras
        // have the types MainActivity gives them.
        fun fromMain(args: Map<String, Any>): LivePlayActivity {
            mainDart.fromDart(MyConstans.MAIN_CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("LivePlayActivity", args))) {}
            return open(shadowOf(main).nextStartedActivity)
        }
        // The types of the messages sent on MainActivity's executor on this channel. Leaving the
        // live and the room's end are reported there, not on the player's own engine.
        fun posted() = sentOn(mainDart, fetch).map { it["type"] }

        // m3u8URL plays, and the first playing state seeks to currentTime (seconds) in milliseconds.
        val a = fromMain(live)
        assertEquals(listOf(DataSource.toDataSource("file:///tmp/live.m3u8")), played)
        // currentTime 20 becomes a seek to 20 000 ms. Playback may have moved on, so the accepted
        // range runs up to 59 000 ms, just under the 60 000 ms clip.
        assertTrue("position ${a.binding.mVideoView.currentPosition}", a.binding.mVideoView.currentPosition in 20_000L..59_000L)

        // A room message from the IM server is listed; the chat button's dialog sends to the room and lists it.
        EMService.deliver(EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
            setFrom("host"); setTo("room1"); chatType = EMMessage.ChatType.ChatRoom
            addBody(EMTextMessageBody("welcome")); setAttribute("name", "Host")
        })
        idle()
        // A row shows the name attribute, then the full-width colon, then the text.
        assertEquals(listOf("Host：welcome"), listed(a))
        a.binding.layChatWithAnchor.performClick()
        idle()
        val input = a.supportFragmentManager.findFragmentByTag("commentDialog")!!.requireView()
        input.findViewById<EditText>(R.id.comm_et).setText("hello all")
        input.findViewById<View>(R.id.comm_bt).performClick()
        idle()
        // The sent message is read back from room1's local conversation.
        val sent = EMClient.getInstance().chatManager().getConversation("room1")!!.allMessages.last()
        assertEquals("hello all" to EMMessage.ChatType.ChatRoom, (sent.body as EMTextMessageBody).message to sent.chatType)
        assertEquals(listOf("Host：welcome", "Me：hello all"), listed(a))

        // A muted room refuses the chat button.
        EMService.muteAll("room1", true)
        a.binding.layChatWithAnchor.performClick()
        idle()
        assertEquals(a.getString(R.string.chat_room_muted), toast())
        assertNull(a.supportFragmentManager.findFragmentByTag("commentDialog"))

        // The elapsed time runs each second from currentTime.
        for (i in 0 until 60) {
            if (a.binding.tvLiveTime.text.matches(Regex("00:[2-5]\\d"))) break
            Thread.sleep(50); idle()
        }
        assertTrue(a.binding.tvLiveTime.text.toString(), a.binding.tvLiveTime.text.matches(Regex("00:[2-5]\\d")))

        // The title opens the exhibitor's Flutter page.
        a.binding.layTitle.performClick()
        // The title click starts OtherFlutterAct with a route of the form ROUTE_EXHIBITOR?{json},
        // whose id is the exhibitor_id extra, ex1.
        val page = shadowOf(a).nextStartedActivity
        assertEquals(OtherFlutterAct::class.java.name, page.component!!.className)
        val route = page.getStringExtra("route")!!
        assertEquals("ROUTE_EXHIBITOR" to "ex1", route.substringBefore("?") to JSON.parseObject(route.substringAfter("?")).getString("id"))
        val other = Robolectric.buildActivity(OtherFlutterAct::class.java, page).also { built += it }.setup().get()
        // OtherFlutterAct passes the route on as its engine's initial route.
        assertEquals(route, other.flutterEngine!!.navigationChannel.initialRoute)

        // Back closes an open layer first, then leaves and tells the app.
        a.binding.tmpShop.performClick()
        // tmpShop shows the Flutter layer. The first back press hides it (INVISIBLE) and sends
        // Dart "load" without leaving; only the second one finishes and posts playerLeaveLive.
        assertEquals(View.VISIBLE, a.binding.layFlutter.visibility)
        a.onBackPressed()
        assertEquals(View.INVISIBLE to "load", a.binding.layFlutter.visibility to toDart(a).last()["type"])
        assertFalse(a.isFinishing || "playerLeaveLive" in posted())
        a.onBackPressed()
        assertTrue(a.isFinishing && "playerLeaveLive" in posted())

        // StreamURL plays without m3u8URL; the room's destruction ends the screen with toOverLivePage.
        played.clear()
        // A distinct chatroom_id keeps this screen's room events apart from the earlier screen's.
        val b = fromMain(live - "m3u8URL" + ("chatroom_id" to "room2"))
        assertEquals(listOf(DataSource.toDataSource("file:///tmp/live.flv")), played)
        EMService.destroyRoom("room2", "Opening")
        assertTrue(b.isFinishing && "toOverLivePage" in posted())

        // Without an address the toast says so; a Removed_forcibly cmd ends the screen.
        val c = fromMain(live - "m3u8URL" - "StreamURL" + ("playType" to "Meeting") + ("chatroom_id" to "room3"))
        // With neither address the video_url_empty toast shows, and the screen still joins room3
        // for the command below.
        assertEquals(a.getString(R.string.video_url_empty), toast())
        EMService.deliver(EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
            setFrom("host"); setTo("room3"); chatType = EMMessage.ChatType.ChatRoom; addBody(EMCmdMessageBody(""))
            setAttribute("type", MyConstans.Removed_forcibly); setAttribute("user_id", "u1")
        })
        idle()
        // The forced removal finishes the screen and toasts meet_down_already.
        assertTrue(c.isFinishing)
        assertEquals(a.getString(R.string.meet_down_already), toast())
    }

    @Test
    fun leavingPausesTheVideoAndDestroyStopsTheClockAndTheEngine() {
        // This bare intent carries start_time, so the screen's clock timer is scheduled and
        // destroy has something to cancel.
        val c = Robolectric.buildActivity(LivePlayActivity::class.java, Intent(app, LivePlayActivity::class.java)
            .putExtra("playType", "Live").putExtra("m3u8URL", "file:///tmp/live.m3u8").putExtra("start_time", "10:00")).setup()
        val a = c.get().also { idle() }
        val video = a.binding.mVideoView
        assertTrue(video.isPlaying)
        // Pausing the activity pauses the video, and resuming it plays again.
        c.pause()
        assertFalse(video.isPlaying)
        c.resume()
        assertTrue(video.isPlaying)

        val ex = dart(a)
        c.destroy()
        // mTimer is read by reflection. A cancelled java.util.Timer throws IllegalStateException
        // on schedule, which shows that destroy cancelled it.
        val timer = LivePlayActivity::class.java.getDeclaredField("mTimer").apply { isAccessible = true }.get(a) as Timer
        assertThrows(IllegalStateException::class.java) { timer.schedule(object : TimerTask() { override fun run() {} }, 0) }
        // The executor taken before destroy must be gone from DartExecutor.running afterwards.
        assertFalse(ex in DartExecutor.running)
    }

    @Test
    fun openDialogsComeBackToTheRecreatedScreen() {
        val a = open()
        // Opens four dialogs: the comment input, the pre-exchange tip (no tick stored yet), a
        // share sheet and a favourites list with one file.
        a.binding.layChatWithAnchor.performClick()
        a.binding.layChange.performClick()
        ShareDialog(a).show(a.supportFragmentManager, "ShareDialog")
        FavInfoDialog(listOf(mapOf("_id" to "f1", "name" to "Deck", "is_collect" to "0")), a).show(a.supportFragmentManager, "FavInfoDialog")
        idle()
        // recreate() rebuilds the activity, and the fragment manager brings the dialogs back by
        // tag. The checks below show that each one now acts on the new screen b.
        val b = built.last().recreate().get() as LivePlayActivity
        idle()
        fun shown(tag: String) = b.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

        val tip = shown("preExchangeDialog")
        assertEquals(b.getString(R.string.detailTipBeforeExchange), tip.findViewById<TextView>(R.id.tv_content).text.toString())
        tip.findViewById<View>(R.id.lay_sure).performClick()
        // Confirming the tip sends exchange for exhibitor ex1 on b's engine.
        assertEquals(mapOf("type" to "exchange", "id" to "ex1"), toDart(b).last())
        val files = shown("FavInfoDialog").findViewById<RecyclerView>(R.id.rv_data).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        files.getChildAt(0).performClick()
        // A tap on the first file sends favJustForAndroid with that file's _id.
        assertEquals("favJustForAndroid" to "f1", toDart(b).last().let { it["type"] to it["fileid"] })
        shown("ShareDialog").findViewById<View>(R.id.lay_copy).performClick()
        // The copied link names the live's _id, L1, as relation_id.
        assertTrue(clip(), clip().contains("relation_id=L1"))
        val comment = shown("commentDialog")
        comment.findViewById<EditText>(R.id.comm_et).setText("back again")
        comment.findViewById<View>(R.id.comm_bt).performClick()
        // The restored comment dialog still sends to room1.
        assertEquals("back again", (EMClient.getInstance().chatManager().getConversation("room1")!!.allMessages.last().body as EMTextMessageBody).message)
    }

    @Test
    fun formatSecondsShowsMinutesThenHours() {
        // Negative input shows 00:00. Under an hour the form is mm:ss; from an hour on it is
        // hh:mm:ss, and the hours grow past two digits. For example, 3725 s is 1 h 2 min 5 s,
        // giving 01:02:05, and 360000 s is 100 h, giving 100:00:00.
        val a = LivePlayActivity()
        assertEquals(listOf("00:00", "00:00", "00:59", "01:00", "59:59", "01:00:00", "01:02:05", "100:00:00"),
            listOf(-3L, 0L, 59L, 60L, 3599L, 3600L, 3725L, 360000L).map { a.formatSeconds(it) })
    }

    @Test
    fun shareAnswersWithItsStateAndCopyPutsTheLinkOnTheClipboard() {
        val a = open("bg_img" to "file:///tmp/bg.png")
        val ex = dart(a)
        // Nothing takes ACTION_SEND yet: the call is answered with the error state.
        val args = mapOf("type" to "QQ", "title" to "T", "image" to "file:///tmp/i.png", "url" to "http://127.0.0.1/l")
        assertEquals("error", (call(ex, "share", args).single() as Map<*, *>)["state"])
        // Registering one activity for text/plain ACTION_SEND lets the same call go through as a
        // chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "x.share"; name = "x.share.Send" } })
        // The answer is a single map with the success message and state. The chooser wraps an
        // ACTION_SEND whose text is the title, a newline, then the url.
        assertEquals(listOf(mapOf("msg" to a.getString(R.string.common_share_succ), "state" to "success")), call(ex, "share", args))
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("T\nhttp://127.0.0.1/l", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // An unknown platform shares nothing and gives no answer.
        assertEquals(emptyList<Any?>(), call(ex, "share", args + ("type" to "Mail")))
        assertNull(shadowOf(a).nextStartedActivity)

        // The share sheet builds the page link with the exhibition Dart named; copy gives the same link.
        call(ex, "CurnExhibitnId", "E9")
        ShareDialog(a).show(a.supportFragmentManager, "share")
        idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("share")!!.requireView()
        sheet.findViewById<View>(R.id.lay_wechat).performClick()
        idle()
        // The query joins this screen's values: exhibitionId from the Dart call, relation_id from
        // _id, and type and exhibitorId matching the ownerType and exhibitor_id extras;
        // X-Access-Lang is empty here.
        val link = "https://share.example/702870e2b36736a27f1512c8012f5f83?X-Access-Lang=&exhibitionId=E9&relation_id=L1" +
            "&type=EXHIBITOR&exhibitorId=ex1&source=APP"
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The wechat item shares the name extra and the link, one per line.
        assertEquals("Opening\n$link", send.getStringExtra(Intent.EXTRA_TEXT))
        sheet.findViewById<View>(R.id.lay_copy).performClick()
        assertEquals(link, clip())
        // Dart's copyLink puts its text there.
        call(ex, "copyLink", "http://127.0.0.1/page")
        // copyLink replaces the clipboard text and shows the live_copy_succ toast.
        assertEquals("http://127.0.0.1/page" to a.getString(R.string.live_copy_succ), clip() to toast())
    }

    @Test
    fun dartCallsOpenPagesAndCloseTheLayer() {
        val a = open("owner_id" to "O1", "exhibitorId" to "G1")
        val ex = dart(a)
        // goodsUrl opens its url with ACTION_VIEW; an empty url only toasts live_copy_line_error
        // and starts nothing.
        call(ex, "goodsUrl", mapOf("url" to "http://127.0.0.1/goods"))
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/goods", view.action to view.dataString)
        call(ex, "goodsUrl", mapOf("url" to ""))
        assertEquals(a.getString(R.string.live_copy_line_error), toast())
        assertNull(shadowOf(a).nextStartedActivity)

        // navToFlutter starts a ROUTE_REPORT page. Its JSON query merges Dart's data with ownerId
        // from the owner_id extra and exhibitorId from the exhibitorId extra.
        call(ex, "navToFlutter", mapOf("data" to mapOf("reportTargetId" to "L1")))
        val route = shadowOf(a).nextStartedActivity.getStringExtra("route")!!
        assertEquals("ROUTE_REPORT", route.substringBefore("?"))
        assertEquals(mapOf("reportTargetId" to "L1", "ownerId" to "O1", "exhibitorId" to "G1"), JSON.parseObject(route.substringAfter("?")))

        // The share button opens the layer 300dp high; Dart's exit closes it and returns Dart to its idle page.
        a.binding.ivShare.performClick()
        assertEquals(View.VISIBLE, a.binding.layFlutter.visibility)
        // 300 dp in px, rounded to the nearest pixel by the +0.5: 300 at density 1.0 and 600 at
        // 2.0.
        assertEquals((300 * a.resources.displayMetrics.density + 0.5f).toInt(), a.binding.layFlutter.layoutParams.height)
        assertEquals("navToShare", toDart(a).last()["type"])
        call(ex, "exit", null)
        assertEquals(View.INVISIBLE, a.binding.layFlutter.visibility)
        // -1 means the FlutterView has been detached from the layer.
        assertEquals(-1, a.binding.layFlutter.indexOfChild(a.mFlutterView))
        assertEquals(mapOf("type" to "load"), toDart(a).last())
    }

    @Test
    fun dartRepliesSetFavouriteAndExchangeLooksAndATapOnFavOpensThePanel() {
        val a = open()
        val orange = a.getColor(R.color.main_orange)
        val white = a.getColor(R.color.white)
        // On opening, the screen asks Dart once for exchangeState of ex1, and fav stays disabled
        // until the favourite data arrives.
        assertEquals(listOf(mapOf("type" to "exchangeState", "id" to "ex1")), toDart(a))
        assertFalse(a.binding.layFav.isEnabled)

        // exchangeState marks the card exchanged and loads the favourite data in the background.
        reply(a, "type" to "exchangeState", "code" to "0", "info" to true)
        assertEquals(R.mipmap.ic_changed to orange, resId(a.binding.ivExchange) to a.binding.tvExchange.currentTextColor)
        val fetchLiving = mapOf("type" to "fetchLivingData", "relation_id" to "L1", "relation_name" to "Opening", "follow_type" to "live")
        assertEquals(fetchLiving, toDart(a).last())
        a.binding.layChange.performClick()
        // Once exchanged, the exchange button only toasts play_exchanged.
        assertEquals(a.getString(R.string.play_exchanged), toast())

        reply(a, "type" to "favState", "code" to "0", "info" to true)
        assertEquals(a.getString(R.string.play_collected), a.binding.tvFav.text.toString())
        reply(a, "type" to "favState", "code" to "1", "err" to "e1")
        // Each failure toast appends err to a resource string; only the failed favDo puts "--"
        // between them.
        assertEquals(a.getString(R.string.play_collect_get_error) + "e1", toast())
        reply(a, "type" to "favUndo", "code" to "0")
        assertEquals(a.getString(R.string.play_collect) to white, a.binding.tvFav.text.toString() to a.binding.tvFav.currentTextColor)
        reply(a, "type" to "favDo", "code" to "0")
        assertEquals(a.getString(R.string.play_collected) to orange, a.binding.tvFav.text.toString() to a.binding.tvFav.currentTextColor)
        reply(a, "type" to "favDo", "code" to "1", "err" to "e2")
        assertEquals(a.getString(R.string.play_collect_error) + "--e2", toast())
        reply(a, "type" to "favUndo", "code" to "1", "err" to "e3")
        assertEquals(a.getString(R.string.play_cancel_error) + "e3", toast())

        // The background fetchLivingData reply enables the button and shows the faved icon, without the panel.
        val files = listOf(mapOf("_id" to "f1", "name" to "Deck", "is_collect" to "1"))
        // This reply answers the request made in the background, so it enables fav and sets the
        // icon from is_collect "1" without opening the panel.
        reply(a, "type" to "fetchLivingData", "code" to "0", "files" to files)
        assertTrue(a.binding.layFav.isEnabled)
        assertEquals(R.mipmap.ic_faved, resId(a.binding.ivFav))
        assertEquals(View.INVISIBLE, a.binding.layFlutter.visibility)
        // After a tap on fav, the same reply opens the favourites panel full height.
        a.binding.layFav.performClick()
        // The tap sends the same fetchLivingData request again.
        assertEquals(fetchLiving, toDart(a).last())
        // This time the reply opens the layer at MATCH_PARENT and forwards the request to Dart as
        // navToFavData.
        reply(a, "type" to "fetchLivingData", "code" to "0", "files" to files)
        assertEquals(View.VISIBLE, a.binding.layFlutter.visibility)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.binding.layFlutter.layoutParams.height)
        assertEquals(fetchLiving + ("type" to "navToFavData"), toDart(a).last())
        // The wait dialog shown during the request has been closed by the time the panel opens.
        assertFalse("the wait dialog still covers the panel", ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tickedTipSkipsTheDialogOnTheNextExchange() {
        val a = open()
        val exchange = mapOf("type" to "exchange", "id" to "ex1")
        a.binding.layChange.performClick()
        idle()
        val tip = a.supportFragmentManager.findFragmentByTag("preExchangeDialog")!!.requireView()
        // The tick is stored when the tip is confirmed, so later exchanges skip the tip.
        tip.findViewById<View>(R.id.ck_notify).performClick()
        tip.findViewById<View>(R.id.lay_sure).performClick()
        idle()
        assertEquals(exchange, toDart(a).last())
        // A failed exchange toasts play_exchange_error followed by err.
        reply(a, "type" to "exchange", "code" to "1", "err" to "busy")
        assertEquals(a.getString(R.string.play_exchange_error) + "busy", toast())

        // The ticked box is read back: no dialog, the exchange goes straight to Dart.
        val before = toDart(a).size
        a.binding.layChange.performClick()
        idle()
        assertNull(a.supportFragmentManager.findFragmentByTag("preExchangeDialog"))
        assertEquals(listOf(exchange), toDart(a).drop(before))
        reply(a, "type" to "exchange", "code" to "0")
        // A successful exchange reply swaps the icon to ic_changed.
        assertEquals(R.mipmap.ic_changed, resId(a.binding.ivExchange))
    }
}
