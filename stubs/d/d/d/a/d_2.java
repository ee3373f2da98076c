// Stand-in for the ad platform SDK (not served by any registry): the splash ad's settings.
package d.d.d.a;

import java.util.List;

public class d_2 {
    public int orientation;
    public long minShowTimeMillis;
    public int iconResId;
    public String appName;
    public String description;
    public List<String> slotIds;

    /** Fills the settings that a() hands back. */
    public static class a_2 {
        private final d_2 config = new d_2();

        public void b(int orientation) {
            config.orientation = orientation;
        }

        public void a(long minShowTimeMillis) {
            config.minShowTimeMillis = minShowTimeMillis;
        }

        public void a(int iconResId) {
            config.iconResId = iconResId;
        }

        public void b(String appName) {
            config.appName = appName;
        }

        public void a(String description) {
            config.description = description;
        }

        public void a(List<String> slotIds) {
            config.slotIds = slotIds;
        }

        public d_2 a() {
            return config;
        }
    }
}
