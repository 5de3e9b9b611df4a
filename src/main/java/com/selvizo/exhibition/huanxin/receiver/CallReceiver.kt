/*
 * Copies the call extras of a broadcast into an RtcInviteBean and posts it on the default EventBus
 * from onReceive.
 */
package com.selvizo.exhibition.huanxin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selvizo.exhibition.bean.RtcInviteBean

import org.greenrobot.eventbus.EventBus

/**
 * Turns an incoming-call broadcast into an RtcInviteBean event; the subscriber opens the call
 * screen.
 */
class CallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra becomes an empty string rather than null, so the bean is always built;
        // the arguments follow the order channelId, name, avatar, type, from.
        val rtcInviteBean = RtcInviteBean(
            intent.getStringExtra("channelId") ?: "",
            intent.getStringExtra("name") ?: "",
            intent.getStringExtra("avatar") ?: "",
            intent.getStringExtra("type") ?: "",
            intent.getStringExtra("from") ?: ""
        )
        EventBus.getDefault().post(rtcInviteBean)
    }
}
