/*
 * Drives FlutterActFromLive through Robolectric to check two things: how intent extras become the
 * Flutter engine's initial route, and how the screen answers calls that arrive on its channels as
 * if from Dart. Each case builds the activity with string extras through open and reads the engine
 * attached to its FlutterView with engineOf. It then feeds encoded messages straight into that
 * engine's DartExecutor. Permission replies can come later, after onRequestPermissionsResult, so
 * those cases keep their own reply list instead of using call, which only sees a reply given
 * before fromDart returns.
 */
package com.selvizo.exhibition.fluttercontainer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.selvizo.exhibition.R
import com.selvizo.exhibition.cst.MyConstans
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlutterActFromLiveTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The three permissions the screen is expected to ask for, in this order; the third is the
     * audio one that the partly refused answer below denies.
     */
    private val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * Creates, starts and resumes the activity with each pair put as a string extra, and returns
     * the controller so the case can destroy it.
     */
    private fun open(vararg extras: Pair<String, String>) = Robolectric.buildActivity(FlutterActFromLive::class.java,
        Intent(app, FlutterActFromLive::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }).setup()

    /**
     * Null when the screen attached no engine, which is how refused parameters show up.
     */
    private fun engineOf(act: FlutterActFromLive) = act.findViewById<FlutterView>(R.id.flutter_view).attachedFlutterEngine

    /**
     * Sends a method call with no arguments as Dart would and returns the decoded result. The "no
     * reply" start value remains when the screen defers its answer, because only a reply given
     * inside fromDart is seen.
     */
    private fun call(ex: DartExecutor, method: String): Any? {
        var out: Any? = "no reply"
        ex.fromDart(MyConstans.MAIN_CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, null))) { r ->
            out = StandardMethodCodec.INSTANCE.decodeEnvelope(r!!)
        }
        return out
    }

    /**
     * Falls back to the message view of the latest toast when that toast carries no text of its
     * own.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun routesOpenTheirFlutterPageAndEmptyParametersAreRefused() {
        open("route" to "exhibitor", "exhibitorId" to "42").apply {
            // An exhibitor route becomes ROUTE_EXHIBITOR, with the id as a JSON string and an
            // empty type in the query.
            assertEquals("ROUTE_EXHIBITOR?{\"id\":\"42\",\"type\":\"\"}", engineOf(get())!!.navigationChannel.initialRoute)
        }.destroy()
        open("route" to "ROUTE_REPORT", "data" to "{\"id\":7}").apply {
            assertEquals("ROUTE_REPORT?{\"id\":7}", engineOf(get())!!.navigationChannel.initialRoute)
        }.destroy()
        // An empty exhibitorId, or a report route without data, must leave the engine unattached
        // and show the act_empty toast.
        for (extras in listOf(arrayOf("route" to "exhibitor", "exhibitorId" to ""), arrayOf("route" to "ROUTE_REPORT"))) {
            ShadowToast.reset()
            open(*extras).apply {
                // Idles the main looper so a toast posted during setup is shown before it is read.
                shadowOf(getMainLooper()).idle()
                assertNull(engineOf(get()))
                assertEquals(app.getString(R.string.act_empty), toast())
            }.destroy()
        }
    }

    @Test
    fun mainChannelAnswersPermissionAndNativeBackCloses() {
        val controller = open("route" to "exhibitor", "exhibitorId" to "42")
        val act = controller.get()
        val ex = engineOf(act)!!.dartExecutor

        // Not granted: the three permissions are asked for, and the user's answer is the reply.
        val replies = mutableListOf<Any?>()
        ex.fromDart(MyConstans.MAIN_CHANNEL, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("permission", null))) { r ->
            replies += StandardMethodCodec.INSTANCE.decodeEnvelope(r!!)
        }
        val request = shadowOf(act).lastRequestedPermission
        // The screen must see this same request code when the result comes back, so it is passed
        // unchanged below.
        assertEquals(17, request.requestCode)
        assertEquals(perms.toList(), request.requestedPermissions.toList())
        assertEquals(emptyList<Any?>(), replies)
        act.onRequestPermissionsResult(17, perms, IntArray(3) { PackageManager.PERMISSION_GRANTED })
        assertEquals(listOf(mapOf("result" to true)), replies)
        // Audio refused, or all refused for good (no rationale due): false.
        val (granted, denied) = PackageManager.PERMISSION_GRANTED to PackageManager.PERMISSION_DENIED
        // Each answer uses a fresh screen, since the first screen's request has already been
        // answered.
        for (answer in listOf(intArrayOf(granted, granted, denied), IntArray(3) { denied })) {
            val other = open("route" to "exhibitor", "exhibitorId" to "7")
            val answers = mutableListOf<Any?>()
            engineOf(other.get())!!.dartExecutor.fromDart(MyConstans.MAIN_CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall("permission", null))) { r -> answers += StandardMethodCodec.INSTANCE.decodeEnvelope(r!!) }
            other.get().onRequestPermissionsResult(17, perms, answer)
            assertEquals(listOf(mapOf("result" to false)), answers)
            other.destroy()
        }

        // Granted already: answered at once.
        shadowOf(app).grantPermissions(*perms)
        assertEquals(mapOf("result" to true), call(ex, "permission"))

        // The rtc channel acknowledges maps only.
        val acks = mutableListOf<Any?>()
        ex.fromDart(MyConstans.FETCH_RTC_ARG_CHANNEL, StandardMessageCodec.INSTANCE.encodeMessage(mapOf("type" to "userHead"))) { r ->
            acks += StandardMessageCodec.INSTANCE.decodeMessage(r)
        }
        ex.fromDart(MyConstans.FETCH_RTC_ARG_CHANNEL, StandardMessageCodec.INSTANCE.encodeMessage("text")) { r -> acks += r }
        // The map gets "finish--" back; the plain string has had no reply by this check, so
        // nothing else is added.
        assertEquals(listOf("finish--"), acks)

        assertTrue(!act.isFinishing)
        call(ex, "NativeBack")
        assertTrue(act.isFinishing)
        controller.destroy()
        // The engine the screen made goes with it.
        assertFalse(ex in DartExecutor.running)
    }
}
