// Stand-in for the ad platform SDK (not served by any registry): a sign-in result.
package d.d.d.b;

public class c_2 {
}
