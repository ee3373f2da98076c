// Stand-in for the ad platform SDK (not served by any registry): the SDK's settings.
package d.d.d.b;

public class h {
    final boolean testOption;
    final boolean debugOption;
    final String appId;
    final String appKey;
    final d.d.a_2 channel;

    private h(a_2 builder) {
        testOption = builder.testOption;
        debugOption = builder.debugOption;
        appId = builder.appId;
        appKey = builder.appKey;
        channel = builder.channel;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", appKey=" + appKey + ", channel=" + channel
                + ", test=" + testOption + ", debug=" + debugOption;
    }

    public static class a_2 {
        private boolean testOption;
        private boolean debugOption;
        private String appId;
        private String appKey;
        private d.d.a_2 channel;

        public void b(boolean testOption) {
            this.testOption = testOption;
        }

        public void a(boolean debugOption) {
            this.debugOption = debugOption;
        }

        public void a(String appId) {
            this.appId = appId;
        }

        public void b(String appKey) {
            this.appKey = appKey;
        }

        public void c(d.d.a_2 channel) {
            this.channel = channel;
        }

        public h a() {
            return new h(this);
        }
    }
}
