// Stand-in for the ad platform SDK (not served by any registry): its log, written to the Android log.
package d.d.c.a;

import android.util.Log;

public class b_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
