/*
 * Checks that LiveBackPlayerActivity plays the m3u8URL extra rather than StreamURL, that the
 * VideoView's play state follows the activity lifecycle, and that back leaves full screen before
 * it finishes the screen. The MediaPlayer info provider records each data source the player opens
 * and reports it as a playable clip.
 */
package com.selvizo.exhibition.live

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dueeeke.videoplayer.player.VideoView
import com.selvizo.exhibition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView

@RunWith(RobolectricTestRunner::class)
class LiveBackPlayerActivityTest {

    /**
     * Returns the view followed by all its descendants, depth first, so the controller and the
     * title TextView are found however deeply the player nests them.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun playsReplayPausesWithScreenAndBackLeavesPlayerFirst() {
        val played = mutableListOf<DataSource>()
        // MediaInfo(60_000, 0) gives every source a 60 000 ms duration and no preparation delay,
        // so playback starts as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val url = "file:///sdcard/replay/index.m3u8"
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveBackPlayerActivity::class.java)
            .putExtra("StreamURL", "file:///sdcard/other.flv").putExtra("m3u8URL", url)
        val controller = Robolectric.buildActivity(LiveBackPlayerActivity::class.java, intent).setup()
        shadowOf(getMainLooper()).idle()
        val act = controller.get()
        val video = act.findViewById<VideoView<*>>(R.id.mVideoView)
        // Exactly one source was opened, the m3u8 one, even though StreamURL was also given.
        assertEquals(listOf(DataSource.toDataSource(url)), played)
        assertEquals(BaseVideoView.STATE_PLAYING, video.currentPlayState)
        val views = all(video)
        assertTrue(views.any { it is StandardVideoController })
        assertTrue(views.any { it is TextView && it.text.toString() == "标题" })

        controller.pause()
        assertEquals(BaseVideoView.STATE_PAUSED, video.currentPlayState)
        controller.resume()
        assertEquals(BaseVideoView.STATE_PLAYING, video.currentPlayState)

        // The first back press only leaves full screen and the activity stays open; the second one
        // finishes it.
        video.startFullScreen()
        act.onBackPressed()
        assertFalse(video.isFullScreen)
        assertFalse(act.isFinishing)
        act.onBackPressed()
        assertTrue(act.isFinishing)

        // Pausing, stopping and destroying in lifecycle order returns the player to STATE_IDLE.
        controller.pause().stop().destroy()
        assertEquals(BaseVideoView.STATE_IDLE, video.currentPlayState)
    }
}
