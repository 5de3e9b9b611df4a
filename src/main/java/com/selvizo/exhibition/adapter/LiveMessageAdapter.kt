/*
 * Binds Hyphenate chat messages into list rows, showing each sender's name with a trailing
 * full-width colon, followed by the message text.
 */
package com.selvizo.exhibition.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.selvizo.exhibition.R

class LiveMessageAdapter(resId: Int, data: MutableList<EMMessage>) :
    BaseQuickAdapter<EMMessage, BaseViewHolder>(resId, data) {

    override fun convert(helper: BaseViewHolder, item: EMMessage) {
        // The sender's name comes from a custom message attribute rather than the sender ID, and
        // is an empty string when the attribute is absent.
        val nickName = item.getStringAttribute("name", "")
        val avatarUrl = item.getStringAttribute("avatar", "")

        //文字消息
        val txtBody: EMTextMessageBody = item.body as EMTextMessageBody
        helper.setText(R.id.tv_name, "$nickName：")
        helper.setText(R.id.tv_content, txtBody.message)
    }
}
