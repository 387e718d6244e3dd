package io.parking.core.data

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.jakewharton.threetenabp.AndroidThreeTen
import io.parking.core.data.api.AddAuthCodesHeaderInterceptor
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor
import io.parking.core.data.api.CheckAuthorizationInterceptor
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.BlockingTokenRefresher
import io.parking.core.data.auth.TokenClient
import io.parking.core.data.jurisdiction.JurisdictionRepository
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.rate.RateRepository
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.vehicle.VehicleRepository
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.di.DataModule
import io.parking.core.di.HttpClientModule
import io.parking.core.di.NetworkModule
import io.parking.core.utils.AppPreferences
import io.reactivex.observers.BaseTestConsumer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ParkingServer

/**
 * The app's data stack joined from its own modules, as the app's component joins it (one token
 * client, the authorized, auth-codes and token HTTP clients and their Retrofits), against the
 * stand-in server on the port the app's URL strings name.
 */
class DataStack {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The server starts in a field initializer, so building a DataStack already occupies port 8089
     * until close stops it.
     */
    val server: ParkingServer = ParkingServer(8089).start()

    private val network = NetworkModule()
    private val http = HttpClientModule()
    private val dataModule = DataModule()

    val executors = AppExecutors()
    val db = dataModule.provideDatabase(app)
    val preferences = dataModule.provideSharedPreferences(app, dataModule.provideSharedPreferencesName())
    val tokenRepository = dataModule.provideTokenRepository(preferences)
    val authEvents = network.provideAuthorizationEventProvider()
    private val gson = network.provideGsonConverterFactory()
    private val liveData = network.provideLiveDataCallAdapterFactory()
    private val rx = network.provideRxJava2CallAdapterFactory()
    private val cache = network.provideHttpCache(app)

    /**
     * The identity Retrofit gets a client with only the cache. The authorized client below needs
     * tokenClient, so tokenClient must be built first from this Retrofit.
     */
    private val tokenRetrofit = network.provideIdentityRetrofit(app, gson, liveData, rx, http.provideOkHttpClient(cache))
    val tokenClient = TokenClient(app, tokenRepository, network.provideTokenService(tokenRetrofit))
    /**
     * This client is shared by the main API Retrofit and the PCI Retrofit, so both carry the same
     * two interceptors over tokenRepository and tokenClient.
     */
    private val authorizedClient = http.provideOkHttpClient(
        cache,
        AddAuthorizationHeaderInterceptor(tokenRepository),
        CheckAuthorizationInterceptor(tokenClient, authEvents, BlockingTokenRefresher(tokenClient))
    )
    private val retrofit = network.provideApiRetrofit(app, gson, liveData, rx, network.provideSingleCallAdapterFactory(), authorizedClient)
    /**
     * The auth Retrofit has its own client with only the auth-codes interceptor, and it is built
     * without the single call adapter factory the main Retrofit gets.
     */
    private val authRetrofit = network.provideApiRetrofitNoSingle(app, gson, liveData, rx,
        http.provideOkHttpClient(cache, AddAuthCodesHeaderInterceptor(tokenRepository)))
    private val pciRetrofit = network.providePciRetrofit(app, gson, liveData, rx, authorizedClient)

    val authService = network.provideAuthService(authRetrofit)
    /**
     * userSettings wraps the same SharedPreferences that tokenRepository uses, so both read one
     * store.
     */
    val userSettings = dataModule.provideUserSettingsProvider(AppPreferences(preferences))
    val userRepository = UserRepository(executors, db.userDao(), db.sessionDao(), network.provideUserService(retrofit))
    val termsRepository = TermsAndConditionsRepository(executors, db.termsDao(), db.userDao(),
        network.provideTermsAndConditionsService(retrofit), userSettings, tokenClient, authService)
    val authClient = AuthClient(dataModule.provideSchedulerPool(), authService, tokenClient, db, executors,
        authEvents, userRepository, userSettings, termsRepository)
    val zoneRepository = ZoneRepository(executors, db.zoneDao(), network.provideZoneService(retrofit))
    val rateRepository = RateRepository(network.provideRateService(retrofit), executors)
    val sessionRepository = SessionRepository(executors, db.sessionDao(), network.provideSessionService(retrofit))
    val quoteRepository = QuoteRepository(db.quoteDao(), network.provideQuoteService(retrofit), executors, sessionRepository)
    val vehicleRepository = VehicleRepository(executors, db.vehicleDao(), network.provideVehicleService(retrofit), db.queryDao(), db)
    val cardRepository = CardRepository(executors, db.cardDao(), network.provideCardService(retrofit),
        network.provideCardPciService(pciRetrofit), db.queryDao(), db)
    val walletRepository = WalletRepository(executors, db.walletsDao(), db.walletTransactionDao(), network.provideWalletService(retrofit))
    val jurisdictionRepository = JurisdictionRepository(executors, db.jurisdictionDao(), network.provideJurisdictionService(retrofit))

    init {
        // Kotlin runs property initializers and init blocks in text order, so this runs only after
        // every repository above has been built.
        AndroidThreeTen.init(app)
    }

    fun close() {
        db.close()
        server.stop()
    }
}

/** Runs the main looper until [done] holds, for work that other threads post back to it. */
fun waitOnMain(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    // The deadline is wall-clock time. A done() that never holds ends in an IllegalStateException
    // with "timed out" after about timeoutMillis.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idling runs every task queued on the main looper, delivering LiveData values and Rx
        // results posted there. The short sleep gives background threads time between checks.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The first value of this LiveData that [accept] takes. */
fun <T> LiveData<T>.await(accept: (T) -> Boolean = { it != null }): T {
    var last: T? = null
    var found = false
    // found latches on the first accepted value, so later emissions during the wait don't replace
    // it. The default accept skips null.
    val observer = Observer<T> { if (!found && accept(it)) { last = it; found = true } }
    observeForever(observer)
    try {
        waitOnMain { found }
    } finally {
        // Removing the observer in finally keeps a timed-out wait from leaving a forever observer
        // attached.
        removeObserver(observer)
    }
    // last holds the accepted value, which can be null only if accept let a null through.
    @Suppress("UNCHECKED_CAST")
    return last as T
}

/** The resource once it has left LOADING. */
fun <T> LiveData<Resource<T>>.awaitResult(): Resource<T> = await { it != null && it.status != Status.LOADING }

/** Waits for an Rx test observer whose chain ends on the main thread. */
fun <T : BaseTestConsumer<*, *>> T.awaitOnMain(): T = apply { waitOnMain { completions() > 0 || errorCount() > 0 } }

/** Runs [block] off the main thread, as Room wants for its plain queries. */
fun <T> offMain(block: () -> T): T = java.util.concurrent.FutureTask(block).also { Thread(it).start() }.get()
