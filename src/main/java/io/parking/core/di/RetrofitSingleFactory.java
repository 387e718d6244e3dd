/*
 * Builds a Retrofit instance for Dagger by delegating to the module's provideApiRetrofit, using
 * six dependencies. Besides the five that the other Retrofit factories here take, it also takes a
 * SingleCallAdapterFactory. get() sends the stored providers to proxyProvideRetrofit, which
 * resolves them and calls provideRetrofit. provideRetrofit throws a NullPointerException if the
 * module returns null. The Single adapter sits between the RxJava2 adapter and the OkHttpClient in
 * every signature here, and that order must match the module method. Nothing is kept between
 * calls, so every get() builds anew.
 */
package io.parking.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.api.LiveDataCallAdapterFactory;
import io.parking.core.data.api.SingleCallAdapterFactory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitSingleFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Gson converter type is fully qualified because GsonConverterFactory is not imported.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider;

  private final Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider;

  /**
   * This is the one dependency the other two Retrofit factories here do not take. It supplies the
   * SingleCallAdapterFactory passed to provideApiRetrofit.
   */
  private final Provider<SingleCallAdapterFactory> singleAdapterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitSingleFactory(NetworkModule module, Provider<Context> contextProvider,
        Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider, Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider,
        Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider,
        Provider<SingleCallAdapterFactory> singleAdapterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.liveDataFactoryProvider = liveDataFactoryProvider;
    this.rxAdapterFactoryProvider = rxAdapterFactoryProvider;
    this.singleAdapterFactoryProvider = singleAdapterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Providers, not values, go to the helper, so each get() queries all six again.
    return proxyProvideRetrofit(module, contextProvider, converterFactoryProvider, liveDataFactoryProvider, rxAdapterFactoryProvider, singleAdapterFactoryProvider, okHttpClientProvider);
  }

  public static RetrofitSingleFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactoryProvider,
      Provider<LiveDataCallAdapterFactory> liveDataFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider,
      Provider<SingleCallAdapterFactory> singleAdapterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitSingleFactory(module, contextProvider, converterFactoryProvider, liveDataFactoryProvider, rxAdapterFactoryProvider, singleAdapterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Provider<Context> context,
      Provider<retrofit2.converter.gson.GsonConverterFactory> converterFactory,
      Provider<LiveDataCallAdapterFactory> liveDataCallAdapterFactory,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory,
      Provider<SingleCallAdapterFactory> singleCallAdapterFactory, Provider<OkHttpClient> okHttpClient) {
    // The six providers are resolved left to right: Context, converter, LiveData adapter, RxJava2
    // adapter, Single adapter, then OkHttpClient. An exception from any of them prevents the
    // module call.
    return provideRetrofit(instance, context.get(), converterFactory.get(), liveDataCallAdapterFactory.get(), rxJava2CallAdapterFactory.get(), singleCallAdapterFactory.get(), okHttpClient.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Context context,
      retrofit2.converter.gson.GsonConverterFactory converterFactory, LiveDataCallAdapterFactory liveDataCallAdapterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory,
      SingleCallAdapterFactory singleCallAdapterFactory, OkHttpClient okHttpClient) {
    // Unlike the base and LiveData Retrofit factories, this one also passes the
    // SingleCallAdapterFactory and calls provideApiRetrofit.
    return Preconditions.checkNotNull(instance.provideApiRetrofit(context, converterFactory, liveDataCallAdapterFactory, rxJava2CallAdapterFactory, singleCallAdapterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
