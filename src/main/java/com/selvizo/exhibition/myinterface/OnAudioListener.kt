/*
 * Callbacks for audio start, stop with duration and file path, and volume ratio.
 */
package com.selvizo.exhibition.myinterface

interface OnAudioListener {
    //开始播放录音
    fun startAudio()

    //停止播放录音
    fun stopAudio(time: Long, filePath: String)

    //获取录音音量
    fun getRatio(ratio: Double)
}
