// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();
    final Set<String> joinedRooms = ConcurrentHashMap.newKeySet();

    EMChatRoomManager() {
    }

    /** Joins at once and reports success with the room on the main looper. */
    public void joinChatRoom(String id, EMValueCallBack<EMChatRoom> callback) {
        joinedRooms.add(id);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new EMChatRoom(id)));
    }

    public void leaveChatRoom(String id) {
        joinedRooms.remove(id);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    void clear() {
        listeners.clear();
        joinedRooms.clear();
    }
}
