/*
 * For both share callback activities, asserts that the manifest marks them exported and that an
 * explicit intent resolves to that same component. It then starts each one through setup and
 * checks that its window is attached and that it is not finishing, then destroys it.
 */
package com.selvizo.exhibition.share

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.selvizo.exhibition.apshare.ShareEntryActivity
import com.selvizo.exhibition.ddshare.DDShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShareCallbacksTest {

    @Test
    fun shareCallbackScreensAreExportedAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        for (screen in listOf(ShareEntryActivity::class.java, DDShareActivity::class.java)) {
            val component = ComponentName(app, screen)
            // The share apps reach these screens from outside by their names.
            assertTrue(app.packageManager.getActivityInfo(component, 0).exported)
            // Rebuilding a ComponentName from the resolved info compares both package and class
            // name in one assertion.
            assertEquals(component, app.packageManager.resolveActivity(Intent().setComponent(component), 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) })
            // The cast is needed because the list's element type is only a wildcard Class of
            // Activity.
            val controller = Robolectric.buildActivity(screen as Class<Activity>, Intent().setComponent(component)).setup()
            assertTrue(controller.get().window.decorView.isAttachedToWindow)
            // A screen that finished itself during setup would fail here even though it opened.
            assertFalse(controller.get().isFinishing)
            controller.destroy()
        }
    }
}
