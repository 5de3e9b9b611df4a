/*
 * Single callback receiving the file path of the clicked item.
 */
package com.selvizo.exhibition.myinterface

/**
 * 专门用于音频播放的
 */
interface OnItemClickListener {
    fun OnClick(filePath: String)
}
