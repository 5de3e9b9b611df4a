/*
 * Plays a recorded stream: onCreate reads two URL extras from the intent, then initPlayer hands
 * the m3u8 one to a VideoView with a standard controller and starts it. The lifecycle callbacks
 * pause, resume and release the player, and back presses go to the player first.
 */
package com.selvizo.exhibition.live

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dueeeke.videocontroller.StandardVideoController
import com.dueeeke.videoplayer.player.VideoView
import com.selvizo.exhibition.R

class LiveBackPlayerActivity : AppCompatActivity() {

    private var StreamURL: String? = null
    private var m3u8URL: String? = null

    private lateinit var mVideoView: VideoView<*>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livebackplayer)
        mVideoView=findViewById(R.id.mVideoView)
        StreamURL=intent.getStringExtra("StreamURL")
        m3u8URL=intent.getStringExtra("m3u8URL")
        initPlayer()
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        // m3u8URL is null when the intent lacks that extra.
        mVideoView.setUrl(m3u8URL)

        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("标题", false)
        mVideoView.setVideoController(controller)
        mVideoView.start()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mVideoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView.release()
    }

    override fun onBackPressed() {
        // The activity handles the back press only when the player does not consume it.
        if (!mVideoView.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
