/*
 * A Filter holding a single since timestamp, fixed at construction.
 */
package app.data;

public class SinceFilter implements Filter {
    public final long since;

    public SinceFilter(long since) {
        this.since = since;
    }
}
