/*
 * Plain data holder for a user's name, id and picture URL; picUrl must be supplied.
 */
package com.selvizo.exhibition.bean

data class UserHeadRes (
        var userName: String="",
        var userId:String="",
        var picUrl:String)
