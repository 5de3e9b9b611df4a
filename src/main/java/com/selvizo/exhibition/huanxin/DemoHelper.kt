package com.selvizo.exhibition.huanxin

import android.content.Context
import android.media.RingtoneManager
import android.os.Vibrator

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.domain.EaseUser

/**
 * IM start-up and app-wide IM state: the global message listener, the alert notifier and the
 * contacts known so far.
 */
class DemoHelper private constructor() {

    private lateinit var appContext: Context

    val notifier = Notifier()

    /**
     * Contacts by username, kept in memory only.
     */
    private val contacts = HashMap<String, EaseUser>()

    private val messageListener = object : EMMessageListener {
        override fun onMessageReceived(messages: List<EMMessage>) {
            MessageHelper.onMessageReceived(appContext, messages)
        }

        override fun onCmdMessageReceived(messages: List<EMMessage>) {
            MessageHelper.onCmdMessageReceived(messages)
        }
    }

    fun init(context: Context) {
        appContext = context
        // init runs again when MainActivity is recreated; the listener stays registered once.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    fun saveContact(user: EaseUser) {
        contacts[user.username] = user
    }

    fun getContact(username: String): EaseUser? {
        return contacts[username]
    }

    inner class Notifier {
        /**
         * A short vibration plus the default notification tone.
         */
        fun vibrateAndPlayTone(message: EMMessage) {
            val vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(0, 180, 80, 120), -1)
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(appContext, uri)?.play()
        }
    }

    companion object {
        private val helper = DemoHelper()

        @JvmStatic
        fun getInstance(): DemoHelper {
            return helper
        }
    }
}
