/*
 * Pairs a channel id, empty by default, with a required integer type and a boolean current state.
 */
package com.selvizo.exhibition.bean

data class PlayChannelVo (
    var id: String = "",
    var type: Int,
    var currentState: Boolean
)
