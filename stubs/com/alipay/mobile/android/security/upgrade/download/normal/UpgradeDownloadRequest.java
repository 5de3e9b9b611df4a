// Stand-in for the mPaaS upgrade download request (SDK not served here): where from and where to.
package com.alipay.mobile.android.security.upgrade.download.normal;

public class UpgradeDownloadRequest {

    public final String downloadURL;
    public final String filePath;

    public UpgradeDownloadRequest(String downloadURL, String filePath) {
        this.downloadURL = downloadURL;
        this.filePath = filePath;
    }
}
