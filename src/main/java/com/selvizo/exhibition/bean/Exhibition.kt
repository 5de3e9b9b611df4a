/*
 * Holds an enterprise logo string, empty by default, and a required user name.
 */
package com.selvizo.exhibition.bean

data class Exhibition(
    var enterpriseLogo: String = "",
    var userName: String
)
