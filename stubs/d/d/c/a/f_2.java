// Stand-in for the ad platform SDK (not served by any registry): its preference store, kept in the
// SharedPreferences of the Context that the SDK was initialised with.
package d.d.c.a;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {
    public static final String PREFS_NAME = "mi_sdk_prefs";
    private static final f_2 sInstance = new f_2();
    private SharedPreferences mPrefs;

    public static f_2 a() {
        return sInstance;
    }

    /** Called by the SDK's initialisation. */
    public void a(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean a(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void b(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void a(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }
}
