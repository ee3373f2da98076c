// Stand-in for the ad platform SDK (not served by any registry): the sign-in listener.
package d.d.d.b;

public interface i {
    /** Signed in. */
    void a(c_2 loginResult);

    void onFailed(int errorCode, String message);
}
