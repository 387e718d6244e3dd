/*
 * Stand-in for the support SDK's component registry (the SDK's 7.x generation is not served): it
 * keeps the components it is given, in order.
 */
package app.drawable.registry;

import java.util.ArrayList;
import java.util.List;

public final class ComponentRegistry {
    private static final List<Object> components = new ArrayList<>();

    private ComponentRegistry() {
    }

    public static synchronized void register(Object component) {
        components.add(component);
    }
}
