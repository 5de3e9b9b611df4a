package com.selvizo.exhibition.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvizo.exhibition.bean.UserTargetHead
import com.selvizo.exhibition.databinding.AudioItemBinding
import com.selvizo.exhibition.huanxin.DemoHelper

import org.greenrobot.eventbus.EventBus

/**
 * Users of a group audio call, shown by name.
 */
class GroupAudioAdapter : BaseRecyclerViewAdapter<GroupAudioAdapter.AudioHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioHolder {
        return AudioHolder(AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AudioHolder, position: Int) {
        val bean = mDataList[position]
        // The saved contact's nickname wins over the RTC display name.
        val nickname = DemoHelper.getInstance().getContact(bean.mUserId)?.nickname
        val name = if (nickname.isNullOrEmpty()) bean.mUserName else nickname
        if (name.isNullOrEmpty()) {
            // Unknown user: show the id and ask for the profile; the answer is saved as a contact
            // and the list is refreshed.
            holder.binding.audioUser.text = bean.mUserId
            EventBus.getDefault().post(UserTargetHead(bean.mUserId))
        } else {
            holder.binding.audioUser.text = name
        }
    }

    class AudioHolder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root)
}
