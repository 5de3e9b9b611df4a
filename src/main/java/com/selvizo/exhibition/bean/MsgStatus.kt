/*
 * Carries one mutable type string that has no default, so callers must pass it.
 */
package com.selvizo.exhibition.bean

data class MsgStatus(
    var type: String
)
