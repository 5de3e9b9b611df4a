/*
 * Pairs a nullable channel id, empty by default, with a required type string.
 */
package com.selvizo.exhibition.bean

data class RtcVo(
    var channelId: String? = "",
    var type: String
)
