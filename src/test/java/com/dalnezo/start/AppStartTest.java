/*
 * Checks the real start path: Robolectric creates the Application class named in the manifest,
 * whose start must have run MultiDex and initialised the SDK, and the manifest's launcher activity
 * must be the splash showing its consent dialog on a fresh install.
 */
package com.dalnezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalnezo.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a launcher does: the Application that the manifest names, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndLaunchesTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DalneZoApplication);
        // Something must be logged under MultiDex, and the SDK's first log line must be its init
        // with these settings, in the order its settings object prints them.
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        assertEquals("init appId=YOUR_MI_APP_ID, appKey=YOUR_MI_APP_KEY, channel=a, test=false, debug=true",
                ShadowLog.getLogsForTag("MiSdk").get(0).msg);

        // The SDK posts its start-splash end during initialisation, so clearing the flag and then
        // draining the looper shows that the Application's listener is what sets it.
        DalneZoApplication.sMiSplashEnded = false;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DalneZoApplication.sMiSplashEnded);

        // The launch intent resolves the MAIN/LAUNCHER activity from the manifest, the one a home
        // screen would open.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity instanceof SplashActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
