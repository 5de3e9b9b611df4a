/*
 * Exercises MainActivity's upgrade check against a version description written to a temporary
 * folder and named by the system property mpaas.upgrade.url. publish writes both the package and
 * the JSON, and startAndCheck opens the activity, drains the main looper, and returns the newest
 * alert dialog. The tests cover an optional update that downloads with progress and then installs,
 * and a forced update whose package is already cached and installs at once. They also cover the
 * case where a second check shows no new dialog. Each opened controller is kept in screens and
 * destroyed after the test.
 */
package com.selvizo.exhibition.upgrade

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.hyphenate.chat.EMService
import com.selvizo.exhibition.MainActivity
import com.selvizo.exhibition.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The bytes follow their index, wrapping past 127, so a truncated or shuffled copy fails the
     * byte comparison in assertInstalls.
     */
    private val pkg = ByteArray(100_000) { it.toByte() }
    private val memo = "修复了直播卡顿"

    @Before
    fun setUp() = EMService.reset()

    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.destroy() }
        // Clearing the property keeps a published URL from leaking into the next test.
        System.clearProperty("mpaas.upgrade.url")
    }

    /** The version description on this machine, with the package it points at. */
    private fun publish(version: String, force: Boolean) {
        val apk = tmp.newFile("app-$version.apk").apply { writeBytes(pkg) }
        val json = tmp.newFile("version-$version.json")
        // downloadURL is a file: URI, so the package is read from the temporary folder;
        // forceUpdate false is expected to give a cancelable dialog and true a non-cancelable one.
        json.writeText("""{"upgradeVersion":"$version","guideMemo":"$memo","downloadURL":"${apk.toURI()}","forceUpdate":$force}""")
        System.setProperty("mpaas.upgrade.url", json.toURI().toString())
    }

    /** Starts the app, runs the check, and returns the update dialog it shows. */
    private fun startAndCheck(): AlertDialog? {
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling runs the tasks the check posted to the main thread, so its dialog exists before
        // it is read.
        shadowOf(getMainLooper()).idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun assertUpdateDialog(dialog: AlertDialog, cancelable: Boolean) {
        assertEquals(app.getString(R.string.update_title_tip), shadowOf(dialog).title)
        assertEquals(memo, shadowOf(dialog).message)
        assertEquals(cancelable, shadowOf(dialog).isCancelable)
    }

    private fun assertInstalls(intent: Intent?, apk: File) {
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The install intent must point at the cached copy, and that copy must hold exactly the
        // published bytes.
        assertEquals(Uri.fromFile(apk), intent.data)
        assertArrayEquals(pkg, apk.readBytes())
    }

    @Test
    fun newVersionIsDownloadedWithProgressThenInstalled() {
        publish("2.0", false)
        val update = startAndCheck()!!
        assertUpdateDialog(update, cancelable = true)
        // The positive button starts the download, and a progress dialog titled update_title_ing
        // replaces the prompt.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        val tip = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.update_title_ing), shadowOf(tip).title)
        var install: Intent? = null
        // The download completes off the main thread, so this polls up to 500 times with 10 ms
        // sleeps, about 5 s, idling each round so posted progress and completion run.
        for (i in 0 until 500) {
            shadowOf(getMainLooper()).idle()
            install = shadowOf(app).nextStartedActivity
            if (install != null) break
            Thread.sleep(10)
        }
        // The final progress text is the update_ing_content_2 prefix followed by "100%".
        assertEquals(app.getString(R.string.update_ing_content_2) + "100%", (shadowOf(tip).view as TextView).text.toString())
        assertInstalls(install, File(app.cacheDir, "upgrade-2.0.apk"))
    }

    @Test
    fun downloadedPackageInstallsAtOnceAndNothingShowsWithoutNewerVersion() {
        publish("2.0", true)
        // The package is put at the cache path named after the version beforehand, so a single
        // idle after the click is enough for the install intent.
        val apk = File(app.cacheDir, "upgrade-2.0.apk").apply { writeBytes(pkg) }
        val update = startAndCheck()!!
        assertUpdateDialog(update, cancelable = false)
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertInstalls(shadowOf(app).nextStartedActivity, apk)

        val last = ShadowAlertDialog.getLatestAlertDialog()
        publish("1.0", false)
        // Returning the same dialog object means no new dialog was shown, first for version "1.0"
        // and then with no URL set at all.
        assertSame(last, startAndCheck())
        System.clearProperty("mpaas.upgrade.url")
        assertSame(last, startAndCheck())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
