/*
 * Drives three Flutter host activities under Robolectric. A button in TestAct launches
 * OtherFlutterAct, which must start on ROUTE_SETTING. OtherFlutterByFragment must hold exactly one
 * FlutterFragment in its container, also on ROUTE_SETTING, after a recreate as well.
 * OtherFlutterByView must map intent extras to the initial route and to Dart VM flags, answer
 * "increment" messages while counting them, and take its executor out of DartExecutor.running on
 * destroy.
 */
package com.selvizo.exhibition.test

import android.content.Intent
import android.widget.Button
import com.selvizo.exhibition.R
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StringCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlutterHostsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun testActButtonOpensOtherFlutterActOnSetting() {
        val test = Robolectric.buildActivity(TestAct::class.java).setup()
        test.get().findViewById<Button>(R.id.button).performClick()
        // nextStartedActivity returns and consumes the intent the click recorded; the same intent
        // is reused to build the target, so its extras reach it.
        val started = shadowOf(test.get()).nextStartedActivity
        assertEquals(OtherFlutterAct::class.java.name, started.component!!.className)
        val other = Robolectric.buildActivity(OtherFlutterAct::class.java, started).setup()
        assertEquals("ROUTE_SETTING", other.get().flutterEngine.navigationChannel.initialRoute)
        other.destroy()
        test.destroy()
    }

    @Test
    fun fragmentHostShowsOneFlutterFragmentOnSettingAcrossRecreation() {
        val controller = Robolectric.buildActivity(OtherFlutterByFragment::class.java).setup()
        // The checks run on the first instance and again on the recreated one, so a restored
        // fragment plus a newly added one would show a count of 2.
        repeat(2) {
            val fragments = controller.get().supportFragmentManager.fragments
            assertEquals(1, fragments.size)
            val fragment = fragments[0] as FlutterFragment
            assertEquals(R.id.fragment_container, fragment.id)
            // The route is read through the engine attached to the fragment's FlutterView, tying
            // the view to the engine that has the route.
            assertEquals("ROUTE_SETTING", (fragment.view as FlutterView).attachedFlutterEngine!!.navigationChannel.initialRoute)
            controller.recreate()
        }
        controller.destroy()
    }

    @Test
    fun viewHostRunsRouteWithFlagsAndCountsIncrements() {
        // Each boolean extra set to true is expected to become a "--" flag, in this order:
        // trace-startup, then enable-dart-profiling.
        val intent = Intent(app, OtherFlutterByView::class.java).putExtra("route", "ROUTE_MINE")
            .putExtra("trace-startup", true).putExtra("enable-dart-profiling", true)
        val controller = Robolectric.buildActivity(OtherFlutterByView::class.java, intent).setup()
        val act = controller.get()
        val engine = act.findViewById<FlutterView>(R.id.flutter_view).attachedFlutterEngine!!
        assertSame(act.flutterEngine, engine)
        assertEquals("ROUTE_MINE", engine.navigationChannel.initialRoute)
        assertArrayEquals(arrayOf("--trace-startup", "--enable-dart-profiling"), engine.dartVmArgs)
        // setup runs the activity through onResume, so the lifecycle channel must report
        // "resumed".
        assertEquals("resumed", engine.lifecycleChannel.state)

        val replies = mutableListOf<String?>()
        repeat(2) {
            // fromDart delivers a StringCodec message on the "increment" channel; the callback
            // decodes each reply into the list.
            engine.dartExecutor.fromDart("increment", StringCodec.INSTANCE.encodeMessage("ping")) { r ->
                replies += StringCodec.INSTANCE.decodeMessage(r)
            }
        }
        // Two messages give a count of 2, each answered with an empty string.
        assertEquals(2, act.counter)
        assertEquals(listOf("", ""), replies)
        controller.destroy()
        assertFalse(engine.dartExecutor in DartExecutor.running)
    }
}
