/*
 * Stand-in for the support SDK's campaigns initializer (the SDK's 7.x generation is not served):
 * the SDK's engine is not rebuilt, so there is nothing to initialize.
 */
package sdk.core.init;

public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static void initialize() {
    }
}
