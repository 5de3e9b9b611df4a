// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
