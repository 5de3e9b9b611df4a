package com.selvizo.exhibition.huanxin.conference

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Incoming conference call area; a plain container.
 */
class IncomingCallView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
