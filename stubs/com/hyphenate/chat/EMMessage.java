// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type { TXT, VOICE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private static final AtomicLong NEXT_ID = new AtomicLong();

    private final Type type;
    private final boolean received;
    /**
     * Ids here come from a per-process counter starting at 1, so they repeat across runs; the
     * Hyphenate SDK generates its own unique ids.
     */
    private final String msgId = String.valueOf(NEXT_ID.incrementAndGet());
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    volatile EMCallBack statusCallback;

    private EMMessage(Type type, boolean received) {
        this.type = type;
        this.received = received;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMMessage message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(filePath, timeLength));
        message.setTo(to);
        return message;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, false);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, true);
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The peer for received one-to-one messages, otherwise the recipient (user, group or room). */
    public String conversationId() {
        return received && chatType == ChatType.Chat ? from : to;
    }

    /**
     * Only string values are kept in this stub; the Hyphenate SDK also has setAttribute overloads
     * for int, long, boolean and JSON values.
     */
    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key) {
        if (!attributes.containsKey(key)) {
            // A missing key throws the unchecked IllegalArgumentException here, while the
            // Hyphenate SDK throws its checked HyphenateException.
            throw new IllegalArgumentException("attribute " + key + " not found");
        }
        return (String) attributes.get(key);
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        return attributes.containsKey(key) ? (String) attributes.get(key) : defaultValue;
    }

    public synchronized Map<String, Object> ext() {
        return new LinkedHashMap<>(attributes);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }
}
