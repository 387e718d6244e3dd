package app.data;

/**
 * Groups filter types; declares no members.
 */
public interface Filter {
    // marker interface
}
