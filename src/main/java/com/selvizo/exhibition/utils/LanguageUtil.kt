package com.selvizo.exhibition.utils

import android.content.Context
import android.content.res.Configuration

import com.blankj.utilcode.util.SPUtils
import com.selvizo.exhibition.cst.MyConstans

import java.util.Locale

/**
 * Applies the language chosen in the app (a language tag such as "en" or "zh-CN").
 */
object LanguageUtil {

    /**
     * A context whose resources use the saved language; with none saved, the context unchanged.
     */
    fun attachBaseContext(context: Context?): Context? {
        val language = SPUtils.getInstance(MyConstans.CURRENT_LANGUAGE).getString(MyConstans.CURRENT_LANGUAGE)
        if (context == null || language.isEmpty()) {
            return context
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(language))
        return context.createConfigurationContext(configuration)
    }
}
