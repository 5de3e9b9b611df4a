package com.mpaas.convert.project.main.fat.aar;

public final class R  {
    private R() {}

    /**
     * Drawable
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int big_progress_bar = 2131230891;

        public static final int default_loading_icon = 2131230957;

        public static final int h5_title_bar_progress_bg = 2131231332;

        public static final int h5_title_bar_progress_bg_gold = 2131231333;

        public static final int ic_back_normal = 2131231340;

        public static final int ic_back_pressed = 2131231341;

        public static final int ic_flash_off = 2131231345;

        public static final int ic_flash_on = 2131231346;

        public static final int ic_refresh = 2131231353;

        public static final int ic_seek_dot = 2131231354;

        public static final int ic_stream_video_shadow = 2131231355;

        public static final int ic_video_pause = 2131231356;

        public static final int ic_video_play = 2131231357;

        public static final int ic_video_top_shadow = 2131231358;

        public static final int scan_ray = 2131231463;

    }
}
