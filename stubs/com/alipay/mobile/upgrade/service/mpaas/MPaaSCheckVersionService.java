// Stand-in for the mPaaS upgrade check service (SDK not served here): only its callback interface is used.
package com.alipay.mobile.upgrade.service.mpaas;

import android.app.Activity;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public interface MPaaSCheckVersionService {

    interface MPaaSCheckCallBack {

        void isUpdating();

        void startCheck();

        void dealHasNoNewVersion(Activity activity, ClientUpgradeRes res);

        void onException(Throwable t);

        void dealDataInValid(Activity activity, ClientUpgradeRes res);

        void showUpgradeDialog(Activity activity, ClientUpgradeRes res, boolean forceUpdate);

        void alreadyDownloaded(Activity activity, ClientUpgradeRes res, boolean forceUpdate);

        void onLimit(Activity activity, ClientUpgradeRes res, String message);
    }
}
