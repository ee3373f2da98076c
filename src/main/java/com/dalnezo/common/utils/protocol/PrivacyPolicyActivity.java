package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.cqwx.qmzz.mi.R;

/**
 * 用户协议和隐私政策页面
 * Started with the extras loadMode ("NETWORK") and clickAct ("UA" user agreement, "PP" privacy
 * policy); shows that document from its network address, a string resource.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);

        // UA为用户协议，其余为隐私政策; NETWORK is the only loadMode that the callers use.
        boolean userAgreement = "UA".equals(getIntent().getStringExtra("clickAct"));
        webView.loadUrl(getString(userAgreement ? R.string.user_agreement_url : R.string.privacy_policy_url));
    }
}
