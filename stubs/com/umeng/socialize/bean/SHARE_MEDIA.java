// Stand-in for the Umeng share SDK's platform list (SDK not served here): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, ALIPAY, QZONE, QQ }
