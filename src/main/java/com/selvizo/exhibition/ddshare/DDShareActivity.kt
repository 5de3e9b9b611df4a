/*
 * Subclasses DingCallBack and adds no members, so all behaviour is inherited.
 */
package com.selvizo.exhibition.ddshare

import com.umeng.socialize.media.DingCallBack

class DDShareActivity : DingCallBack() {
}
