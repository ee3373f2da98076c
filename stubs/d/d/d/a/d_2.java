// Stand-in for the ad platform SDK (not served by any registry): the splash ad's settings.
package d.d.d.a;

import java.util.List;

public class d_2 {
    public final int orientation;
    public final long minShowTimeMillis;
    public final int iconResId;
    public final String appName;
    public final String description;
    public final List<String> slotIds;

    private d_2(a_2 builder) {
        orientation = builder.orientation;
        minShowTimeMillis = builder.minShowTimeMillis;
        iconResId = builder.iconResId;
        appName = builder.appName;
        description = builder.description;
        slotIds = builder.slotIds;
    }

    public static class a_2 {
        private int orientation;
        private long minShowTimeMillis;
        private int iconResId;
        private String appName;
        private String description;
        private List<String> slotIds;

        public void b(int orientation) {
            this.orientation = orientation;
        }

        public void a(long minShowTimeMillis) {
            this.minShowTimeMillis = minShowTimeMillis;
        }

        public void a(int iconResId) {
            this.iconResId = iconResId;
        }

        public void b(String appName) {
            this.appName = appName;
        }

        public void a(String description) {
            this.description = description;
        }

        public void a(List<String> slotIds) {
            this.slotIds = slotIds;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
