// Stand-in for the ad platform SDK (not served by any registry): its ad channels.
package d.d;

public enum a_2 {
    a
}
