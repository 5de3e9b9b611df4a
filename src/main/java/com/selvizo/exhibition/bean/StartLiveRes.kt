/*
 * Holds a role string, a user info map and an error string.
 */
package com.selvizo.exhibition.bean

data class StartLiveRes(
    var rtcrole: String = "",
    var userinfo: Map<String,Any>,
    var err: String = ""
){
    /**
     * Builds an error-only result with an empty role and an empty user info map.
     */
    constructor(err:String):this("", mapOf(),err)
}
