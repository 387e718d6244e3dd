/*
 * A Filter holding a timestamp and an inclusive flag, both fixed at construction.
 */
package app.data;

public class ScopedFilter implements Filter{
    public final boolean inclusive;
    public final long timestamp;

    public ScopedFilter(boolean inclusive, long timestamp) {
        this.inclusive = inclusive;
        this.timestamp = timestamp;
    }
}
