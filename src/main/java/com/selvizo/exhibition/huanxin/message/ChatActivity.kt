/*
 * Shows one conversation by hosting an EaseChatFragment that takes the launching intent's extras
 * as its arguments, such as the userId and chatType that MessageHelper puts on its notification
 * intent. After setup it posts a UserHead request on EventBus and hands the UserHeadRes reply to
 * the fragment, so it stays registered from onCreate until onDestroy.
 */
package com.selvizo.exhibition.huanxin.message

import android.content.Context
import android.os.Bundle
import android.view.View

import com.hyphenate.easeui.ui.EaseChatFragment
import com.selvizo.exhibition.R
import com.selvizo.exhibition.bean.UserHead
import com.selvizo.exhibition.bean.UserHeadRes
import com.selvizo.exhibition.huanxin.ui.BaseActivity
import com.selvizo.exhibition.utils.AndroidWorkaround
import com.selvizo.exhibition.utils.LanguageUtil
import com.selvizo.exhibition.utils.StatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatActivity : BaseActivity() {

    companion object {

        /**
         * Points at the most recently created ChatActivity.
         */
        var activityInstance: ChatActivity? = null
    }

    private var chatFragment: EaseChatFragment? = null
    private var toChatUsername: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.em_activity_chat)
        // Registered before getUserHead posts its request, so a reply posted right away still
        // reaches onMessageEvent.
        EventBus.getDefault().register(this)
        StatusBarUtil.setTransparentForWindow2(this)
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            val content = findViewById<View>(android.R.id.content)
            AndroidWorkaround.assistActivity(content)
        }
        activityInstance = this
        chatFragment = EaseChatFragment()
        val extras = intent.extras
        toChatUsername = extras?.getString("userId")
        val bundle = Bundle()
        bundle.putInt("chatType", 0)
        bundle.putString("userId", toChatUsername)
        bundle.putString("name", intent.getStringExtra("name"))
        bundle.putString("avatar", intent.getStringExtra("avatar"))
        chatFragment!!.arguments = intent.extras
        supportFragmentManager.beginTransaction().add(R.id.container, chatFragment!!).commit()


        getUserHead()
    }


    //获取头像
    private fun getUserHead() {
        EventBus.getDefault().post(UserHead())
    }



    /**
     * Runs on the main thread whatever thread posts the reply; a null event passes nulls for all
     * three values to setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(headRes: UserHeadRes?) {

        chatFragment?.setData(headRes?.userName, headRes?.userId, headRes?.picUrl)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so resources loaded later come from the context that LanguageUtil
        // returns.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase))
    }

}
