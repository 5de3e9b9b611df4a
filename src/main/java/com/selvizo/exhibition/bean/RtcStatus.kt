/*
 * Carries one required, mutable type string, in the same shape as MsgStatus.
 */
package com.selvizo.exhibition.bean

data class RtcStatus(
    var type: String
)
