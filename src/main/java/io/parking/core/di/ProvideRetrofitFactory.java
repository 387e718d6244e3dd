/*
 * Supplies Retrofit to Dagger by gathering a Context, a GsonConverterFactory, a
 * LiveDataCallAdapterFactory, an RxJava2CallAdapterFactory and an OkHttpClient from five providers
 * and passing them to NetworkModule.provideApiRetrofitNoSingle. get() forwards the stored
 * providers to provideInstance, which calls get() on each of them in parameter order before the
 * module runs. Nothing is cached, so every get() builds a Retrofit through the module again.
 */
package io.parking.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.api.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed with retrofit2.converter.gson.GsonConverterFactory as declared. Its instance comes from the provider passed in.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> rxAdapterProvider;

  /**
   * Its value is passed as the liveDataAdapter argument, right after the converter factory.
   */
  private final Provider<LiveDataCallAdapterFactory> liveDataAdapterProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJavaAdapterProvider;

  /**
   * ProvideClientFactory and ProvideInterceptedClientFactory both yield OkHttpClient; this factory
   * uses whichever provider it is given.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ProvideRetrofitFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<retrofit2.converter.gson.GsonConverterFactory> rxAdapterProvider,
      Provider<LiveDataCallAdapterFactory> liveDataAdapterProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaAdapterProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rxAdapterProvider = rxAdapterProvider;
    this.liveDataAdapterProvider = liveDataAdapterProvider;
    this.rxJavaAdapterProvider = rxJavaAdapterProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, contextProvider, rxAdapterProvider, liveDataAdapterProvider, rxJavaAdapterProvider, clientProvider);
  }

  public static ProvideRetrofitFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<retrofit2.converter.gson.GsonConverterFactory> rxAdapterProvider,
      Provider<LiveDataCallAdapterFactory> liveDataAdapterProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaAdapterProvider, Provider<OkHttpClient> clientProvider) {
    return new ProvideRetrofitFactory(module, contextProvider, rxAdapterProvider, liveDataAdapterProvider, rxJavaAdapterProvider, clientProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<Context> contextProvider, Provider<retrofit2.converter.gson.GsonConverterFactory> rxAdapterProvider,
      Provider<LiveDataCallAdapterFactory> liveDataAdapterProvider,
      Provider<RxJava2CallAdapterFactory> rxJavaAdapterProvider, Provider<OkHttpClient> clientProvider) {
    // All five dependencies are resolved before the module is called, so an exception from any
    // provider stops the build before provideApiRetrofitNoSingle runs.
    return proxyProvideRetrofit(module, contextProvider.get(), rxAdapterProvider.get(), liveDataAdapterProvider.get(), rxJavaAdapterProvider.get(), clientProvider.get());
  }

  /**
   * Arguments are forwarded by position, so the GsonConverterFactory goes in as rxAdapter and the
   * order of parameters must match the module method. A null Retrofit throws NullPointerException
   * with the shown message.
   */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Context context,
      retrofit2.converter.gson.GsonConverterFactory rxAdapter, LiveDataCallAdapterFactory liveDataAdapter, RxJava2CallAdapterFactory rxJavaAdapter,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideApiRetrofitNoSingle(context, rxAdapter, liveDataAdapter, rxJavaAdapter, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
