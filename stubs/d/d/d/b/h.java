// Stand-in for the ad platform SDK (not served by any registry): the SDK's settings.
package d.d.d.b;

public class h {
    boolean testOption;
    boolean debugOption;
    String appId;
    String appKey;
    d.d.a_2 channel;

    @Override
    public String toString() {
        return "appId=" + appId + ", appKey=" + appKey + ", channel=" + channel
                + ", test=" + testOption + ", debug=" + debugOption;
    }

    /** Fills the settings that a() hands back. */
    public static class a_2 {
        private final h config = new h();

        public void b(boolean testOption) {
            config.testOption = testOption;
        }

        public void a(boolean debugOption) {
            config.debugOption = debugOption;
        }

        public void a(String appId) {
            config.appId = appId;
        }

        public void b(String appKey) {
            config.appKey = appKey;
        }

        public void c(d.d.a_2 channel) {
            config.channel = channel;
        }

        public h a() {
            return config;
        }
    }
}
