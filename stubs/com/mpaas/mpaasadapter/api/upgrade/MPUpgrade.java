// Stand-in for the mPaaS upgrade client (SDK not served here): reads the newest version from the JSON at System property "mpaas.upgrade.url".
package com.mpaas.mpaasadapter.api.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class MPUpgrade {

    /** Application context kept by checkNewVersion; UpdatePackageManager and UpdateUtils use it. */
    public static Context appContext;

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Reads the JSON {"upgradeVersion", "guideMemo", "downloadURL", "forceUpdate"} on the calling thread, compares
     * upgradeVersion with the app's versionName (dot-separated numbers) and posts one callback to the main looper.
     */
    public void checkNewVersion(Activity activity, MPaaSCheckVersionService.MPaaSCheckCallBack callBack) {
        appContext = activity.getApplicationContext();
        main.post(callBack::startCheck);
        // In this stub the version comes from a JSON file named by a System property, not from the
        // mPaaS upgrade server; when the property is unset, the check reports no new version with
        // a null result.
        String url = System.getProperty("mpaas.upgrade.url");
        if (url == null) {
            main.post(() -> callBack.dealHasNoNewVersion(activity, null));
            return;
        }
        ClientUpgradeRes res = new ClientUpgradeRes();
        try {
            String json;
            try (InputStream in = new URL(url).openStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String current = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
            JSONObject object = new JSONObject(json);
            res.upgradeVersion = object.getString("upgradeVersion");
            res.guideMemo = object.optString("guideMemo");
            res.downloadURL = object.optString("downloadURL");
            res.forceUpdate = object.optBoolean("forceUpdate");
            if (compareVersions(res.upgradeVersion, current) <= 0) {
                main.post(() -> callBack.dealHasNoNewVersion(activity, res));
            } else if (new File(UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion)).exists()) {
                main.post(() -> callBack.alreadyDownloaded(activity, res, res.forceUpdate));
            } else {
                main.post(() -> callBack.showUpgradeDialog(activity, res, res.forceUpdate));
            }
        } catch (JSONException | NumberFormatException e) {
            main.post(() -> callBack.dealDataInValid(activity, res));
        } catch (IOException | PackageManager.NameNotFoundException e) {
            main.post(() -> callBack.onException(e));
        }
    }

    /**
     * Downloads res.downloadURL on a background thread to the package path of res.upgradeVersion, then installs it.
     * Callbacks are posted to the main looper.
     */
    public void update(ClientUpgradeRes res, UpgradeDownloadCallback callback) {
        String path = UpdatePackageManager.getInstance().getUpgradeApkFilePath(res.upgradeVersion);
        UpgradeDownloadRequest request = new UpgradeDownloadRequest(res.downloadURL, path);
        main.post(() -> callback.onPrepare(request));
        new Thread(() -> {
            File part = new File(path + ".part");
            try {
                URLConnection connection = new URL(res.downloadURL).openConnection();
                long total = connection.getContentLengthLong();
                long done = 0;
                int reported = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != reported) {
                            reported = percent;
                            main.post(() -> callback.onProgress(request, percent));
                        }
                    }
                }
                if (reported != 100) {
                    main.post(() -> callback.onProgress(request, 100));
                }
                if (!part.renameTo(new File(path))) {
                    throw new IOException("Cannot move " + part + " to " + path);
                }
                main.post(() -> {
                    callback.onFinish(request, path);
                    UpdateUtils.installApk(path);
                });
            } catch (IOException e) {
                part.delete();
                main.post(() -> callback.onFailed(request, -1, String.valueOf(e)));
            }
        }).start();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0,
                    i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
