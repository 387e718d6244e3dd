/*
 * Stand-in for the support SDK's screen lifecycle hook (the SDK's 7.x generation is not served):
 * the campaign screens call init when they attach and clear when they detach; the SDK's engine
 * behind them is not rebuilt, so there is nothing to set up or tear down.
 */
package com.app.util;

import android.content.Context;

public final class SdkLifecycle {
    private SdkLifecycle() {
    }

    public static void init(Context context) {
    }

    public static void clear() {
    }
}
