/*
 * Installs MultiDex and builds the same ad config used in SplashActivity. It then registers itself
 * as the b_2 callback, so onMiSplashEnd can set the static sMiSplashEnded flag that SplashActivity
 * polls before showing its splash ad.
 */
package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import d.d.a_2;
import d.d.d.b.b_2;
import d.d.d.b.h;
import d.d.d.b.j;

public class DalneZoApplication extends Application implements b_2 {
    private static final String TAG = DalneZoApplication.class.getSimpleName();

    private static DalneZoApplication sInstance = null;
    public static boolean sMiSplashEnded = false; // MI开屏结束标志

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex must be installed in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;

        h.a_2 builder = new h.a_2();
        builder.b(false);// true打开test option， false关闭
        builder.a(true);// true打开debug option，false关闭
        builder.a("YOUR_MI_APP_ID"); //设置小米AppID
        builder.b("YOUR_MI_APP_KEY"); //设置小米AppKey
        builder.c(a_2.a);// 设置广告渠道
        h config = builder.a();
        j.a(this, config, this);
    }

    // 实现所需覆盖的接口方法
    @Override
    public void onMiSplashEnd() {   // 小米开屏结束回调
        sMiSplashEnded = true;
    }
}
