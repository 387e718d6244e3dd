/*
 * Stand-in for the support SDK's pair (the SDK's 7.x generation is not served).
 */
package app.drawable.util;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
