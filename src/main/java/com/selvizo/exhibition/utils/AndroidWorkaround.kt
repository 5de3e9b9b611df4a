package com.selvizo.exhibition.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Keeps the screen content clear of an on-screen navigation bar.
 */
object AndroidWorkaround {

    fun checkDeviceHasNavigationBar(context: Context): Boolean {
        val resources = context.resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNavigationBar = id > 0 && resources.getBoolean(id)
        // qemu.hw.mainkeys: "1" means hardware keys (no bar), "0" forces the bar
        val mainKeys = runCatching {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "qemu.hw.mainkeys") as String
        }.getOrNull()
        if (mainKeys == "1") {
            hasNavigationBar = false
        } else if (mainKeys == "0") {
            hasNavigationBar = true
        }
        return hasNavigationBar
    }

    /**
     * Keeps the height of content's first child equal to the visible display frame on every
     * layout change. The child starts at the top of the window (behind the status bar), so its
     * height is the frame's bottom.
     */
    fun assistActivity(content: View) {
        val child = (content as ViewGroup).getChildAt(0)
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            child.getWindowVisibleDisplayFrame(frame)
            val params = child.layoutParams
            if (params.height != frame.bottom) {
                params.height = frame.bottom
                child.requestLayout()
            }
        }
    }
}
