/*
 * Shows IM messages in a RecyclerView, one item_message row per list entry: the sender, then text
 * chosen by the body type. The adapter reads the caller's list directly, so the caller must call
 * the RecyclerView notify methods after changing it. Voice rows get a click handler that passes
 * the file's local path to the listener set through setOnItemClickListener.
 */
package com.selvizo.exhibition.huanxin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.selvizo.exhibition.R
import com.selvizo.exhibition.myinterface.OnItemClickListener

import java.util.Date

/**
 * Chat list: text messages show their text, voice messages their length; tapping a voice item
 * hands its file to the click listener.
 */
class Adapter_rec(private val ctx: Context, private val list: ArrayList<EMMessage>) :
    RecyclerView.Adapter<Adapter_rec.ViewHolder>() {

    /**
     * Time of the last refresh.
     */
    var date: Date = Date()

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(l: OnItemClickListener) {
        listener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_message, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = list[position]
        holder.from.text = message.from
        // Rows are recycled, so the handler left by an earlier voice row is cleared first. Without
        // this, a text row reused from a voice row would still report the old file on a tap.
        holder.itemView.setOnClickListener(null)
        when (val body = message.body) {
            is EMTextMessageBody -> holder.content.text = body.message
            is EMVoiceMessageBody -> {
                holder.content.text = "语音 ${body.length}\""
                holder.itemView.setOnClickListener { listener?.OnClick(body.localUrl) }
            }
            else -> holder.content.text = ""
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val from: TextView = view.findViewById(R.id.message_from)
        val content: TextView = view.findViewById(R.id.message_content)
    }
}
