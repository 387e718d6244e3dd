/*
 * Builds a Retrofit instance for Dagger from the module's providePciRetrofit. get() gives its five
 * stored providers to proxyProvideRetrofit: Context, Gson converter factory, LiveData adapter
 * factory, RxJava2 adapter factory and OkHttpClient. proxyProvideRetrofit resolves them and calls
 * provideRetrofit, which turns a null Retrofit into a NullPointerException. The constructor,
 * create and both helpers list these dependencies in one fixed order that must match the module
 * method. Each get() repeats the resolution and the module call, since this class keeps no result.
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

public final class RetrofitLiveDataFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * The converter type is fully qualified in this file because GsonConverterFactory is not
   * imported.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;

  private final Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitLiveDataFactory(NetworkModule module, Provider<Context> contextProvider,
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
    // The static helper does the resolving, so providers are queried afresh on every get().
    return proxyProvideRetrofit(module, contextProvider, converterFactoryProvider, liveDataFactoryProvider, rxAdapterFactoryProvider, okHttpClientProvider);
  }

  public static RetrofitLiveDataFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider,
      Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitLiveDataFactory(module, contextProvider, converterFactoryProvider, liveDataFactoryProvider, rxAdapterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Provider<Context> context,
      Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory,
      Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactory,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory,
      Provider<OkHttpClient> okHttpClient) {
    // Arguments are evaluated left to right, so the Context is resolved first and the OkHttpClient
    // last. A provider that throws stops the chain before the module is called.
    return provideRetrofit(instance, context.get(), converterFactory.get(), liveDataCallAdapterFactory.get(), rxJava2CallAdapterFactory.get(), okHttpClient.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Context context,
      retrofit2.converter.gson.GsonConverterFactory converterFactory, LiveDataCallAdapterFactory liveDataCallAdapterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory, OkHttpClient okHttpClient) {
    // This call to providePciRetrofit is the only difference from RetrofitBaseFactory, which
    // passes identical dependencies to provideIdentityRetrofit.
    return Preconditions.checkNotNull(instance.providePciRetrofit(context, converterFactory, liveDataCallAdapterFactory, rxJava2CallAdapterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
