/*
 * Declares the app's Room database: the tables it holds, the converters that turn non-column types
 * into stored text, and one DAO accessor per data area. Room generates the concrete subclass, and
 * callers reach every query through the DAOs an instance returns. Every converter listed here is
 * available to all entities and DAOs in this database.
 */
package io.parking.core.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.data.jurisdiction.JurisdictionDao
import io.parking.core.data.jurisdiction.SubdivisionListTypeConverter
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardDao
import io.parking.core.data.query.QueryDao
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteDao
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionDao
import io.parking.core.data.space.Space
import io.parking.core.data.space.SpaceDao
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.termsconditions.TermsAndConditionsDao
import io.parking.core.data.user.User
import io.parking.core.data.user.UserDao
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleDao
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletDao
import io.parking.core.data.wallet.WalletTransactionDao
import io.parking.core.data.wallet.WalletTransactionTypeConverter
import io.parking.core.data.zone.Location
import io.parking.core.data.rate.Rate
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneDao

/**
 * Each listed class becomes a table. Version 30 must be raised whenever any entity's columns
 * change, because otherwise Room refuses to open a database whose stored schema no longer matches.
 * exportSchema = false means Room writes no schema file that could be used to check migrations.
 */
@Database(
  entities = [
    Jurisdiction::class,
    Card::class,
    Vehicle::class,
    Wallet::class,
    Wallet.Transaction::class,
    Zone::class,
    Location::class,
    Rate::class,
    Space::class,
    TermsAndConditions::class,
    Session::class,
    User::class,
    Quote::class
  ],
  version = 30,
  exportSchema = false
)
/**
 * Room picks a converter by its parameter and return types. This is why each list element type,
 * Long, String and Subdivision, has its own converter object.
 */
@TypeConverters(
  DateTypeConverter::class,
  SessionTypeConverter::class,
  WalletTransactionTypeConverter::class,
  StringArrayListTypeConverter::class,
  SubdivisionListTypeConverter::class,
  SmsPreferencesTypeConverter::class,
  LongArrayListTypeConverter::class
)
abstract class ParkingDb : RoomDatabase() {

    abstract fun jurisdictionDao(): JurisdictionDao
    abstract fun cardDao(): CardDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun walletsDao(): WalletDao
    /**
     * Wallet.Transaction rows are reached through this separate DAO, not through walletsDao.
     */
    abstract fun walletTransactionDao(): WalletTransactionDao
    abstract fun zoneDao(): ZoneDao
    abstract fun spaceDao(): SpaceDao
    abstract fun sessionDao(): SessionDao
    abstract fun userDao(): UserDao
    abstract fun queryDao(): QueryDao
    abstract fun termsDao(): TermsAndConditionsDao
    abstract fun quoteDao(): QuoteDao
}
