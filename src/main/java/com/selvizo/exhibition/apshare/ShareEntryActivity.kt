/*
 * Declares an activity that adds nothing to the inherited Umeng share callback handling.
 */
package com.selvizo.exhibition.apshare

import com.umeng.socialize.media.ShareCallbackActivity

class ShareEntryActivity : ShareCallbackActivity() {
}
