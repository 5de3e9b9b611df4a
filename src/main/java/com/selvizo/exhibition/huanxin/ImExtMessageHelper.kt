package com.selvizo.exhibition.huanxin

import android.content.Context

import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage

/**
 * Sends the call-control messages that MessageHelper reads on the other side: a one-to-one text
 * message whose "type" attribute (and text) is the control value.
 */
object ImExtMessageHelper {

    //取消呼叫
    fun offCallOnMsg(to: String?, ctx: Context) {
        send(to, "hang_up")
    }

    //拒绝或挂断
    fun offCallingMsg(to: String?, ctx: Context) {
        send(to, "off")
    }

    //接听语音
    fun agreeVoiceCallMsg(to: String?) {
        send(to, "on_call")
    }

    //接听视频
    fun agreeVideoCallMsg(to: String?) {
        send(to, "on_call")
    }

    private fun send(to: String?, type: String) {
        val message = EMMessage.createTxtSendMessage(type, to)
        message.setAttribute("type", type)
        EMClient.getInstance().chatManager().sendMessage(message)
    }
}
