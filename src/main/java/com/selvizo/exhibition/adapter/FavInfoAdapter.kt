package com.selvizo.exhibition.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvizo.exhibition.R
import com.selvizo.exhibition.bean.FavInfoVo

/**
 * Items of the collect dialog: the name and a collected / not collected icon.
 */
class FavInfoAdapter(layoutResId: Int, data: MutableList<FavInfoVo>) :
    BaseQuickAdapter<FavInfoVo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: FavInfoVo) {
        holder.setText(R.id.favinfo_name, item.name)
        holder.setImageResource(R.id.favinfo_state, if (item.isCollected) R.mipmap.ic_faved else R.mipmap.ic_fav)
    }
}
