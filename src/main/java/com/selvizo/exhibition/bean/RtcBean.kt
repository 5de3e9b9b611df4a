/*
 * Groups the RTC connection fields: the gslb list, turn map, app id, user id, nonce, channel id,
 * token and timestamp. None has a default, so all must be supplied.
 */
package com.selvizo.exhibition.bean

import java.util.HashMap

data class RtcBean (
    var gslb: MutableList<String>,
    var turn: HashMap<String, String>,
    var appid: String,
    var userid: Integer,
    var nonce: String,
    var channelId: String,
    var token: String,
    var timestamp: Integer
)
