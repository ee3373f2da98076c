// Stand-in for the ad platform SDK (not served by any registry): the splash ad's listener.
package d.d.d.a.f;

public interface e_2 {
    /** The splash ad closed. */
    void a();

    /** The splash ad was clicked. */
    void b();

    void onError(int errorCode, String info);

    void onShow();
}
