/*
 * Carries either a text or an arbitrary content object, depending on the constructor used, with a
 * fixed type and id; the labels and the handled flag stay mutable and start as null or false.
 */
package app.data;

public class Payload {
    public String text;
    public Object content;
    public String primaryLabel;
    public String secondaryLabel;
    public final String type;
    public final Long id;
    public boolean handled;

    public Payload(String text, String type, Long id) {
        this.text = text;
        this.type = type;
        this.id = id;
    }

    public Payload(Object content, String type, Long id) {
        this.content = content;
        this.type = type;
        this.id = id;
    }
}
