package com.selvizo.exhibition.adapter

import android.view.ViewGroup

/**
 * Users of a group video call.
 */
class GroupVideoAdapter : BaseRecyclerViewAdapter<BaseRecyclerViewAdapter.ChartUserHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartUserHolder {
        return createChartUserHolder(parent)
    }

    override fun onBindViewHolder(holder: ChartUserHolder, position: Int) {
        bindChartUser(holder, mDataList[position])
    }
}
