// Stand-in for the ad platform SDK (not served by any registry): told when the SDK's own start splash ends.
package d.d.d.b;

public interface b_2 {
    void onMiSplashEnd();
}
