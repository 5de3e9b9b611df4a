package com.selvizo.exhibition.huanxin.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the IM screens.
 */
open class BaseActivity : AppCompatActivity()
