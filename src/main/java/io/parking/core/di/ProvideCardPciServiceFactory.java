/*
 * Supplies CardPCIService to Dagger from a Retrofit instance. get() forwards to provideInstance,
 * which pulls the Retrofit from its provider, and proxyProvideCardPciService passes it to
 * NetworkModule.provideCardPciService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.payments.cards.CardPCIService;

import retrofit2.Retrofit;

public final class ProvideCardPciServiceFactory implements Factory<CardPCIService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideCardPciServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardPCIService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ProvideCardPciServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideCardPciServiceFactory(module, retrofitProvider);
  }

  public static CardPCIService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCardPciService(module, retrofitProvider.get());
  }

  /**
   * Can be used without a factory object when the Retrofit is already built; a null result from
   * the module throws NullPointerException with the shown message.
   */
  public static CardPCIService proxyProvideCardPciService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCardPciService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
