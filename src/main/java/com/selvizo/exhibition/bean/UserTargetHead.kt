/*
 * Holds a single string id that is empty by default.
 */
package com.selvizo.exhibition.bean

data class UserTargetHead (
        var id: String=""
)
