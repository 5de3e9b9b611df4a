package com.selvizo.exhibition.bean

import java.io.Serializable

/**
 * One collectable item: its id, name and whether it is collected.
 */
class FavInfoVo : Serializable {
    var id = ""
    var name = ""
    var isCollected = false
}
