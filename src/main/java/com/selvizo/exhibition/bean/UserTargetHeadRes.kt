/*
 * Same fields as UserHeadRes: name and id default to empty, and picUrl must be supplied.
 */
package com.selvizo.exhibition.bean

data class UserTargetHeadRes (
        var userName: String="",
        var userId:String="",
        var picUrl:String)
