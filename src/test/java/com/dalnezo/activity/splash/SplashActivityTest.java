/*
 * Drives SplashActivity under Robolectric through consent, sign-in, splash ad and the hand-off to
 * the Unity screen, advancing the main looper's clock by hand so each delay can be checked to the
 * millisecond. The SDK's entry answers every listener through posts on the main looper and logs
 * each step under MiSdk, so the tests read those logs and the preference file that both the SDK
 * store and the helpers open. Consent lives in is_agree_protocol, and a test that needs the dialog
 * skipped writes true before launching.
 */
package com.dalnezo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cqwx.qmzz.mi.R;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.start.DalneZoApplication;
import com.dalnezo.unitybridge.UnityPlayerActivity;

import d.d.d.b.j;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Opens the same preference file that the SDK's store binds to at initialisation, so values
     * written here are the ones the splash reads and writes through that store.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(d.d.c.a.f_2.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static SplashActivity launchAgreed() {
        // commit() writes synchronously, so the flag is in place before the splash's onCreate
        // reads it; with true the consent dialog is skipped.
        prefs().edit().putBoolean("is_agree_protocol", true).commit();
        return launch();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due,
        // which is how the posted and delayed SDK answers fire.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static List<String> logs(String tag) {
        // ShadowLog keeps every message sent to android.util.Log, and the SDK's log writes there
        // under its own tags, so an entry in this list proves that a call happened.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Asserts that the Unity screen starts only once millis have passed, and that the splash then finishes. */
    private static void assertUnityStartsAfter(SplashActivity splash, long millis) {
        // Checking one millisecond short and then at the mark pins the start time exactly: with
        // 3300, nothing is started at 3299 ms and the Unity screen is started at 3300 ms.
        idle(millis - 1);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(1);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchShowsConsentDialogThatBackAndOutsideTouchLeaveOpen() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dialog_yes).isShown());
        // A back press must not dismiss the dialog, so it is not cancelable, and outside touches
        // are switched off too; the splash stays alive waiting for a choice.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void consentLinksOpenTheirDocuments() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pair is a link view and the string resource holding the address its page should
        // load; text5 must send UA and text7 must send PP.
        int[][] links = {{R.id.text5, R.string.user_agreement_url}, {R.id.text7, R.string.privacy_policy_url}};
        for (int[] link : links) {
            dialog.findViewById(link[0]).performClick();
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("NETWORK", intent.getStringExtra("loadMode"));
            assertEquals(link[0] == R.id.text5 ? "UA" : "PP", intent.getStringExtra("clickAct"));

            // Builds the page from the very intent the link sent, so the extras the splash chose
            // decide the address that is loaded.
            PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
            // setContentView puts the WebView in as the only child of the content frame, which is
            // where it is found here.
            WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(page.getString(link[1]), shadowOf(webView).getLastLoadedUrl());
        }
        // Opening either document leaves the consent dialog up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void disagreeStoresFalseFinishesAndAsksAgainNextLaunch() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        // contains() tells a stored false apart from an absent key, which getBoolean alone would
        // hide behind its default.
        assertTrue(prefs().contains("is_agree_protocol"));
        assertFalse(prefs().getBoolean("is_agree_protocol", true));
        assertTrue(splash.isFinishing());

        // A stored false counts as not agreed, so the dialog comes back.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreeSignsInShowsSplashAdThenStartsUnity() {
        long before = System.currentTimeMillis();
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("is_agree_protocol", false));

        // Sign-in answers after the next frame, the splash ad shows 200 ms later for its minimum
        // of 3 s, then closes, and the Unity screen starts 100 ms after that.
        idle(3000);
        // The ad requested at 200 ms closes at 3200 ms, so at 3000 ms no close time is stored yet;
        // the next 500 ms pass both that close and the Unity start at 3300 ms.
        assertTrue(logs("MiSdk").contains("login"));
        assertTrue(logs("MiSdk").contains("showSplashAd [YOUR_SPLASH_AD_ID_1, YOUR_SPLASH_AD_ID_2]"));
        assertFalse(prefs().contains("splash_close_time_millis"));
        idle(500);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The stored close time must fall between the clock reading taken before launch and the
        // current one.
        long closed = prefs().getLong("splash_close_time_millis", 0);
        assertTrue(closed >= before && closed <= System.currentTimeMillis());
    }

    @Test
    public void laterLaunchSkipsDialogAndRunsToUnity() {
        SplashActivity splash = launchAgreed();
        // With agreement stored no dialog is ever created, so the latest dialog is null, and the
        // full sequence reaches Unity at 3300 ms and records the close time.
        assertNull(ShadowDialog.getLatestDialog());
        assertUnityStartsAfter(splash, 3300);
        assertTrue(prefs().contains("splash_close_time_millis"));
    }

    @Test
    public void splashAdWaitsForTheSdkSplashToEnd() {
        SplashActivity splash = launchAgreed();
        // Clearing the flag holds the splash ad back, so a whole second passes without a request;
        // once it is set again, Unity starts exactly 3300 ms later, the same span as a normal
        // launch counted from that point.
        DalneZoApplication.sMiSplashEnded = false;
        idle(1000);
        assertFalse(logs("MiSdk").stream().anyMatch(msg -> msg.startsWith("showSplashAd")));

        DalneZoApplication.sMiSplashEnded = true;
        assertUnityStartsAfter(splash, 3300);
    }

    @Test
    public void signInFailures() {
        // -102 skips the splash ad.
        j.failNextLogin(-102, "network");
        // failNextLogin covers one sign-in only, since the SDK entry clears the code when it reads
        // it, so each case sets its own.
        SplashActivity splash = launchAgreed();
        // Without an ad the Unity screen starts at 2500 ms.
        assertUnityStartsAfter(splash, 2500);
        assertFalse(logs("MiSdk").stream().anyMatch(msg -> msg.startsWith("showSplashAd")));

        // Any other code goes on to the splash ad, as on success.
        j.failNextLogin(-5, "other");
        splash = launchAgreed();
        // The ad request is logged by 200 ms, and the remaining 3100 ms bring the total to the
        // usual 3300 ms.
        idle(200);
        assertTrue(logs("MiSdk").stream().anyMatch(msg -> msg.startsWith("showSplashAd")));
        assertUnityStartsAfter(splash, 3100);
    }

    @Test
    public void splashAdErrorIsLoggedClosesSdkSplashAndStartsUnity() {
        // The SDK entry posts this error in place of showing the ad, so it arrives with the
        // request at 200 ms.
        j.failNextSplash(-3, "no fill");
        SplashActivity splash = launchAgreed();
        idle(200);
        // The splash logs code and message in exactly this format under its own tag and nothing
        // else there, and it also tells the SDK to close its splash.
        assertEquals(List.of("errCode=-3, errMsg=no fill"), logs("SplashActivity"));
        assertTrue(logs("MiSdk").contains("closeSplash"));
        // After the error Unity follows 100 ms later, the same gap as after a normal close.
        assertUnityStartsAfter(splash, 100);
    }

    @Test
    public void backAndHomeAreSwallowedAndPermissionResultStartsUnity() {
        SplashActivity splash = launch();
        // Both keys report handled and neither finishes the splash, even while the consent dialog
        // is open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());

        // A permission result with request code 1024 and no entries is enough to move on: Unity
        // starts 2500 ms later without any consent choice having been made.
        splash.onRequestPermissionsResult(1024, new String[0], new int[0]);
        assertUnityStartsAfter(splash, 2500);
    }
}
