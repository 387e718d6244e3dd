/*
 * Supplies a new OperatorLoginPreferenceUtil on each get call, built from the Context that the
 * stored Provider yields.
 */
package io.parking.core.ui.injection.fragment;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextPresenterFactory implements Factory<OperatorLoginPreferenceUtil> {
    private final Provider<Context> contextProvider;

    public ContextPresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextPresenterFactory create(Provider<Context> contextProvider) {
        return new ContextPresenterFactory(contextProvider);
    }

    public static OperatorLoginPreferenceUtil newInstance(Provider<Context> contextProvider) {
        // The Context is read from the provider here, when the object is created, not when the
        // factory is built. Two get calls therefore give two separate instances.
        return new OperatorLoginPreferenceUtil(contextProvider.get());
    }

    @Override
    public OperatorLoginPreferenceUtil get() {
        return newInstance(contextProvider);
    }
}
