/*
 * Supplies the app's local storage and configuration objects: one Room database from which every
 * DAO is taken, private shared preferences, a settings object built from a name and a key, and a
 * settings provider backed by remote config. Most providers take the database or preferences they
 * wrap as a parameter, so the caller must build ParkingDb or SharedPreferences first and pass the
 * same instance to each DAO provider. The plain String providers at the end supply the preference
 * file names and the key that the preference providers accept as arguments.
 */
package io.parking.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.room.Room
import io.parking.core.data.AppSchedulerPool
import io.parking.core.data.SchedulerPool
import io.parking.core.data.auth.TokenRepository
import io.parking.core.data.auth.TokenRepositoryImpl
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.jurisdiction.JurisdictionDao
import io.parking.core.data.payments.cards.CardDao
import io.parking.core.data.query.QueryDao
import io.parking.core.data.quote.QuoteDao
import io.parking.core.data.session.SessionDao
import io.parking.core.data.space.SpaceDao
import io.parking.core.data.termsconditions.TermsAndConditionsDao
import io.parking.core.data.user.UserDao
import io.parking.core.data.usersettings.SharedPrefsUserSettingsProvider
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.vehicle.VehicleDao
import io.parking.core.data.wallet.WalletDao
import io.parking.core.data.wallet.WalletTransactionDao
import io.parking.core.data.zone.ZoneDao
import io.parking.core.crypto.LegacyUserSettings
import io.parking.core.settings.AppSettingsProvider
import io.parking.core.settings.RemoteAppSettingsProvider
import io.parking.core.utils.AppPreferences

class DataModule {

    /**
     * Creates a database file named parking.db in the app's database directory. Because
     * fallbackToDestructiveMigration is set, a schema version change with no registered migration
     * drops and recreates all tables, losing stored rows instead of crashing.
     */
    fun provideDatabase(app: Application): ParkingDb {
        return Room.databaseBuilder(app, ParkingDb::class.java, "parking.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    fun provideJurisdictionDao(db: ParkingDb): JurisdictionDao = db.jurisdictionDao()

    fun provideSchedulerPool(): SchedulerPool = AppSchedulerPool()

    fun provideQuoteDao(db: ParkingDb): QuoteDao = db.quoteDao()

    fun provideSessionDao(db: ParkingDb): SessionDao = db.sessionDao()

    fun provideSpaceDao(db: ParkingDb): SpaceDao = db.spaceDao()

    fun provideTermsDao(db: ParkingDb): TermsAndConditionsDao = db.termsDao()

    fun provideUserDao(db: ParkingDb): UserDao = db.userDao()

    fun provideVehicleDao(db: ParkingDb): VehicleDao = db.vehicleDao()

    fun provideWalletDao(db: ParkingDb): WalletDao = db.walletsDao()

    fun provideWalletTransactionDao(db: ParkingDb): WalletTransactionDao =
        db.walletTransactionDao()

    fun provideZoneDao(db: ParkingDb): ZoneDao = db.zoneDao()

    fun provideCardDao(db: ParkingDb): CardDao = db.cardDao()

    fun provideQueryDao(db: ParkingDb): QueryDao = db.queryDao()

    /**
     * MODE_PRIVATE lets only this app read the file. Calling this twice with the same prefsName
     * returns the same underlying preferences file.
     */
    fun provideSharedPreferences(
        context: Context,
        prefsName: String
    ): SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun provideEncryptedPreferences(
        context: Context,
        name: String,
        key: String
    ): LegacyUserSettings = LegacyUserSettings(context, name, key, true)

    fun provideTokenRepository(sharedPreferences: SharedPreferences): TokenRepository =
        TokenRepositoryImpl(sharedPreferences)

    fun provideUserSettingsProvider(utils: AppPreferences): UserSettingsProvider =
        SharedPrefsUserSettingsProvider(utils)

    /**
     * Returns the singleton for the default Firebase app, so FirebaseApp must already be
     * initialized when this runs.
     */
    fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun provideFeatureConfig(remoteConfig: FirebaseRemoteConfig): AppSettingsProvider =
        RemoteAppSettingsProvider(remoteConfig)


    fun provideSharedPreferencesName(): String = "preferences"

    fun provideEncryptionKey(): String = "ENCRYPTION_KEY_PLACEHOLDER"

    fun provideSettingsPrefsName(): String = "PassportParkingSettings"
}
