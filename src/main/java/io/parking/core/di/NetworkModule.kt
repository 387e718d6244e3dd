/*
 * Wires the HTTP layer: a Gson converter with custom adapters, three call adapter factories, a
 * disk cache, and Retrofit instances for three base URLs read from string resources (API, PCI and
 * identity). Each service provider turns whichever Retrofit it is given into a proxy for its
 * interface, so the base URL a service uses depends on which Retrofit the caller passes in. The
 * API Retrofit comes in two forms, with and without SingleCallAdapterFactory, while the others use
 * only the LiveData and RxJava2 factories. The OkHttpClient is supplied from outside, so auth
 * behaviour is decided by which client is passed.
 */
package io.parking.core.di

import android.app.Application
import android.content.Context
import com.google.gson.GsonBuilder
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.api.LiveDataCallAdapterFactory
import io.parking.core.data.api.OffsetDateTimeTypeAdapter
import io.parking.core.data.api.RxAuthorizationEventProvider
import io.parking.core.data.api.SingleCallAdapterFactory
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.TokenService
import io.parking.core.data.jurisdiction.JurisdictionService
import io.parking.core.data.payments.cards.CardPCIService
import io.parking.core.data.payments.cards.CardService
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.RateService
import io.parking.core.data.session.SessionService
import io.parking.core.data.session.Transaction
import io.parking.core.data.session.TransactionTypeTypeAdapter
import io.parking.core.data.space.SpaceService
import io.parking.core.data.termsconditions.TermsAndConditionsService
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.SmsPreferencesTypeAdapter
import io.parking.core.data.user.UserService
import io.parking.core.data.vehicle.VehicleService
import io.parking.core.data.wallet.WalletService
import io.parking.core.data.zone.ZoneService
import io.parking.core.utils.crash.CrashReporter
import io.parking.core.utils.crash.CrashlyticsReporter
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.threeten.bp.OffsetDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule {

    /**
     * Retrofit asks call adapter factories in the order added and uses the first that returns an
     * adapter. A return type that the LiveData or RxJava2 factory accepts therefore never reaches
     * SingleCallAdapterFactory, and reordering these lines changes which adapter handles such
     * methods.
     */
    fun provideApiRetrofit(
        context: Context,
        gson: GsonConverterFactory,
        liveDataCallAdapterFactory: LiveDataCallAdapterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        singleCallAdapterFactory: SingleCallAdapterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.apiUrl))
            .addConverterFactory(gson)
            .addCallAdapterFactory(liveDataCallAdapterFactory)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .addCallAdapterFactory(singleCallAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * Same as provideApiRetrofit but without SingleCallAdapterFactory. A service method whose
     * return type only that factory handles fails with an IllegalArgumentException from Retrofit
     * when the method is first used.
     */
    fun provideApiRetrofitNoSingle(
        context: Context,
        gson: GsonConverterFactory,
        liveDataCallAdapterFactory: LiveDataCallAdapterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.apiUrl))
            .addConverterFactory(gson)
            .addCallAdapterFactory(liveDataCallAdapterFactory)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * Points at the pciUrl resource with the same converter and two factories; the client passed
     * in decides which interceptors card-data calls go through.
     */
    fun providePciRetrofit(
        context: Context,
        gson: GsonConverterFactory,
        liveDataCallAdapterFactory: LiveDataCallAdapterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.pciUrl))
            .addConverterFactory(gson)
            .addCallAdapterFactory(liveDataCallAdapterFactory)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * Same setup against the identityUrl resource; like the other base URLs, it is read once, when
     * this method runs.
     */
    fun provideIdentityRetrofit(
        context: Context,
        gson: GsonConverterFactory,
        liveDataCallAdapterFactory: LiveDataCallAdapterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.identityUrl))
            .addConverterFactory(gson)
            .addCallAdapterFactory(liveDataCallAdapterFactory)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    fun provideLiveDataCallAdapterFactory(): LiveDataCallAdapterFactory =
        LiveDataCallAdapterFactory()

    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory =
        RxJava2CallAdapterFactory.create()

    fun provideSingleCallAdapterFactory(): SingleCallAdapterFactory =
        SingleCallAdapterFactory()

    /**
     * Each service provider calls retrofit.create, which returns a dynamic proxy that validates
     * methods lazily. An error in a service interface therefore surfaces only when that method is
     * first invoked.
     */
    fun provideSessionService(retrofit: Retrofit): SessionService {
        return retrofit.create(SessionService::class.java)
    }

    fun provideSpaceService(retrofit: Retrofit): SpaceService {
        return retrofit.create(SpaceService::class.java)
    }

    fun provideTermsAndConditionsService(retrofit: Retrofit): TermsAndConditionsService {
        return retrofit.create(TermsAndConditionsService::class.java)
    }

    fun provideTokenService(retrofit: Retrofit): TokenService {
        return retrofit.create(TokenService::class.java)
    }

    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    fun provideVehicleService(retrofit: Retrofit): VehicleService {
        return retrofit.create(VehicleService::class.java)
    }

    fun provideWalletService(retrofit: Retrofit): WalletService {
        return retrofit.create(WalletService::class.java)
    }

    fun provideZoneService(retrofit: Retrofit): ZoneService {
        return retrofit.create(ZoneService::class.java)
    }

    fun provideJurisdictionService(retrofit: Retrofit): JurisdictionService {
        return retrofit.create(JurisdictionService::class.java)
    }

    fun provideQuoteService(retrofit: Retrofit): QuoteService {
        return retrofit.create(QuoteService::class.java)
    }

    fun provideRateService(retrofit: Retrofit): RateService {
        return retrofit.create(RateService::class.java)
    }

    fun provideErrorMapper(): CrashReporter = CrashlyticsReporter()

    /**
     * registerTypeAdapter matches only the exact registered type, not subclasses. OffsetDateTime
     * needs an adapter because Gson has no built-in handling for this date type.
     */
    fun provideGsonConverterFactory(): GsonConverterFactory {
        val gsonBuilder = GsonBuilder()

        // Register custom JSON type adapters
        gsonBuilder.registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeTypeAdapter())
        gsonBuilder.registerTypeAdapter(
            Transaction.TransactionType::class.java,
            TransactionTypeTypeAdapter()
        )
        gsonBuilder.registerTypeAdapter(
            SmsPreferences::class.java,
            SmsPreferencesTypeAdapter()
        )

        return GsonConverterFactory.create(gsonBuilder.create())
    }

    fun provideCardPciService(retrofit: Retrofit): CardPCIService {
        return retrofit.create(CardPCIService::class.java)
    }

    fun provideCardService(retrofit: Retrofit): CardService {
        return retrofit.create(CardService::class.java)
    }

    fun provideAuthorizationEventProvider(): AuthorizationEventProvider {
        return RxAuthorizationEventProvider()
    }

    /**
     * The cache lives in the app's cache directory, which Android may clear when storage runs low.
     * OkHttp holds at most cacheSize bytes there before evicting entries.
     */
    fun provideHttpCache(application: Application): Cache =
        Cache(application.cacheDir, cacheSize)

    fun provideAuthService(retrofit: Retrofit): AuthService =
        retrofit.create(AuthService::class.java)

}

/**
 * 10 * 1024 * 1024 = 10,485,760; the product fits in Int before toLong widens it for the Cache
 * constructor.
 */
private const val cacheSize = (10 * 1024 * 1024).toLong() // 10 Mb
