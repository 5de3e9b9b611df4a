// Stand-in for the mPaaS upgrade helpers (SDK not served here): opens the package installer for a file.
package com.alipay.mobile.android.security.upgrade.util;

import android.content.Intent;
import android.net.Uri;

import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

import java.io.File;

public class UpdateUtils {

    public static void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MPUpgrade.appContext.startActivity(intent);
    }
}
