package com.selvizo.exhibition.adapter

import android.view.ViewGroup

import com.selvizo.exhibition.base.LiveBaseActivity

/**
 * Guest strip of a meeting. A tap mirrors the user's camera view; a long press asks for its video
 * info.
 */
class ChartUserAdapter : ChartMainAdapter() {

    private var mOnSubConfigChangeListener: OnSubConfigChangeListener? = null

    fun setOnSubConfigChangeListener(l: OnSubConfigChangeListener) {
        mOnSubConfigChangeListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartUserHolder {
        return createChartUserHolder(parent)
    }

    override fun onBindViewHolder(holder: ChartUserHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = mDataList[position]
        holder.itemView.setOnClickListener {
            bean.mIsCameraFlip = !bean.mIsCameraFlip
            mOnSubConfigChangeListener?.onFlipView(bean.mUserId, LiveBaseActivity.CAMERA, bean.mIsCameraFlip)
        }
        holder.itemView.setOnLongClickListener {
            mOnSubConfigChangeListener?.onShowVideoInfo(bean.mUserId, LiveBaseActivity.CAMERA)
            true
        }
    }

    interface OnSubConfigChangeListener {
        // flag is LiveBaseActivity.CAMERA or SCREEN
        fun onFlipView(uid: String?, flag: Int, flip: Boolean)

        fun onShowVideoInfo(uid: String?, flag: Int)
    }
}
