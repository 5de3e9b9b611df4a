/*
 * Holds an id and a type, both empty by default, plus untyped nullable data.
 */
package com.selvizo.exhibition.bean

data class SimpleVo(
    var id: String = "",
    var type: String = "",
    var data: Any? = null)
