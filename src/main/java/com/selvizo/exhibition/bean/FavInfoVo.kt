package com.selvizo.exhibition.bean

/**
 * One collectable item: its id, name and whether it is collected.
 */
class FavInfoVo {
    var id = ""
    var name = ""
    var isCollected = false
}
