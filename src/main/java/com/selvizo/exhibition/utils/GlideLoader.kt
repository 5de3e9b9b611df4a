/*
 * Loads the image at url into the given ImageView through Glide, scoping the request to that view.
 */
package com.selvizo.exhibition.utils

import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * Image loading through Glide.
 */
class GlideLoader {

    fun loadSmallImage(iv: ImageView, url: String?) {
        Glide.with(iv).load(url).into(iv)
    }
}
