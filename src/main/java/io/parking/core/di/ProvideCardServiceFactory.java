package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.payments.cards.CardService;

import retrofit2.Retrofit;

/**
 * Supplies CardService to Dagger. get() forwards to provideInstance, which pulls a Retrofit from
 * retrofitProvider and passes it with the module to proxyProvideCardService.
 */
public final class ProvideCardServiceFactory implements Factory<CardService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideCardServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ProvideCardServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideCardServiceFactory(module, retrofitProvider);
  }

  public static CardService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCardService(module, retrofitProvider.get());
  }

  /**
   * Calls NetworkModule.provideCardService with the given Retrofit; a null result throws
   * NullPointerException. Nothing is cached, so each get() builds through the module again.
   */
  public static CardService proxyProvideCardService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCardService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
