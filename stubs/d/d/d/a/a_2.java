// Stand-in for the ad platform SDK (not served by any registry): the switches that its server sends.
// Both stay 0 until a test sets them.
package d.d.d.a;

public class a_2 {
    private static final a_2 sInstance = new a_2();
    public int controlNumber = 0;
    public int gatherFilter = 0;

    public static a_2 l() {
        return sInstance;
    }

    public int i() {
        return controlNumber;
    }

    public int d() {
        return gatherFilter;
    }
}
