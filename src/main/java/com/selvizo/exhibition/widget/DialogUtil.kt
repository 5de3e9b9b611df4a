package com.selvizo.exhibition.widget

import android.app.Activity
import android.app.AlertDialog
import android.widget.TextView

import androidx.annotation.StringRes

import com.selvizo.exhibition.R
import com.selvizo.exhibition.utils.ArmsUtils
import com.selvizo.exhibition.widget.CustomAlertDialog.DialogBuilder
import com.selvizo.exhibition.widget.CustomAlertDialog.OnConfirm2Listener

object DialogUtil {

    /**
     * Confirm / cancel dialog with the given message; reports true for confirm, false for cancel.
     */
    fun startTransparent01(activity: Activity, @StringRes msg: Int, listener: OnConfirm2Listener) {
        DialogBuilder(activity)
            .setMessage(activity.getString(msg))
            .setConfirm(activity.getString(R.string.common_confirm)) { _, _ -> listener.onConfirm(true) }
            .setCancel(activity.getString(R.string.common_cancel)) { _, _ -> listener.onConfirm(false) }
            .create()
            .show()
    }

    /**
     * Update prompt: cancel only closes it, confirm calls listener.doConfirm().
     */
    fun showUpdateDialog(
        activity: Activity,
        title: String,
        content: String?,
        listener: DialogClickListener,
        cancel: String,
        confirm: String,
        cancelable: Boolean
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setNegativeButton(cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(confirm) { _, _ -> listener.doConfirm() }
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Dialog with a title and a text; returns the TextView so the caller can update the text
     * (e.g. download progress).
     */
    fun showTipDialog(activity: Activity, title: String, content: String): TextView? {
        val textView = TextView(activity)
        val padding = ArmsUtils.dip2px(activity, 24f)
        textView.setPadding(padding, padding, padding, padding)
        textView.text = content
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(textView)
            .show()
        return textView
    }

    interface DialogClickListener {
        fun doConfirm()
    }
}
