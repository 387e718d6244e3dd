/*
 * Supplies SharedPreferences to Dagger through the module's provideSharedPreferences, given a
 * Context and a name. get() hands its providers to proxyProvidePreferences, which resolves both
 * and calls providePreferences. A null result there becomes a NullPointerException. Each get()
 * resolves both providers and calls the module anew.
 */
package io.parking.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * This supplies the name string passed as the second argument of provideSharedPreferences. It is
   * read on every get(), not once at construction.
   */
  private final Provider<String> nameProvider;

  public PreferencesFactory(DataModule module, Provider<Context> contextProvider,
        Provider<String> nameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvidePreferences(module, contextProvider, nameProvider);
  }

  public static PreferencesFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    return new PreferencesFactory(module, contextProvider, nameProvider);
  }

  public static SharedPreferences proxyProvidePreferences(DataModule instance,
      Provider<Context> context, Provider<String> name) {
    // The Context provider is queried before the name provider, following Java's left-to-right
    // argument evaluation.
    return providePreferences(instance, context.get(), name.get());
  }

  public static SharedPreferences providePreferences(DataModule instance, Context context,
      String name) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context, name), "Cannot return null from a non-@Nullable @Provides method");
  }
}
