/*
 * Handles the outcomes of an app version check. Most outcomes are only logged; the two that find a
 * newer version show an update dialog. Confirming the dialog in showUpgradeDialog starts the
 * download through the injected MPUpgrade with downloadCallback. It then opens a tip dialog, keeps
 * that dialog's TextView in mContent and stores a progress prefix in content.
 * downloadCallback.onProgress later writes content plus the percentage into that TextView, so
 * these two fields are the state shared between the dialog click and the download callbacks.
 * alreadyDownloaded skips the download and installs the APK stored for the offered version.
 */
package com.selvizo.exhibition.upgrade

import android.app.Activity
import android.app.AlertDialog
import android.widget.TextView
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager
import com.alipay.mobile.android.security.upgrade.util.UpdateUtils
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.selvizo.exhibition.R
import com.selvizo.exhibition.utils.LanguageUtil
import com.selvizo.exhibition.widget.DialogUtil
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade

class UpgradeCallBackImpl(upgrade: MPUpgrade) : MPaaSCheckVersionService.MPaaSCheckCallBack {
    /**
     * TextView returned by the progress tip dialog. It stays null until the user confirms a
     * download in showUpgradeDialog, and onProgress skips the update while it is null.
     */
    var mContent: TextView? = null
    private var dlg: AlertDialog? = null
    /**
     * Prefix placed before the percentage in onProgress. For example, a prefix "P" and progress 42
     * give the text "P42%".
     */
    var content: String? = null
    private val upgrade: MPUpgrade = upgrade
    override fun isUpdating() {
        LogUtils.e("isUpdating")
    }

    override fun startCheck() {
        LogUtils.e("startCheck")
    }

    override fun dealHasNoNewVersion(activity: Activity?, upgradeRes: ClientUpgradeRes?) {
        LogUtils.e("dealHasNoNewVersion")
    }

    override fun onException(throwable: Throwable?) {
        LogUtils.e("onException")
    }

    override fun dealDataInValid(activity: Activity?, upgradeRes: ClientUpgradeRes?) {
        LogUtils.e("dealDataInValid")
    }

    override fun showUpgradeDialog(
        activity: Activity,
        upgradeRes: ClientUpgradeRes,
        forceUpdate: Boolean
    ) {
        LanguageUtil.attachBaseContext(activity)
        // The inverse of forceUpdate is passed as the last argument, after the cancel and confirm
        // labels, so a forced update passes false.
        DialogUtil.showUpdateDialog(activity, activity.getString(R.string.update_title_tip), upgradeRes.guideMemo, object : DialogUtil.DialogClickListener {
            override fun doConfirm() {
                try {
                    // update is called before the tip dialog is shown. If update throws, the catch
                    // only shows a toast with the message, and neither mContent nor content is
                    // set.
                    upgrade.update(upgradeRes,downloadCallback)
                    mContent = DialogUtil.showTipDialog(
                        activity,
                        activity.getString(R.string.update_title_ing),
                        activity.getString(R.string.update_ing_content)
                    )
                    content =activity.getString(R.string.update_ing_content_2)

                } catch (e: Exception) {
                    ToastUtils.showShort(activity.getString(R.string.update_error) + e.message)
                }
            }
        }, activity.getString(R.string.common_cancel), activity.getString(R.string.common_confirm),!forceUpdate)
    }

    override fun alreadyDownloaded(
        activity: Activity,
        upgradeRes: ClientUpgradeRes,
        forceUpdate: Boolean
    ) {
        LanguageUtil.attachBaseContext(activity)
        DialogUtil.showUpdateDialog(activity, activity.getString(R.string.update_title_tip), upgradeRes.guideMemo, object : DialogUtil.DialogClickListener {
            override fun doConfirm() {
                // The path comes from upgradeRes.upgradeVersion and goes straight to installApk,
                // with no try/catch here. The tip dialog shown next is not stored in mContent, so
                // no progress is written to it.
                UpdateUtils.installApk(
                    UpdatePackageManager.getInstance().getUpgradeApkFilePath(
                        upgradeRes.upgradeVersion
                    )
                )
                DialogUtil.showTipDialog(
                    activity,
                    activity.getString(R.string.update_title_ing),
                    activity.getString(R.string.update_ing_content)
                )

            }
        }, activity.getString(R.string.common_cancel), activity.getString(R.string.common_confirm), !forceUpdate)
    }

    override fun onLimit(activity: Activity?, upgradeRes: ClientUpgradeRes?, message: String?) {
        LogUtils.e("onLimit")
    }

    /**
     * Every callback only logs, except onProgress, which also updates the progress text.
     */
    private val downloadCallback = object : UpgradeDownloadCallback {
        override fun onFinish(request: UpgradeDownloadRequest?, path: String?) {
            LogUtils.e("onFinish")
        }

        override fun onLoadNotificationConfig(request: UpgradeDownloadRequest?) {
            LogUtils.e("onLoadNotificationConfig")
        }

        override fun onFailed(request: UpgradeDownloadRequest?, code: Int, message: String?) {
            LogUtils.e("onFailed")
        }

        override fun onCancel(request: UpgradeDownloadRequest?) {
            LogUtils.e("onCancel")
        }

        override fun onProgress(request: UpgradeDownloadRequest?, progress: Int) {
            LogUtils.e("升级下载进度 $progress")
            if (mContent != null) {
                mContent?.let { it.text = (content + progress + "%") }
            }
        }

        override fun onPrepare(request: UpgradeDownloadRequest?) {
            LogUtils.e("onPrepare")
        }
    }
}
