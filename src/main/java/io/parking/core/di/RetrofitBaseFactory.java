/*
 * Builds a Retrofit instance for Dagger by delegating to the module's provideIdentityRetrofit.
 * get() hands five providers to proxyProvideRetrofit: Context, Gson converter factory, LiveData
 * call adapter factory, RxJava2 call adapter factory and OkHttpClient. proxyProvideRetrofit
 * resolves them in that order and calls provideRetrofit, which rejects a null Retrofit with a
 * NullPointerException. The same parameter order runs through the constructor, create and both
 * static helpers, and must match the module method. Nothing is cached, so each get() asks the
 * module for a new Retrofit.
 */
package io.parking.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitBaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Gson converter type is written fully qualified here and below because it is not imported.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;

  private final Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitBaseFactory(NetworkModule module, Provider<Context> contextProvider,
        Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider, Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider,
        Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.liveDataFactoryProvider = liveDataFactoryProvider;
    this.rxAdapterFactoryProvider = rxAdapterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are passed instead of values, so they are resolved inside the static helper on
    // each call rather than once at construction.
    return proxyProvideRetrofit(module, contextProvider, converterFactoryProvider, liveDataFactoryProvider, rxAdapterFactoryProvider, okHttpClientProvider);
  }

  public static RetrofitBaseFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider,
      Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitBaseFactory(module, contextProvider, converterFactoryProvider, liveDataFactoryProvider, rxAdapterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Provider<Context> context,
      Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory,
      Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactory,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory,
      Provider<OkHttpClient> okHttpClient) {
    // All five providers are queried left to right before the module is called. If any of them
    // throws, the module method is never reached.
    return provideRetrofit(instance, context.get(), converterFactory.get(), liveDataCallAdapterFactory.get(), rxJava2CallAdapterFactory.get(), okHttpClient.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Context context,
      retrofit2.converter.gson.GsonConverterFactory converterFactory, LiveDataCallAdapterFactory liveDataCallAdapterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory, OkHttpClient okHttpClient) {
    // Only this module call separates this class from RetrofitLiveDataFactory, which takes the
    // same five dependencies but calls providePciRetrofit.
    return Preconditions.checkNotNull(instance.provideIdentityRetrofit(context, converterFactory, liveDataCallAdapterFactory, rxJava2CallAdapterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
