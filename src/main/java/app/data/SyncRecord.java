/*
 * An immutable record of a name, a timestamp and a count, all set once by the constructor.
 */
package app.data;

public class SyncRecord {
    public final String name;
    public final long timestamp;
    public final int count;

    public SyncRecord(String name, long timestamp, int count) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
    }
}
