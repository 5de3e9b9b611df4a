// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
