/*
 * Gates start-up behind a consent dialog, then runs a fixed chain that ends by handing control to
 * the Unity activity. checkProtocol either shows the dialog or, when consent is already recorded,
 * calls initAdSdk and login at once. The login and splash-ad callbacks never start the next step
 * themselves. They post delayed messages to SplashHandler, which then calls showSplashAd or
 * startUnityActivity. The static DalneZoApplication.sMiSplashEnded flag is the state shared with
 * the application: the handler keeps polling until it is set, and only then requests the splash
 * ad.
 */
package com.dalnezo.activity.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cqwx.qmzz.mi.R;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.start.DalneZoApplication;

import d.d.c.a.b_2;
import d.d.d.a.d_2;
import d.d.d.a.f.e_2;
import d.d.d.b.c_2;
import d.d.d.b.f_2;
import d.d.d.b.h;
import d.d.d.b.i;
import d.d.d.b.j;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final int MSG_WHAT_CHECK = 1000;        // 轮询消息，收到后继续延时重发
    private static final int MSG_WHAT_LAUNCH_UNITY = 2000; // 启动Unity主Activity
    private static final int MSG_WHAT_SHOW_SPLASH = 3000;  // 显示开屏广告
    private static final int REQ_CODE_PERMISSION = 1024;   // 权限请求码

    private SplashHandler mHandler = new SplashHandler(); // main线程的handler
    private boolean mWasResumed = false;
    private static int loginErrorCount = 0; // 登录失败的次数
    private AlertDialog mProtocolDialog = null; // 用户协议对话框

    private Activity mActivity = null;       // Activity对象

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners and callbacks below reach the activity through mActivity; the -12 login
        // failure sets it to null just before System.exit.
        mActivity = SplashActivity.this;

        // 全屏设置
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.ym_welcome_layout);

        checkProtocol();
    }

    /**
     * 项目UnityPlayerActivity类，通过类名反射方式，启动Unity主Activity
     * 必须保证项目中存在相应的实现类（类名和包名不能错误）
     */
    private void startUnityActivity() {
        // The Unity activity is resolved by class name, so a missing or renamed class fails only
        // at run time: the stack trace is printed, finish is skipped and the splash screen stays
        // up.
        try {
            mActivity.startActivity(new Intent(mActivity, Class.forName("com.dalnezo.unitybridge.UnityPlayerActivity")));
            // Finishing drops the splash from the back stack, so Back in the Unity activity does
            // not return here.
            mActivity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化SDK
     */
    private void initAdSdk() {
        // Built with the same settings as in DalneZoApplication.onCreate; the finished config and
        // a callback are then passed to j.a.
        h.a_2 builder = new h.a_2();
        builder.b(false);// true打开test option， false关闭
        builder.a(true);// true打开debug option，false关闭
        builder.a("YOUR_MI_APP_ID"); //设置小米AppID
        builder.b("YOUR_MI_APP_KEY"); //设置小米AppKey
        builder.c(d.d.a_2.a);// 设置广告渠道
        h config = builder.a();

        // Nothing waits for this callback: login() is called as soon as initAdSdk returns, so
        // onFailed only passes the code to b_2.a and onSuccess does nothing.
        j.a(getApplicationContext(), config, new f_2() {
            @Override
            public void onFailed(int errCode) {
                b_2.a("SplashActivity", "initPlatformAdSdk failed errCode" + errCode);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 显示开屏广告
     */
    private void showSplashAd() {
        // 初始化广告位ID
        List<String> splashIds = new ArrayList<>();
        splashIds.add("YOUR_SPLASH_AD_ID_1");
        splashIds.add("YOUR_SPLASH_AD_ID_2");

        // 初始化开屏广告配置
        d_2.a_2 splashAdConfigBuilder = new d_2.a_2();
        splashAdConfigBuilder.b(0); // 设置开屏广告方向
        splashAdConfigBuilder.a(3000L); //设置开屏最小时长，单位为ms
        splashAdConfigBuilder.a(R.mipmap.app_icon); //开屏图标
        splashAdConfigBuilder.b("蜘蛛侠英雄"); // 开屏app名称,label
        splashAdConfigBuilder.a("蜘蛛侠英雄"); // 开屏描述
        splashAdConfigBuilder.a(splashIds);

        // j.a receives the config and a callback whose a() and onError both schedule the Unity
        // launch, while b() and onShow do nothing.
        d_2 splashConfig = splashAdConfigBuilder.a();

        // 展示开屏广告
        j.a(mActivity, splashConfig, new e_2() {
            @Override
            public void a() {
                // 开屏广告关闭, 记录关闭的时间
                long closeSplashTime = System.currentTimeMillis();
                // The close time is stored under splash_close_time_millis before the launch is
                // posted, so it is written while this activity is still alive.
                d.d.c.a.f_2.a().a("splash_close_time_millis", closeSplashTime);

                // Posting instead of calling means startUnityActivity runs from SplashHandler on
                // the main looper 100 ms later, not inside the ad callback.
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_LAUNCH_UNITY, 100);
            }

            @Override
            public void b() {
            }

            @Override
            public void onError(int errorCode, String info) {
                b_2.a("SplashActivity", "errCode=" + errorCode + ", errMsg=" + info);
                // After j.d is called with the activity, the launch is scheduled exactly as on
                // close, so a failed ad does not stall start-up.
                j.d(mActivity);

                mHandler.sendEmptyMessageDelayed(MSG_WHAT_LAUNCH_UNITY, 100);
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * 用户登录
     */
    private void login() {
        // Success goes to MSG_WHAT_SHOW_SPLASH after 200 ms, which still waits on sMiSplashEnded
        // before the ad is requested.
        j.a(this, new i() {
            @Override
            public void a(c_2 loginResult) {
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_SHOW_SPLASH, 200);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Example: -12 ends the process; -102 skips the splash ad and launches Unity after
                // 2500 ms; any other code, such as -1, takes the same 200 ms path to the splash ad
                // as a successful login.
                if (errorCode == -12) { // 退出应用程序
                    mActivity.finish();
                    mActivity = null;

                    System.exit(0);
                } else {
                    if (errorCode == -102) {
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_LAUNCH_UNITY, 2500);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_SHOW_SPLASH, 200);
                    }
                }
            }
        });

    }

    /**
     * 检查协议的同意情况
     */
    private void checkProtocol() {
        // With no consent recorded (the lookup is passed false as its default), the dialog is
        // shown and start-up waits for a button; otherwise initAdSdk and login run at once.
        if (!d.d.c.a.f_2.a().a("is_agree_protocol", false)) {
            // 对话框的背景样式
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity, R.style.DuiaAlertDialogBackground);


            View contentView = mActivity.getLayoutInflater().inflate(R.layout.ym_protocol_dialog_layout, null);
            TextView userAgreement = contentView.findViewById(R.id.text5);
            userAgreement.setClickable(true);
            userAgreement.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both link handlers open PrivacyPolicyActivity with loadMode NETWORK and
                    // differ only in clickAct: UA here, PP for the privacy link.
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PrivacyPolicyActivity.class);
                    intent.putExtra("loadMode", "NETWORK");
                    intent.putExtra("clickAct", "UA");
                    mActivity.startActivity(intent);
                }
            });

            TextView privacyPolicy = contentView.findViewById(R.id.text7);
            privacyPolicy.setClickable(true);
            privacyPolicy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("loadMode", "NETWORK");
                    intent.putExtra("clickAct", "PP");
                    intent.setClass(mActivity, PrivacyPolicyActivity.class);
                    mActivity.startActivity(intent);
                }
            });

            // 拒绝事件，退出应用程序
            TextView disagreeBtn = contentView.findViewById(R.id.dialog_no);
            disagreeBtn.setClickable(true);
            disagreeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 退出应用程序
                    d.d.c.a.f_2.a().b("is_agree_protocol", false);
                    // Refusing stores false and finishes only this activity; initAdSdk and login
                    // are never reached on this path.
                    mActivity.finish();
                }
            });

            View agreeBtn = contentView.findViewById(R.id.dialog_yes);
            agreeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Consent is stored before the chain starts, so the next launch takes the else
                    // branch below and skips the dialog.
                    d.d.c.a.f_2.a().b("is_agree_protocol", true);
                    if (mProtocolDialog != null) {
                        mProtocolDialog.dismiss();
                    }

                    //************************************************
                    // 初始化广告SDK
                    initAdSdk();

                    login();
                }
            });

            // 创建协议对话框
            dialogBuilder.setView(contentView).setCancelable(false);
            // setCancelable(false) together with setCanceledOnTouchOutside(false) leaves the two
            // buttons as the user's only way to close it.
            mProtocolDialog = dialogBuilder.show();
            mProtocolDialog.setCanceledOnTouchOutside(false);

        } else {
            // 用户协议已经同意
            // 初始化各种SDK

            //************************************************
            // 初始化广告SDK
            initAdSdk();

            login();
        }
    }

    /**
     * 所有权限是否被允许
     *
     * @param grantResults 请求结果
     * @return 没有被拒绝的权限，则返回true；否则，返回false
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // Returns true for an empty array. Example: {GRANTED, DENIED, GRANTED} turns bRet false at
        // the second entry and the loop stops there.
        boolean bRet = true;

        for (int result : grantResults) {
            bRet = bRet && (result != PackageManager.PERMISSION_DENIED);
            if (!bRet) {
                break;
            }
        }

        return bRet;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed here instead of reaching the default handling, so
        // Back cannot close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing prevents the dialog window from leaking when the activity is destroyed while
        // it is still showing.
        if (mProtocolDialog != null) {
            mProtocolDialog.dismiss();
        }

        if (mHandler != null) {
            // A null token removes every pending message, so a delayed splash poll or Unity launch
            // cannot fire after this activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWasResumed = false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_CODE_PERMISSION) {
            allPermissionsGranted(grantResults);
        }

        // Whatever the request code or grant results, the Unity launch is scheduled 2500 ms later.
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_LAUNCH_UNITY, 2500);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWasResumed)
            startUnityActivity();

        mWasResumed = true;
    }

    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {
                case MSG_WHAT_SHOW_SPLASH:
                    // The ad is shown only after the application's MI splash callback has set this
                    // flag. Until then the message is re-sent every 200 ms.
                    if (DalneZoApplication.sMiSplashEnded) {
                        showSplashAd();
                    } else {
                        sendEmptyMessageDelayed(MSG_WHAT_SHOW_SPLASH, 200);
                    }
                    break;
                case MSG_WHAT_CHECK:
                    sendEmptyMessageDelayed(MSG_WHAT_CHECK, 200);
                    break;
                case MSG_WHAT_LAUNCH_UNITY: {
                    // 启动Unity主Activity
                    startUnityActivity();
                }
                break;
                default:
                    break;
            }
        }
    }
}
