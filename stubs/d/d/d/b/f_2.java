// Stand-in for the ad platform SDK (not served by any registry): the initialisation listener.
package d.d.d.b;

public interface f_2 {
    void onFailed(int errCode);

    void onSuccess();
}
