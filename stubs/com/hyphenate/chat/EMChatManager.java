// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** Stores the message, then reports success to its status callback on a thread of its own, as the SDK does. */
    public void sendMessage(EMMessage message) {
        store(message);
        new Thread(() -> {
            EMCallBack callback = message.statusCallback;
            if (callback != null) {
                callback.onSuccess();
            }
        }).start();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            store(message);
        }
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    synchronized void store(EMMessage message) {
        conversations.computeIfAbsent(message.conversationId(), EMConversation::new).add(message);
    }

    synchronized void clear() {
        conversations.clear();
        listeners.clear();
    }
}
