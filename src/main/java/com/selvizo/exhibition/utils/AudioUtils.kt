/*
 * Drives one MediaRecorder at a time. startRecord creates it, has it write AMR-NB audio to a new
 * cache file, and schedules a main-looper task that polls the amplitude. stopRecord cancels that
 * task, stops and releases the recorder, and reports the elapsed milliseconds and the file path.
 * The recorder field is the shared state: the poller and stopRecord both return early once it is
 * null.
 */
package com.selvizo.exhibition.utils

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.Utils
import com.selvizo.exhibition.myinterface.OnAudioListener

import java.io.File

import kotlin.math.log10

/**
 * Records voice to a file in the cache dir and reports start, stop and the volume.
 */
class AudioUtils {

    private var audioListener: OnAudioListener? = null
    private var mediaRecorder: MediaRecorder? = null
    private var filePath = ""
    private var startTime = 0L
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reports the volume in dB every 100 ms while recording.
     */
    private val updateRatio = object : Runnable {
        override fun run() {
            val recorder = mediaRecorder ?: return
            val amplitude = recorder.maxAmplitude.toDouble()
            // maxAmplitude is the peak since the previous call, so each tick covers roughly the
            // last 100 ms. An amplitude of 1000 gives 20·log10(1000) = 60 dB, while 0 or 1 give
            // 0.0, so log10 never receives zero.
            audioListener?.getRatio(if (amplitude > 1) 20 * log10(amplitude) else 0.0)
            handler.postDelayed(this, 100)
        }
    }

    fun setAudioListener(l: OnAudioListener) {
        audioListener = l
    }

    fun startRecord() {
        filePath = File(Utils.getApp().cacheDir, "voice_${System.currentTimeMillis()}.amr").absolutePath
        val recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        recorder.setOutputFile(filePath)
        recorder.prepare()
        recorder.start()
        mediaRecorder = recorder
        startTime = System.currentTimeMillis()
        audioListener?.startAudio()
        handler.postDelayed(updateRatio, 100)
    }

    fun stopRecord() {
        val recorder = mediaRecorder ?: return
        handler.removeCallbacks(updateRatio)
        recorder.stop()
        recorder.release()
        mediaRecorder = null
        audioListener?.stopAudio(System.currentTimeMillis() - startTime, filePath)
    }
}
