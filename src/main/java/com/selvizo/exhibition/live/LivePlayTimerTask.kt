/*
 * Runs on a Timer thread: computes the seconds since the activity's start time (!! throws if
 * unset), formats them and posts the text to the UI thread, where views must change.
 */
package com.selvizo.exhibition.live

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

import java.util.TimerTask

class LivePlayTimerTask(val activity: LivePlayActivity):TimerTask() {
    override fun run() {
        val curMillis = System.currentTimeMillis()
        val seconds = TimeUtils.getTimeSpan(curMillis,activity.mLive_StartTime!!.toLong(),TimeConstants.SEC)
        val playTime = activity.formatSeconds(seconds)

        activity.runOnUiThread {
            activity.binding.tvLiveTime.text = playTime
        }
    }
}
