/*
 * Stand-in for the support SDK's item spacing (the SDK's 7.x generation is not served): whether an
 * item ends its run of items, and whether it takes the wider gap.
 */
package app.drawable.messages.model.items;

public class ItemSpacing {
    public boolean last;
    public boolean wide;

    public ItemSpacing(boolean last, boolean wide) {
        this.last = last;
        this.wide = wide;
    }

    public void copyFrom(ItemSpacing other) {
        last = other.last;
        wide = other.wide;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemSpacing)) {
            return false;
        }
        ItemSpacing other = (ItemSpacing) o;
        return last == other.last && wide == other.wide;
    }

    @Override
    public int hashCode() {
        return (last ? 2 : 0) + (wide ? 1 : 0);
    }
}
