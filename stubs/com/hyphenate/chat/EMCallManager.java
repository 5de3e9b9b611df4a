// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

public class EMCallManager {
    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return "hyphenate.incomingcall";
    }
}
