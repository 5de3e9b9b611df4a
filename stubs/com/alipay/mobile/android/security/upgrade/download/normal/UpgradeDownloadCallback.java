// Stand-in for the mPaaS upgrade download listener (SDK not served here): called by MPUpgrade.update.
package com.alipay.mobile.android.security.upgrade.download.normal;

public interface UpgradeDownloadCallback {

    void onFinish(UpgradeDownloadRequest request, String path);

    void onLoadNotificationConfig(UpgradeDownloadRequest request);

    void onFailed(UpgradeDownloadRequest request, int code, String message);

    void onCancel(UpgradeDownloadRequest request);

    void onProgress(UpgradeDownloadRequest request, int progress);

    void onPrepare(UpgradeDownloadRequest request);
}
