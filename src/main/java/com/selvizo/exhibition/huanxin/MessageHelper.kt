/*
 * Routes incoming chat SDK messages to the rest of the app. Ordinary messages ring the notifier
 * and, when they carry a name and an avatar, raise a system notification that opens ChatActivity.
 * Call-status messages are broadcast on EventBus as RtcStatus. Call invitations are broadcast as
 * RtcInviteBean and bring the app's task to the front. Command messages only look for multi-party
 * invitations, and sendNotification makes every Android call through the activity field, so that
 * field has to be set before messages arrive.
 */
package com.selvizo.exhibition.huanxin

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.selvizo.exhibition.MainActivity
import com.selvizo.exhibition.R
import com.selvizo.exhibition.bean.MsgStatus
import com.selvizo.exhibition.bean.RtcInviteBean
import com.selvizo.exhibition.bean.RtcStatus
import com.selvizo.exhibition.huanxin.message.ChatActivity

import org.greenrobot.eventbus.EventBus

object MessageHelper {

    /**
     * Context for the notification strings, the notification service, the intents and the builder;
     * while it is null the !! in sendNotification throws inside its try, and no notification is
     * shown.
     */
    var activity: MainActivity? = null


    @JvmStatic
    fun onMessageReceived(context: Context, messages: List<EMMessage>) {
        // Posted once per batch, before any message is examined, so listeners hear of new traffic
        // even when the batch holds only an invitation.
        EventBus.getDefault().post(MsgStatus("msg"))
        for (message in messages) {
            val type = message.getStringAttribute("type", "")
            // One-to-one call invitation: the first one found ends the loop, so later messages in
            // the same batch get no sound and no notification.
            if ("send_audio" == type || "send_video" == type) {
                val channelId = message.getStringAttribute("channelId", "")
                val taName = message.getStringAttribute("name", "")
                val taHead = message.getStringAttribute("avatar", "")
                val from = message.from
                val rtcInviteBean = RtcInviteBean(channelId, taName, taHead, type, from)
                // Only invitations younger than 10 seconds are posted, so replayed ones do not
                // ring; for example, a message stamped 12000 ms ago is dropped, yet the task is
                // still moved to the front.
                if (System.currentTimeMillis() - message.msgTime < 10000) {
                    EventBus.getDefault().post(rtcInviteBean)
                }
                moveTaskToFront(context)
                break
            }

            //音视频通话状态变化
            if ("hang_up" == type
                || "off" == type
                || "more_off" == type
                || "on_call" == type
            ) {
                EventBus.getDefault().post(RtcStatus(type))
                DemoHelper.getInstance().notifier.vibrateAndPlayTone(message)
                // Call-status messages ring but skip the notification below.
                continue
            }

            DemoHelper.getInstance().notifier.vibrateAndPlayTone(message)
            sendNotification(message)
        }

    }

    @JvmStatic
    fun onCmdMessageReceived(messages: List<EMMessage>) {
        EventBus.getDefault().post(MsgStatus("cmd"))
        for (message in messages) {
            // The cast throws if a message in this list does not carry a command body.
            val cmdMsgBody = message.body as EMCmdMessageBody
            cmdMsgBody.action()

            val type = message.getStringAttribute("type", "")
            // Multi-party invitations use the same 10-second window and also stop at the first
            // match, but they do not move the task to the front.
            if ("send_more_audio" == type || "send_more_video" == type) {
                val channelId = message.getStringAttribute("channelId", "")
                val taName = message.getStringAttribute("name", "")
                val taHead = message.getStringAttribute("avatar", "")
                val from = message.from
                val rtcInviteBean = RtcInviteBean(channelId, taName, taHead, type, from)
                if (System.currentTimeMillis() - message.msgTime < 10000) {
                    EventBus.getDefault().post(rtcInviteBean)
                }
                break
            }
        }
    }

    private fun sendNotification(message: EMMessage) {
        // A notification needs a non-empty name and, in the next block, a non-empty avatar; an
        // exception while reading either one is only printed, and that check is then passed.
        try {
            val name = message.getStringAttribute("name", "")
            if (TextUtils.isEmpty(name)) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val avatar = message.getStringAttribute("avatar", "")
            if (TextUtils.isEmpty(avatar)) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val chatType = message.chatType
            // Chat-room traffic and the conversation whose id is system never produce a
            // notification.
            if (chatType == EMMessage.ChatType.ChatRoom
                || "system" == message.conversationId()
            ) {
                return
            }

            val notifyTitle = activity!!.getString(R.string.message_title)
            var notifyContent = activity!!.getString(R.string.message_content)
            // Seconds since the epoch, used as both the notification id and the PendingIntent
            // request code; for example, 5432100 ms gives 5432, so two messages within one second
            // share an id, and the later one replaces the earlier notification and, through
            // FLAG_UPDATE_CURRENT, its intent extras.
            val notifyId = (System.currentTimeMillis() / 1000).toInt()

            val notifyManager = activity!!.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            val notification: Notification
            //8.0以上需要特殊处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "channel_id_1"
                val channeName = "channel_name_1"
                val channel = NotificationChannel(
                    channelId,
                    channeName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                // Creating a channel that already exists with this id adds no second channel; the
                // builder below must use the same id.
                notifyManager.createNotificationChannel(channel)

                val intent = Intent(activity, ChatActivity::class.java)
                // chatType starts at 0 and is replaced by 1 only for group chats, so any other
                // chat type opens as a one-to-one chat.
                intent.putExtra("chatType", 0)
                intent.putExtra("userId", message.conversationId())
                intent.putExtra("targetName", message.getStringAttribute("name", ""))
                intent.putExtra("targetHead", message.getStringAttribute("avatar", ""))
                when (chatType) {
                    EMMessage.ChatType.Chat -> //单聊信息
                        intent.putExtra(
                            "chatType",
                            0
                        )
                    EMMessage.ChatType.GroupChat -> //群聊信息
                        intent.putExtra(
                            "chatType",
                            1
                        )
                    else -> {
                    }
                }
                val notifyBuilder = NotificationCompat.Builder(activity!!, "channel_id_1")
                val pendingIntent = PendingIntent.getActivity(
                    activity, notifyId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
                // Title and text are fixed string resources, not the message body; auto-cancel
                // removes the notification when it is tapped.
                notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notifyTitle)
                    .setContentText(notifyContent)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                notification = notifyBuilder.build()

            } else {

                // Below Android 8.0 there are no channels, so NotificationCompat ignores the
                // channel id; otherwise this branch builds the same notification.
                val intent = Intent(activity, ChatActivity::class.java)
                intent.putExtra("chatType", 0)
                intent.putExtra("userId", message.conversationId())
                intent.putExtra("targetName", message.getStringAttribute("name", ""))
                intent.putExtra("targetHead", message.getStringAttribute("avatar", ""))
                when (chatType) {
                    EMMessage.ChatType.Chat -> //单聊信息
                        intent.putExtra(
                            "chatType",
                            0
                        )
                    EMMessage.ChatType.GroupChat -> //群聊信息
                        intent.putExtra(
                            "chatType",
                            1
                        )
                    else -> {
                    }
                }

                val notifyBuilder = NotificationCompat.Builder(activity!!, "channel_id_1")
                val pendingIntent = PendingIntent.getActivity(
                    activity, notifyId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
                notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notifyTitle)
                    .setContentText(notifyContent)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                notification = notifyBuilder.build()
            }
            notifyManager.notify(notifyId, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun moveTaskToFront(context: Context?) {
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        //获取正在运行的任务
        val recentTasks = am
            .getRunningTasks(100)
        // Checks at most 100 running tasks and moves the first one whose top activity belongs to
        // this package to the front; if none matches, nothing happens.
        for (info in recentTasks) {
            //找到本应用所在的任务
            if (info!!.topActivity!!.packageName == context?.packageName) {
                //将其放到前台
                am
                    .moveTaskToFront(
                        info.id,
                        0
                    )
                break
            }
        }
    }

}
