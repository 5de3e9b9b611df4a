/*
 * Launches VideoMetingActivity under Robolectric with the extras the screen reads. It then checks,
 * through the shared AliRtcEngine instance, that the screen bound its local preview, wired its
 * four call buttons and joined the channel with those extras. The permissions and the stored
 * Flutter user info are put in place before the activity is built, because the join reads them.
 */
package com.selvizo.exhibition.im

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import com.alivc.rtc.AliRtcEngine
import com.hyphenate.chat.EMService
import com.selvizo.exhibition.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoMetingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // EMService is reached through static calls, so its state is reset before each test rather
        // than carried over from an earlier one.
        EMService.reset()
    }

    @Test
    fun startsWithItsExtrasShowsItsBindingAndJoinsTheChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.UserInfoModel", "{\"userName\":\"王五\"}").commit()
        // timestamp travels as a String extra, yet the assertion below expects the Long
        // 1_700_000_000L in authInfo, so the screen converts it on the way.
        val intent = Intent(app, VideoMetingActivity::class.java).putExtra("appid", "app-1")
            .putStringArrayListExtra("gslb", arrayListOf("file:///gslb"))
            .putExtra("nonce", "n-1").putExtra("timestamp", "1700000000").putExtra("token", "tk-1")
            .putExtra("userid", "42").putExtra("channelId", "room-7")
        val controller = Robolectric.buildActivity(VideoMetingActivity::class.java, intent).setup()
        // Runs the tasks posted to the main looper during setup, such as the join toast, so they
        // have happened before the checks.
        shadowOf(getMainLooper()).idle()
        val act = controller.get()
        // getInstance hands back the engine the activity used, which the assertSame on the preview
        // view confirms, so its state shows what the screen did.
        val engine = AliRtcEngine.getInstance(app)

        // The preview and the buttons wired by the screen are the ones on screen.
        assertSame(act.findViewById<View>(R.id.sf_local_view), engine.localCanvas.view)
        for (id in listOf(R.id.c1_cancel, R.id.c2_answer, R.id.c3_hang_up, R.id.c4_hands_up)) {
            assertTrue(act.findViewById<View>(id).hasOnClickListeners())
        }

        assertTrue(engine.isPreviewing)
        assertTrue(engine.isInChannel)
        assertTrue(engine.isAutoPublish && engine.isAutoSubscribe)
        // Each extra lands in one authInfo field: channelId becomes conferenceId and userid
        // becomes userId.
        val auth = engine.authInfo
        assertEquals(listOf("app-1", "n-1", "tk-1", "room-7", "42", 1_700_000_000L),
            listOf(auth.appid, auth.nonce, auth.token, auth.conferenceId, auth.userId, auth.timestamp))
        assertArrayEquals(arrayOf("file:///gslb"), auth.gslb)
        assertEquals("王五", engine.displayName)
        // The expected text is read from the live_join_succ resource, so the check holds in any
        // locale.
        assertEquals(app.getString(R.string.live_join_succ), ShadowToast.getTextOfLatestToast())
        // Destroying the controller releases the screen before the next test resets EMService.
        controller.destroy()
    }
}
