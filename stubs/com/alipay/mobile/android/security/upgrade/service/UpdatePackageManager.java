// Stand-in for the mPaaS upgrade package store (SDK not served here): packages live in the app's cache dir.
package com.alipay.mobile.android.security.upgrade.service;

import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

import java.io.File;

public class UpdatePackageManager {

    private static final UpdatePackageManager INSTANCE = new UpdatePackageManager();

    public static UpdatePackageManager getInstance() {
        return INSTANCE;
    }

    /** <cache dir>/upgrade-<version>.apk of the context MPUpgrade kept. */
    public String getUpgradeApkFilePath(String version) {
        return new File(MPUpgrade.appContext.getCacheDir(), "upgrade-" + version + ".apk").getAbsolutePath();
    }
}
