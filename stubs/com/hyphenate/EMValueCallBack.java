// Stand-in for the Hyphenate IM SDK (served build is native-only and lacks EMCallManager), written from the app's calls.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
