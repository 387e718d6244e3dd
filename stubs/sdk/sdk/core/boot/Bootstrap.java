/*
 * Stand-in for the support SDK's campaigns bootstrap (the SDK's 7.x generation is not served): the
 * SDK's engine is not rebuilt, so there is nothing to start.
 */
package sdk.core.boot;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void run() {
    }
}
