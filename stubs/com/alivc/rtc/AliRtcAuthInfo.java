// Stand-in for the Aliyun RTC SDK's join credentials (SDK not served here, native-only): plain fields.
package com.alivc.rtc;

public class AliRtcAuthInfo {

    public String appid;
    public String nonce;
    public String token;
    public String conferenceId;
    public String[] gslb;
    public long timestamp;
    public String mUserId;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
