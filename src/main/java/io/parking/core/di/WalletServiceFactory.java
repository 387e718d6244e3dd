/*
 * Supplies a WalletService for dependency injection by taking a Retrofit from its provider and
 * passing it to NetworkModule.provideWalletService. Both get and the static provideInstance
 * resolve the Retrofit when called and route through proxyProvideWalletService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.wallet.WalletService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class WalletServiceFactory implements Factory<WalletService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WalletServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static WalletServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new WalletServiceFactory(module, retrofitProvider);
  }

  public static WalletService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideWalletService(module, retrofitProvider.get());
  }

  public static WalletService proxyProvideWalletService(
      NetworkModule instance, Retrofit retrofit) {
    // If the module yields null, this throws NullPointerException with this message; nothing is
    // held, so each get calls the module again.
    return Preconditions.checkNotNull(
        instance.provideWalletService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WalletService get() {
    return proxyProvideWalletService(module, retrofitProvider.get());
  }
}
