/*
 * Maps many public entry points onto a few calls inherited from a_2: showBannerAd, closeBannerAd,
 * showInterstitialAd, showRewardVideoAd, showToast, showPrivacyPolicy and quit. Many methods
 * ignore their arguments, several have empty bodies and some return fixed values.
 * getJinKeControlNumber folds d.d.d.a.a_2.l().i() into 0 or 2, GetCustomText adjusts a default
 * array from that number, and isGather turns l().d() into a boolean. showDialogRewardVideoAd is
 * overridden to ask before the reward video, and both dialogs here are created on the UI thread
 * via mActivity.runOnUiThread.
 */
package com.dalnezo.unitybridge;

import android.app.AlertDialog;
import android.content.DialogInterface;

import d.d.b.a_2;

/** 定义UnityPlayerCall类,Unity和Android的接口 */
class UnityPlayerCall extends a_2 {
    /**
     * showBanner, callBanner and showNativeBanner all ignore state and request the banner at the
     * fixed BOTTOM position.
     */
    public void showBanner(int state) {
        // 显示条幅广告（布置在屏幕底部的广告）
        showBannerAd("BOTTOM");
    }

    public void showSplashAd(int state) {
    }

    public void showSpecAd(int state) {
    }

    /**
     * All three arguments are ignored; the call only opens the confirmation dialog of
     * showDialogRewardVideoAd.
     */
    public void ShowRewardConfirmDialog(String name, int time, String diadaoId) {
        showDialogRewardVideoAd();
    }

    /**
     * Passes a fixed 1, as do ShowDelayInsert, showInteractionAD, rewardTiming and showAd, whereas
     * the other interstitial wrappers pass their state through.
     */
    public void showFullRewardVideo() {
        showInterstitialAd(1);
    }

    public void showNativeInterstitialAd(int state) {
        // 展示插屏广告
        showInterstitialAd(state);
    }

    public void showMultipleNativeInterstitialAd(int state) {
        showInterstitialAd(state);
    }

    public void callInster(int state) {
        showInterstitialAd(state);
    }

    public void showFullVideo(int state) {
        showInterstitialAd(state);
    }

    public void UShowFullScreenVideo(int state) {
        showInterstitialAd(state);
    }

    public void callBanner(int state) {
        showBannerAd("BOTTOM");
    }

    public void closeBanner(int state) {
        closeBannerAd();
    }

    public void feedback() {
        showPrivacyPolicy();
    }

    public void closeBannerAD() {
        closeBannerAd();
    }

    // paramType为0时显示条幅广告，为2或3时显示插屏广告
    public void showAd(int paramType, String paramBing) {
        // Any other paramType, such as 1, does nothing; 2 and 3 always pass 1 to the interstitial,
        // and paramBing is never read.
        if (paramType == 0) {
            showBannerAd("BOTTOM");
        }
        else if (paramType == 2 || paramType == 3) {
            showInterstitialAd(1);
        }
    }

    public void showRewardVideo(int state) {
        // 展示激励视频广告
        showRewardVideoAd(state);
    }

    /**
     * Unlike the one-argument overload, which calls showRewardVideoAd(state) directly, this one
     * ignores both arguments and goes through the dialog.
     */
    public void showRewardVideo(int val, String bing) {
        // 展示激励视频广告，默认会提示用户是否要观看激励视频
        showDialogRewardVideoAd();
    }

    public void showNativeBanner(int state) {
        // 显示条幅广告（布置在屏幕底部的广告）
        showBannerAd("BOTTOM");
    }

    public void closeNativeBanner(int state) {
        closeBannerAd();
    }

    public void ShowDelayInsert() {
        showInterstitialAd(1);
    }

    /**
     * Folds i() into two results: 0 stays 0 and any other value, such as 5, becomes 2.
     */
    public int getJinKeControlNumber() {
        int jinke = 0;
        if (d.d.d.a.a_2.l().i() == 0) {
            jinke = 0;
        } else {
            jinke = 2;
        }

        return jinke;
    }

    public void hideMoreGameBtn() {
    }

    public void showMoreGameBtn(int parm1, int parm2, int parm3, int parm4) {
    }

    public void hideFeedBackBtn() {
    }

    public void showFeedbackBtn(int parm1, int parm2, int parm3, int parm4) {
    }

    public void moreGame() {
    }

    public void jump() {
    }

    public boolean isJz() {
        return true;
    }

    public String getSkin() {
        return "/1.png";
    }

    public int[] GetCustomText() {
        // A new array is built on every call, so a caller may change it without affecting later
        // calls.
        int[] arr = {0, 1, 1000, 8, 100, 100, 100, 100, 2, 30, 3, 30, 50, 50, 50, 100, 0};

        // Example: for 0, entries 3, 8 and 10 become 60, 60 and 5; for 2, entries 0 and 16 both
        // become 1 and the rest keep the values above.
        if (getJinKeControlNumber() == 0) {
            arr[3] = 60;
            arr[8] = 60;
            arr[10] = 5;
        } else {
            arr[0] = 1;
            if (getJinKeControlNumber() > 1) {

                arr[16] = 1;

            } else {
                arr[3] = 60;
                arr[8] = 60;
                arr[10] = 5;
            }

        }

        return arr;
    }

    public boolean isGather() {
        // Only a d() result of exactly 0 gives false; any other value, negative included, gives
        // true.
        int filter = d.d.d.a.a_2.l().d();

        if (filter == 0) {
            return false;
        } else {
            return true;
        }

    }

    public void ShowChannelAds() {
    }

    /**
     * logout and onQuitGame both end in the inherited quit().
     */
    public void logout() {
        quit();
    }

    public void rewardTiming(String str) {

        showInterstitialAd(1);

        // The dialog is built inside runOnUiThread so it is created on the UI thread whatever
        // thread called rewardTiming; it shows str as its message and both of its buttons only
        // dismiss it.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(a_2.mActivity);
                builder.setMessage(str).setCancelable(true).setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    public void buy(String str) {
    }

    public void ShowTips(String tips) {

    }

    public void ShowToast(String str) {
        showToast(str);
    }

    public void showToastAd(String str) {
        showToast(str);
    }

    public void showInteractionAD(int adType, String placementType) {
        // 展示插屏广告
        showInterstitialAd(1);
    }

    public void showBannerAD(String placementType, int bannerSize, int asp) {
        // Unlike the other banner entry points, this calls the no-argument showBannerAd and
        // ignores all three parameters.
        showBannerAd();
    }

    @Override
    public void showDialogRewardVideoAd() {

        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(a_2.mActivity);
                // Cancelable, so Back closes it like 取消 without starting a video; only 确定 calls
                // showRewardVideoAd(1), before dismissing.
                builder.setMessage("是否要观看广告视频获取奖励？").setCancelable(true)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                showRewardVideoAd(1);
                                dialog.dismiss();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    public void onQuitGame() {
        quit();
    }

}
