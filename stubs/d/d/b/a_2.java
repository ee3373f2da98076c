// Stand-in for the ad platform SDK (not served by any registry): the base activity of the Unity
// bridge. Ads are services that are not rebuilt here: each ad call writes what it was asked to
// show to the SDK's log. Toasts, the privacy policy page and quitting do their real work.
package d.d.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

import d.d.c.a.b_2;

public class a_2 extends Activity {
    private static final String TAG = "MiSdkAd";
    public static Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    public void showBannerAd(String position) {
        b_2.a(TAG, "showBannerAd " + position);
    }

    public void showBannerAd() {
        showBannerAd("BOTTOM");
    }

    public void closeBannerAd() {
        b_2.a(TAG, "closeBannerAd");
    }

    public void showInterstitialAd(int state) {
        b_2.a(TAG, "showInterstitialAd " + state);
    }

    public void showRewardVideoAd(int state) {
        b_2.a(TAG, "showRewardVideoAd " + state);
    }

    public void showDialogRewardVideoAd() {
        showRewardVideoAd(1);
    }

    public void showToast(final String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
    }

    public void showPrivacyPolicy() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.dalnezo.common.utils.protocol.PrivacyPolicyActivity");
        intent.putExtra("loadMode", "NETWORK");
        intent.putExtra("clickAct", "PP");
        startActivity(intent);
    }

    public void quit() {
        finish();
        Process.killProcess(Process.myPid());
    }
}
