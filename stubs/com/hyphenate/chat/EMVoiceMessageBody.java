// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localPath;
    private final int length;

    public EMVoiceMessageBody(String localPath, int length) {
        this.localPath = localPath;
        this.length = length;
    }

    public String getLocalUrl() {
        return localPath;
    }

    public int getLength() {
        return length;
    }
}
