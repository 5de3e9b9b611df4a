// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

/** Plays the IM server: the one entry for tests. Everything runs synchronously on the caller's thread. */
public final class EMService {
    private EMService() {
    }

    public static void signIn(String user) {
        EMClient.getInstance().currentUser = user;
    }

    /** Stores the non-CMD messages, then hands CMD-body messages to onCmdMessageReceived and the rest to onMessageReceived. */
    public static void deliver(EMMessage... msgs) {
        EMChatManager chatManager = EMClient.getInstance().chatManager;
        List<EMMessage> cmds = new ArrayList<>();
        List<EMMessage> others = new ArrayList<>();
        for (EMMessage message : msgs) {
            if (message.getBody() instanceof EMCmdMessageBody) {
                cmds.add(message);
            } else {
                chatManager.store(message);
                others.add(message);
            }
        }
        for (EMMessageListener listener : chatManager.listeners) {
            if (!cmds.isEmpty()) {
                listener.onCmdMessageReceived(cmds);
            }
            if (!others.isEmpty()) {
                listener.onMessageReceived(others);
            }
        }
    }

    public static void destroyRoom(String roomId, String roomName) {
        EMClient.getInstance().chatRoomManager.joinedRooms.remove(roomId);
        for (EMChatRoomChangeListener listener : EMClient.getInstance().chatRoomManager.listeners) {
            listener.onChatRoomDestroyed(roomId, roomName);
        }
    }

    public static void memberJoined(String roomId, String user) {
        for (EMChatRoomChangeListener listener : EMClient.getInstance().chatRoomManager.listeners) {
            listener.onMemberJoined(roomId, user);
        }
    }

    public static void memberExited(String roomId, String roomName, String user) {
        for (EMChatRoomChangeListener listener : EMClient.getInstance().chatRoomManager.listeners) {
            listener.onMemberExited(roomId, roomName, user);
        }
    }

    public static void muteAll(String roomId, boolean muted) {
        for (EMChatRoomChangeListener listener : EMClient.getInstance().chatRoomManager.listeners) {
            listener.onAllMemberMuteStateChanged(roomId, muted);
        }
    }

    /** Clears the current user, conversations, message and room listeners, and joined rooms. */
    public static void reset() {
        EMClient.getInstance().currentUser = null;
        EMClient.getInstance().chatManager.clear();
        EMClient.getInstance().chatRoomManager.clear();
    }
}
