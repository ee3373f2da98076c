// Stand-in for the ad platform SDK (not served by any registry): its entry. Ads and sign-in are
// services that are not rebuilt here: initialisation, sign-in and the splash ad answer their
// listeners on the main thread, and each step is written to the SDK's log.
package d.d.d.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.d.a.d_2;
import d.d.d.a.f.e_2;

public class j {
    private static final String TAG = "MiSdk";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static Integer sLoginErrorCode = null;
    private static String sLoginErrorMessage = null;
    private static Integer sSplashErrorCode = null;
    private static String sSplashErrorMessage = null;

    /** For tests: the next sign-in fails with this code and message. */
    public static void failNextLogin(int errorCode, String message) {
        sLoginErrorCode = errorCode;
        sLoginErrorMessage = message;
    }

    /** For tests: the next splash ad fails with this code and message. */
    public static void failNextSplash(int errorCode, String info) {
        sSplashErrorCode = errorCode;
        sSplashErrorMessage = info;
    }

    private static void log(String message) {
        d.d.c.a.b_2.a(TAG, message);
    }

    private static void init(Context context, h config) {
        d.d.c.a.f_2.a().a(context);
        log("init " + config);
    }

    public static void a(Context context, h config, f_2 listener) {
        init(context, config);
        sMainHandler.post(listener::onSuccess);
    }

    public static void a(Context context, h config, b_2 listener) {
        init(context, config);
        // The SDK's own start splash has nothing to show here, so it ends at once.
        sMainHandler.post(listener::onMiSplashEnd);
    }

    public static void a(Activity activity, i listener) {
        log("login");
        final Integer errorCode = sLoginErrorCode;
        final String message = sLoginErrorMessage;
        sLoginErrorCode = null;
        sMainHandler.post(() -> {
            if (errorCode == null) {
                listener.a(new c_2());
            } else {
                listener.onFailed(errorCode, message);
            }
        });
    }

    public static void a(Activity activity, d_2 config, e_2 listener) {
        log("showSplashAd " + config.slotIds);
        final Integer errorCode = sSplashErrorCode;
        final String info = sSplashErrorMessage;
        sSplashErrorCode = null;
        if (errorCode != null) {
            sMainHandler.post(() -> listener.onError(errorCode, info));
            return;
        }
        sMainHandler.post(listener::onShow);
        sMainHandler.postDelayed(listener::a, config.minShowTimeMillis);
    }

    public static void d(Activity activity) {
        log("closeSplash");
    }
}
