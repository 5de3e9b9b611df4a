package com.selvizo.exhibition.huanxin.conference

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the members' video views; a plain container.
 */
class MemberViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
