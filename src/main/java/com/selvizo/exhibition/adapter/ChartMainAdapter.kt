package com.selvizo.exhibition.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alivc.rtc.AliRtcEngine

/**
 * Main-speaker list of a meeting; the guest strip (ChartUserAdapter) adds item taps to it and
 * keeps the item's own size.
 */
open class ChartMainAdapter : BaseRecyclerViewAdapter<BaseRecyclerViewAdapter.ChartUserHolder>() {

    /**
     * The local user's item shows its surface as the engine's local preview through localCanvas.
     */
    fun setMAliRtcEngine(engine: AliRtcEngine, localCanvas: AliRtcEngine.AliVideoCanvas) {
        mEngine = engine
        mLocalCanvas = localCanvas
    }

    /**
     * The main speaker's item fills the list, so the camera shows at the size the screen gives it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartUserHolder {
        return createChartUserHolder(parent).also {
            it.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onBindViewHolder(holder: ChartUserHolder, position: Int) {
        bindChartUser(holder, mDataList[position])
    }
}
