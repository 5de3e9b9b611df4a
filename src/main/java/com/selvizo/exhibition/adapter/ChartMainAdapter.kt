package com.selvizo.exhibition.adapter

import android.view.ViewGroup

import com.alivc.rtc.AliRtcEngine

/**
 * Main-speaker list of a meeting; the guest strip (ChartUserAdapter) adds item taps to it.
 */
open class ChartMainAdapter : BaseRecyclerViewAdapter<BaseRecyclerViewAdapter.ChartUserHolder>() {

    /**
     * The local user's item shows its surface as the engine's local preview through localCanvas.
     */
    fun setMAliRtcEngine(engine: AliRtcEngine, localCanvas: AliRtcEngine.AliVideoCanvas) {
        mEngine = engine
        mLocalCanvas = localCanvas
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartUserHolder {
        return createChartUserHolder(parent)
    }

    override fun onBindViewHolder(holder: ChartUserHolder, position: Int) {
        bindChartUser(holder, mDataList[position])
    }
}
