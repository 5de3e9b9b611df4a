package com.selvizo.exhibition.huanxin.conference

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Panel for call debug details; a plain container.
 */
class DebugPanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
