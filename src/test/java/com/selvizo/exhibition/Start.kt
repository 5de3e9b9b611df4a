/*
 * Opens the activity named by the screen system property under Robolectric, with intent extras
 * taken from the extras JSON property. It then prints the view tree and saves a PNG of the drawn
 * window. Missing properties fall back to MainActivity and no extras.
 */
package com.selvizo.exhibition

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSON
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The README's start command (not one of the tests): `mvn -B test -Dtest=Start -Dscreen=<class> -Dextras=<json>`
 * opens the screen under Robolectric, prints its view tree and writes target/screen-<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    @Test
    fun start() {
        val screen = System.getProperty("screen") ?: "MainActivity"
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName("com.selvizo.exhibition.$screen"))
        // Each JSON value picks an extra type: booleans stay boolean, every number becomes a long,
        // arrays become string lists, and anything else becomes its string form. For example,
        // {"currentTime":5,"gslb":["g1"]} gives a long 5 and a one-item list.
        JSON.parseObject(System.getProperty("extras") ?: "{}").forEach { (key, value) ->
            when (value) {
                is Boolean -> intent.putExtra(key, value)
                is Number -> intent.putExtra(key, value.toLong())
                is List<*> -> intent.putStringArrayListExtra(key, ArrayList(value.map { it.toString() }))
                else -> intent.putExtra(key, value.toString())
            }
        }
        // The host's media player plays any address as a one-minute video.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        // Idling runs the work queued during startup before the view tree is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        print(root, "")
        // Width and height are kept at 1 or more, because Bitmap.createBitmap rejects a zero size
        // for a view that was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Only the simple class name goes into the file name, so a screen of "sub.Foo" writes
        // screen-Foo.png.
        val png = File("target/screen-${screen.substringAfterLast('.')}.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // The entry-name lookup can fail for an ID missing from the resources, so the name falls
        // back to an empty string.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val visibility = when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        println("$indent${view.javaClass.name} $id$text $visibility")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
