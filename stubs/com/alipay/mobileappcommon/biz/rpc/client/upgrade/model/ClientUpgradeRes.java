// Stand-in for the mPaaS upgrade check result (SDK not served here): the fields read from the version JSON.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {

    public String upgradeVersion;
    public String guideMemo;
    public String downloadURL;
    public boolean forceUpdate;
}
