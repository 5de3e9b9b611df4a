/*
 * A horizontal row of small bar views used as page indicators: setup adds or removes bars to reach
 * a count, and setItemChecked moves the selected state from the old bar to the new one. The
 * indicators list mirrors the child views in the same order, so both are always changed together.
 */
package com.selvizo.exhibition.huanxin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.selvizo.exhibition.R
import com.selvizo.exhibition.utils.ArmsUtils

class EasePageIndicator : LinearLayout {
    private val indicators: ArrayList<View> = ArrayList<View>()

    /**
     * get the current checked the indicator position
     */
    var checkedPosition = 0
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * setup the indicator count
     * @param num indicator count
     */
    fun setup(num: Int) {
        // Negative counts become 0. Example: with 5 bars, setup(3) gives diff -2, so the loop
        // removes index 4 then index 3; the downTo range is fixed before any removal shrinks the
        // list.
        val size: Int = if (num < 0) 0 else num
        val diff: Int = size - indicators.size
        if (diff > 0) {
            for (i in 0 until diff) {
                indicators.add(createIndicator())
            }
        } else {
            for (i in indicators.size - 1 downTo indicators.size + diff) {
                indicators.removeAt(i)
                removeViewAt(i)
            }
        }
    }

    /**
     * set the indicator position checked
     */
    fun setItemChecked(position: Int) {
        if (position < indicators.size && position >= 0) {
            // checkedPosition is not reset when bars are removed, so it may point past the end and
            // is bounds-checked before being cleared.
            if (checkedPosition > -1 && checkedPosition < indicators.size) {
                indicators[checkedPosition].isSelected = false
            }
            checkedPosition = position
            indicators[position].isSelected = true
        }
    }

    /**
     * create indicator
     */
    private fun createIndicator(): View {
        val indicator = View(context)
        indicator.layoutParams = ViewGroup.LayoutParams(
            ArmsUtils.dip2px(context, 16f),
            ArmsUtils.dip2px(context, 4f)
        )
        // The selected state set in setItemChecked becomes part of this background drawable's
        // state.
        indicator.background = context.resources.getDrawable(R.drawable.em_indicator_selector)
        // Adding the view first lets LinearLayout swap the plain params for its own margin-capable
        // type; casting before addView would throw ClassCastException.
        addView(indicator)
        val params = indicator.layoutParams as MarginLayoutParams
        val margin = ArmsUtils.dip2px(context, 5f)
        params.setMargins(margin, 0, margin, 0)
        indicator.requestLayout()
        return indicator
    }

    companion object {
        val TAG = "PageIndicator"
    }
}
