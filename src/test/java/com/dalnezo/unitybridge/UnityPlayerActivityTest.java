/*
 * Checks the Unity screen that a finished splash launches: that it hosts the player view full
 * screen and passes lifecycle, memory, focus and input on to it, and that each method the game's
 * scripts call lands on the right ad, dialog, toast, page or quit action. The player view and the
 * ad base class write every call to the Android log under UnityPlayer and MiSdkAd, so the tests
 * compare those logs with exact expected lists. The ad platform's switches sit on one shared
 * instance that a test changes and an @After hook puts back.
 */
package com.dalnezo.unitybridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalnezo.activity.splash.SplashActivity;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The Unity screen that the splash starts, and the calls that the game's Unity scripts make into it. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /** Runs a later launch of the splash to its end and starts the Unity screen that it asks for. */
    private static ActivityController<UnityPlayerActivity> launchUnity() {
        // Stored agreement skips the consent dialog and 3300 ms is the span from launch to the
        // Unity start, so the intent used here is the splash's own, with whatever extras it
        // carries.
        RuntimeEnvironment.getApplication().getSharedPreferences(d.d.c.a.f_2.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("is_agree_protocol", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(UnityPlayerActivity.class, started).setup();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Idles after the click so any work the button's handler posts to the main looper has run
     * before the test reads the ad log.
     */
    private static void clickAndIdle(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetSwitches() {
        // The switches sit on one static instance; putting both back to 0 keeps the defaults that
        // the other tests expect.
        d.d.d.a.a_2.l().controlNumber = 0;
        d.d.d.a.a_2.l().gatherFilter = 0;
    }

    @Test
    public void unityScreenHandsLifecycleAndInputToThePlayer() {
        ActivityController<UnityPlayerActivity> controller = launchUnity();
        UnityPlayerActivity activity = controller.get();
        // The player view must be the content frame's direct child and the window must carry the
        // fullscreen flag.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Launch already sent calls to the player, so only the entries after this count are
        // compared.
        int before = logs("UnityPlayer").size();

        controller.pause().resume();
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        activity.onLowMemory();
        // Of the two trim levels, RUNNING_CRITICAL gives a second lowMemory and UI_HIDDEN gives
        // nothing, as the expected list shows.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onWindowFocusChanged(false);
        // Action 2 is ACTION_MULTIPLE; this key event, the back press and the back release each
        // reach the player as one injected KeyEvent, and all report handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(2, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Touch and generic motion are injected too, giving two MotionEvent entries.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        Intent newest = new Intent(activity, UnityPlayerActivity.class).putExtra("n", 2);
        // A new intent replaces the one getIntent returns but sends nothing to the player.
        controller.newIntent(newest);
        assertSame(newest, activity.getIntent());
        // Pause logs pause, stop logs nothing, and destroy ends the player with quit.
        controller.pause().stop().destroy();

        List<String> calls = logs("UnityPlayer");
        assertEquals(List.of("pause", "resume", "configurationChanged", "lowMemory", "lowMemory",
                "windowFocusChanged false", "injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent KeyEvent",
                "injectEvent MotionEvent", "injectEvent MotionEvent", "pause", "quit"), calls.subList(before, calls.size()));
    }

    @Test
    public void bannerCalls() {
        UnityPlayerActivity activity = launchUnity().get();
        // showAd with type 0 counts as a banner: the five show calls all ask for a bottom banner
        // and the three close calls each close it, in call order.
        activity.showBanner(0);
        activity.callBanner(0);
        activity.showNativeBanner(0);
        activity.showBannerAD("banner", 1, 2);
        activity.showAd(0, "");
        activity.closeBanner(0);
        activity.closeBannerAD();
        activity.closeNativeBanner(0);
        List<String> expected = new ArrayList<>(Collections.nCopies(5, "showBannerAd BOTTOM"));
        expected.addAll(Collections.nCopies(3, "closeBannerAd"));
        assertEquals(expected, logs("MiSdkAd"));
    }

    @Test
    public void interstitialCalls() {
        UnityPlayerActivity activity = launchUnity().get();
        // The five calls that take a number pass it through as the interstitial state, 4 to 8.
        activity.showNativeInterstitialAd(4);
        activity.showMultipleNativeInterstitialAd(5);
        activity.callInster(6);
        activity.showFullVideo(7);
        activity.UShowFullScreenVideo(8);
        // These seven calls together add exactly five showInterstitialAd 1 entries and nothing
        // else to the ad log, so two of them show no ad.
        activity.showFullRewardVideo();
        activity.ShowDelayInsert();
        activity.showInteractionAD(0, "");
        activity.showAd(2, "");
        activity.showAd(3, "");
        activity.showAd(1, "");
        activity.showAd(4, "");
        List<String> expected = new ArrayList<>(List.of("showInterstitialAd 4", "showInterstitialAd 5",
                "showInterstitialAd 6", "showInterstitialAd 7", "showInterstitialAd 8"));
        expected.addAll(Collections.nCopies(5, "showInterstitialAd 1"));
        assertEquals(expected, logs("MiSdkAd"));
    }

    @Test
    public void rewardVideoCallsAskFirstExceptTheDirectOne() {
        UnityPlayerActivity activity = launchUnity().get();
        // This overload shows the reward video at once, with the given state and no dialog.
        activity.showRewardVideo(3);
        assertEquals(List.of("showRewardVideoAd 3"), logs("MiSdkAd"));

        // Each of these asks first; the loop checks that cancelling adds nothing and confirming
        // adds exactly one reward video with state 1.
        Runnable[] asking = {() -> activity.ShowRewardConfirmDialog("gold", 1, "d"),
                () -> activity.showRewardVideo(1, ""), activity::showDialogRewardVideoAd};
        for (Runnable call : asking) {
            int before = logs("MiSdkAd").size();
            call.run();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否要观看广告视频获取奖励？", shadowOf(dialog).getMessage().toString());
            // Cancel sits on the neutral button and confirm on the negative one, and the test pins
            // both positions and labels.
            assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            clickAndIdle(dialog, DialogInterface.BUTTON_NEUTRAL);
            assertFalse(dialog.isShowing());

            call.run();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            clickAndIdle(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
            List<String> ads = logs("MiSdkAd");
            // Counting from before the cancelled attempt proves that the cancel added nothing.
            assertEquals(List.of("showRewardVideoAd 1"), ads.subList(before, ads.size()));
        }
    }

    @Test
    public void rewardTimingAsksForInterstitialAndShowsItsText() {
        UnityPlayerActivity activity = launchUnity().get();
        // The interstitial is asked for at once, before any choice, and the dialog shows the given
        // text; confirming then adds no further ad.
        activity.rewardTiming("领取奖励");
        assertEquals(List.of("showInterstitialAd 1"), logs("MiSdkAd"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("领取奖励", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        clickAndIdle(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, logs("MiSdkAd").size());
    }

    @Test
    public void toastsFeedbackAndQuit() {
        UnityPlayerActivity activity = launchUnity().get();
        // ShowToast and showToastAd both toast their text unchanged.
        activity.ShowToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        activity.showToastAd("video");
        assertEquals("video", ShadowToast.getTextOfLatestToast());

        // feedback opens the policy page with the same extras as the consent dialog's privacy
        // link.
        activity.feedback();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("NETWORK", page.getStringExtra("loadMode"));
        assertEquals("PP", page.getStringExtra("clickAct"));

        activity.logout();
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test process; resetting it lets the
        // second check prove that onQuitGame kills on its own.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.reset();
        UnityPlayerActivity other = launchUnity().get();
        other.onQuitGame();
        assertTrue(other.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void switchesFromTheAdPlatform() {
        UnityPlayerActivity activity = launchUnity().get();
        // With both switches at 0 the control number is 0, the 17-entry array holds these defaults
        // and gathering is off.
        assertEquals(0, activity.getJinKeControlNumber());
        assertArrayEquals(new int[] {0, 1, 1000, 60, 100, 100, 100, 100, 60, 30, 5, 30, 50, 50, 50, 100, 0},
                activity.GetCustomText());
        assertFalse(activity.isGather());

        // Setting 7 and -1 turns the control number into 2, changes only entries 0, 3, 8, 10 and
        // 16 of the array, and turns gathering on.
        d.d.d.a.a_2.l().controlNumber = 7;
        d.d.d.a.a_2.l().gatherFilter = -1;
        assertEquals(2, activity.getJinKeControlNumber());
        assertArrayEquals(new int[] {1, 1, 1000, 8, 100, 100, 100, 100, 2, 30, 3, 30, 50, 50, 50, 100, 1},
                activity.GetCustomText());
        assertTrue(activity.isGather());
    }
}
