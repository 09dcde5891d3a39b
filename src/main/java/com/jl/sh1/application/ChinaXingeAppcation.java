/*
 * Application subclass that, when the process starts, stores itself in static fields so code
 * without a Context can reach it. It then starts the push, map, analytics, share and IM libraries
 * in a fixed order. Both statics stay null until onCreate has run, so callers of getAppContext or
 * getInstance before then get null.
 */
package com.jl.sh1.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.jl.sh1.im.ImManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

public class ChinaXingeAppcation extends Application {
    private static ChinaXingeAppcation instance;
    static Context appContext;

    public static synchronized ChinaXingeAppcation getAppContext() {
        return (ChinaXingeAppcation) appContext;
    }

    public static ChinaXingeAppcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // instance must be assigned here, before the IM manager is initialized below with
        // getInstance(); otherwise that call would receive null.
        instance = this;

        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        initThirdPartySdks();
        // 初始化IM模块
        ImManager.getInstance().init(getInstance());
    }

    void initThirdPartySdks() {
        //友盟分享组件库
        UMShareAPI.get(this);
        QueuedWork.isUseThreadPool = false;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

}
