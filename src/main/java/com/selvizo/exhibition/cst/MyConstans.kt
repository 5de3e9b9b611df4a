/*
 * Collects shared string keys in one object: extra names, a language key, microphone, camera,
 * audio and stage commands, hand-raise states, notice names, channel names, log tags and app key
 * fields.
 */
package com.selvizo.exhibition.cst

object MyConstans {


        /**
         * Marked const, so each use is inlined as a literal at compile time, while the plain val
         * entries below are read through the object at run time.
         */
        const val EXTRA_BACKGROUND_MODE = "background_mode"
        const val EXTRA_CACHED_ENGINE_ID = "cached_engine_id"
        const val EXTRA_INITIAL_ROUTE = "route"

        val CURRENT_LANGUAGE = "CURRENT_LANGUAGE"

        // 开启麦
        const val OPEN_MUTE = "open_mute"
        // 关闭麦
        const val CLOSE_MUTE = "close_mute"

        // 开始摄像头
        const val OPEN_VIDEO = "open_video"

        // 关闭摄像头
        const val CLOSE_VIDEO = "close_video"

        // 开启音频
        const val OPEN_AUDIO = "open_audio"
        // 关闭音频
        const val CLOSE_AUDIO = "close_audio"
        // 上台
        const val UPPER_SCREEN = "upper_screen"
        /** 举手状态*/
        /** 已举手*/
        const val HANDSUP = "handsup"
        /** 默认状态*/
        const val HANDSDOWN = "handsdown"

        //被强制下线的通知
        val Removed_forcibly = "Removed_forcibly"

        //视频涉嫌违规的通知
        val Video_violation = "Video_violation"


        //用于收藏的channel
        val FAV_CHANNEL = "com.native.fav"
        /**
         * The channel names use dotted identifiers, and all of them differ from one another, so a
         * lookup by name cannot confuse one with another.
         */
        val MAIN_CHANNEL = "com.exhibition.native"
        val EXCHANGE_CHANNEL = "com.native.exchange"
        val PLAY_CHANNEL = "com.native.play"

        val FETCH_RTC_ARG_CHANNEL = "com.native.rtc"
        val LIVE_TAG = "LIVE_TAG"
        val MPASS_TAG = "MPASS_TAG"



        // flutter页面传递过来的参数
        val FLUTTER_ARG = "FLUTTER_ARG"

        val DingAppKey = "YOUR_DING_APP_KEY"

        val UmAppKey = "YOUR_UMENG_APP_KEY"

}
