package com.selvizo.exhibition.bean;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * <p>
 * desc: 会议用户信息
 * </p>
 */
public class ChartUserBean {


    /**
     * 是否为本地用户
     */
    public boolean mIsLocal;

    /**
     * 用户ID
     */
    public String mUserId;

    /**
     * 用户名
     */
    public String mUserName;

    /**
     * 是否将摄像头画面进行镜像
     */
    public boolean mIsCameraFlip;

    /**
     * 摄像头surface
     */
    public SophonSurfaceView mCameraSurface;

    /**
     * 是否翻转屏幕分享
     */
    public boolean mIsScreenFlip;

    /**
     * 屏幕分享surface
     */
    public SophonSurfaceView mScreenSurface;

}
