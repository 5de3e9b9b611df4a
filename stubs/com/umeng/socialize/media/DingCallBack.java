// Stand-in for the Umeng share SDK's DingTalk callback screen (SDK not served here): the app subclasses it; does nothing.
package com.umeng.socialize.media;

import android.app.Activity;

public class DingCallBack extends Activity {
}
