/*
 * Concrete Room database for the parking data layer: it defines a SQLite schema of fourteen entity
 * tables, checks an existing file against that schema after a migration, empties every entity
 * table on request, and hands out one lazily built DAO per entity. Room calls createOpenHelper and
 * createInvalidationTracker while the database is being set up. The open helper's delegate then
 * runs createAllTables on a fresh file or validateMigration after a migration, and onOpen records
 * the connection and starts invalidation tracking. Each DAO accessor builds its implementation
 * once and passes it this database, so all twelve DAOs share one open helper and one invalidation
 * tracker. The same table names appear in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and validateMigration, and must stay in step across all five.
 */
package io.parking.core.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.parking.core.data.jurisdiction.JurisdictionDao;
import io.parking.core.data.jurisdiction.JurisdictionDao_Impl;
import io.parking.core.data.payments.cards.CardDao;
import io.parking.core.data.payments.cards.CardDao_Impl;
import io.parking.core.data.query.QueryDao;
import io.parking.core.data.query.QueryDao_Impl;
import io.parking.core.data.quote.QuoteDao;
import io.parking.core.data.quote.QuoteDao_Impl;
import io.parking.core.data.session.SessionDao;
import io.parking.core.data.session.SessionDao_Impl;
import io.parking.core.data.space.SpaceDao;
import io.parking.core.data.space.SpaceDao_Impl;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import io.parking.core.data.termsconditions.TermsAndConditionsDao_Impl;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.user.UserDao_Impl;
import io.parking.core.data.vehicle.VehicleDao;
import io.parking.core.data.vehicle.VehicleDao_Impl;
import io.parking.core.data.wallet.WalletDao;
import io.parking.core.data.wallet.WalletDao_Impl;
import io.parking.core.data.wallet.WalletTransactionDao;
import io.parking.core.data.wallet.WalletTransactionDao_Impl;
import io.parking.core.data.zone.ZoneDao;
import io.parking.core.data.zone.ZoneDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends the abstract ParkingDb, filling in its DAO accessors and the Room hooks; transactions,
 * the open helper and the main-thread check come from the base class through super.
 */
public final class ParkingDb_Impl extends ParkingDb {
  /**
   * Each DAO is cached in a volatile field so that, once one thread has stored it, other threads
   * see the fully built instance without locking; null means it has not been built yet.
   */
  private volatile CardDao _cardDao;

  private volatile JurisdictionDao _jurisdictionDao;

  private volatile QueryDao _queryDao;

  private volatile QuoteDao _quoteDao;

  private volatile SessionDao _sessionDao;

  private volatile SpaceDao _spaceDao;

  private volatile TermsAndConditionsDao _termsAndConditionsDao;

  private volatile UserDao _userDao;

  private volatile VehicleDao _vehicleDao;

  private volatile WalletDao _walletDao;

  private volatile WalletTransactionDao _walletTransactionDao;

  private volatile ZoneDao _zoneDao;

  /**
   * Returns the single CardDao_Impl for this database, built on first use by double-checked
   * locking; every other accessor below follows the same pattern.
   */
  @Override
  public CardDao cardDao() {
    // Fast path: after the first build, this volatile read alone returns the cached DAO without
    // taking the lock.
    if (_cardDao != null) {
      return _cardDao;
    } else {
      // Locks on the database object itself, the same monitor every accessor here uses, so at most
      // one DAO of any kind is being built at a time.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and getting the monitor; without this second check two instances could be
        // created.
        if(_cardDao == null) {
          // The new DAO is given this database, so its work goes through the same open helper and
          // tracker as all the others.
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  /**
   * Deletes every row from all fourteen entity tables in one transaction, then checkpoints the
   * write-ahead log and shrinks the file. The tables themselves and room_master_table are kept, so
   * the schema and its identity hash stay as they were.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, as the base class checks, because the deletes, checkpoint
    // and VACUUM below are slow disk work.
    super.assertNotMainThread();
    // Asking for the writable database also creates or migrates the file if this is the first
    // access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fourteen deletes commit together: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cards`");
      _db.execSQL("DELETE FROM `jurisdictions`");
      _db.execSQL("DELETE FROM `query_results`");
      _db.execSQL("DELETE FROM `quotes`");
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `spaces`");
      _db.execSQL("DELETE FROM `spaces_availability`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `vehicles`");
      _db.execSQL("DELETE FROM `zones`");
      _db.execSQL("DELETE FROM `zones_availability`");
      _db.execSQL("DELETE FROM `terms`");
      _db.execSQL("DELETE FROM `wallets`");
      _db.execSQL("DELETE FROM `wallet_transactions`");
      // Marks the transaction for commit; only reached once every delete above has succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing or rolling back, before the cleanup below, which needs
      // the transaction closed.
      super.endTransaction();
      // Forces a full checkpoint so the deletions move from the write-ahead log into the main
      // database file; the returned cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still has one
      // open, for example when this method ran nested and endTransaction above closed only the
      // inner level.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are given back and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Observers can only watch the tables named here, so this list must hold every entity table that
   * createAllTables creates; room_master_table is left out on purpose since it is internal.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names are passed in the same order as clearAllTables and createAllTables use, which
    // keeps the three lists easy to compare when a table is added.
    return new InvalidationTracker(this, "cards","jurisdictions","query_results","quotes","sessions","spaces","spaces_availability","users","vehicles","zones","zones_availability","terms","wallets","wallet_transactions");
  }

  /**
   * Builds the open helper that creates, migrates and opens the file; Room calls this once while
   * initialising the database, before any DAO can run a query.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument is the schema version; the open helper compares it with the version
    // stored in the file to decide whether to create, migrate or simply open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(64) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table is created with IF NOT EXISTS, so rerunning this on a file that already has
        // them changes nothing; columns without NOT NULL accept null, and validateMigration must
        // repeat each column's type, nullability and key position exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`id` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `name` TEXT, `tail` TEXT NOT NULL, `type` TEXT NOT NULL, `postalCode` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jurisdictions` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `subdivisions` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // query_results is keyed by the pair of key and query, so one key can hold several rows
        // that differ by query; validateMigration records this as key position 1 for key and 2 for
        // query.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `query_results` (`key` TEXT NOT NULL, `query` TEXT NOT NULL, `itemIds` TEXT, `totalCount` INTEGER, `next` INTEGER, PRIMARY KEY(`key`, `query`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quotes` (`id` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `zoneId` INTEGER NOT NULL, `timezone` TEXT NOT NULL, `spaceId` INTEGER, `vehicleId` INTEGER, `currency` TEXT NOT NULL, `paymentOptions` TEXT, PRIMARY KEY(`id`))");
        // Card, wallet, space, zone, vehicle, fees and transactions are kept as TEXT columns in
        // sessions rather than as references to rows of other tables, and no foreign key enforces
        // any link to them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`card` TEXT, `wallet` TEXT, `currency` TEXT NOT NULL, `endTime` TEXT NOT NULL, `fees` TEXT NOT NULL, `id` INTEGER NOT NULL, `space` TEXT, `startTime` TEXT NOT NULL, `total` REAL NOT NULL, `transactions` TEXT, `user_id` INTEGER NOT NULL, `zone` TEXT NOT NULL, `vehicle` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spaces` (`id` INTEGER NOT NULL, `zoneId` INTEGER NOT NULL, `number` TEXT NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `spaces_availability` (`id` INTEGER NOT NULL, `isOpen` INTEGER NOT NULL, `notifications` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // users is the only table whose primary key column has no NOT NULL, so id may be null;
        // since an INTEGER PRIMARY KEY is an alias of the SQLite rowid, inserting null there makes
        // SQLite assign the next id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER, `phone` TEXT, `email` TEXT, `locale` TEXT, `type` TEXT NOT NULL, `hasPin` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `isVerified` INTEGER, `updated` INTEGER NOT NULL, `smsReceiptPrefs` TEXT NOT NULL, `smsReminderPrefs` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` INTEGER NOT NULL, `lastUsed` TEXT NOT NULL, `licensePlateNumber` TEXT NOT NULL, `nickname` TEXT, `updated` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `subdivision` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // zones has twenty-six columns, the same number given as the capacity of its column map in
        // validateMigration; lat and lng are required REAL values while the address parts are all
        // optional TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`id` INTEGER NOT NULL, `info` TEXT, `type` TEXT NOT NULL, `nearby` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `operatorName` TEXT NOT NULL, `phoneNumber` TEXT, `paymentMethods` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `updated` INTEGER NOT NULL, `address` TEXT, `cc` TEXT, `city` TEXT, `country` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `postalCode` TEXT, `state` TEXT, `alphaNumericSpacesEnabled` INTEGER NOT NULL, `extensionsEnabled` INTEGER NOT NULL, `stopParkingEnabled` INTEGER NOT NULL, `smsEnabled` INTEGER NOT NULL, `smsReceiptsEnabledByDefault` INTEGER NOT NULL, `smsRemindersEnabledByDefault` INTEGER NOT NULL, `showInMap` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // zones_availability has the same four columns as spaces_availability but is a separate
        // table, so an id in one says nothing about a row in the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zones_availability` (`id` INTEGER NOT NULL, `isOpen` INTEGER NOT NULL, `notifications` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // terms is keyed by the TEXT id alone, so two rows with the same id cannot coexist even if
        // their environment, source or type differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `terms` (`environment` TEXT NOT NULL, `source` TEXT NOT NULL, `type` TEXT NOT NULL, `id` TEXT NOT NULL, `major` INTEGER NOT NULL, `minor` INTEGER NOT NULL, `content` TEXT, `title` TEXT NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` INTEGER NOT NULL, `autoRecharge` INTEGER NOT NULL, `balance` REAL NOT NULL, `card` TEXT, `offer` TEXT NOT NULL, `rechargeAmount` REAL NOT NULL, PRIMARY KEY(`id`))");
        // wallet_transactions is the only table with AUTOINCREMENT, so SQLite never reuses an id,
        // even after rows are deleted; clearAllTables empties the rows but does not reset that
        // counter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` REAL NOT NULL, `newBalance` REAL NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `paymentMethod` TEXT)");
        // room_master_table stores the identity hash that the open helper reads on later opens to
        // confirm the file was built for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same first string passed to the RoomOpenHelper constructor
        // below; the two must match or opening an existing file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8660bdca0b1858826e82731599c3c265\")");
      }

      // Drops every entity table but leaves room_master_table; when the open helper rebuilds the
      // database it follows this with createAllTables, whose INSERT OR REPLACE then rewrites the
      // hash row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cards`");
        _db.execSQL("DROP TABLE IF EXISTS `jurisdictions`");
        _db.execSQL("DROP TABLE IF EXISTS `query_results`");
        _db.execSQL("DROP TABLE IF EXISTS `quotes`");
        _db.execSQL("DROP TABLE IF EXISTS `sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `spaces`");
        _db.execSQL("DROP TABLE IF EXISTS `spaces_availability`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicles`");
        _db.execSQL("DROP TABLE IF EXISTS `zones`");
        _db.execSQL("DROP TABLE IF EXISTS `zones_availability`");
        _db.execSQL("DROP TABLE IF EXISTS `terms`");
        _db.execSQL("DROP TABLE IF EXISTS `wallets`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet_transactions`");
      }

      // Runs after createAllTables on a brand-new file and forwards to each callback registered on
      // the base class in list order; a null list means none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback added while the loop runs is not
          // called this time.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class field before any callback runs, so
        // callbacks and later work use this connection.
        mDatabase = _db;
        // Sets up invalidation tracking on this connection before the callbacks run, so tracking
        // is ready by the time they first touch the data.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks each table read from the migrated file against its expected shape, in the same
      // order as createAllTables, and throws IllegalStateException at the first table that
      // differs, which stops the open. Each column is given as name, SQL type, whether it is NOT
      // NULL, and its position in the primary key, with 0 meaning it is not part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 8 equals the number of cards columns; it only sizes the map and does not limit
        // it.
        final HashMap<String, TableInfo.Column> _columnsCards = new HashMap<String, TableInfo.Column>(8);
        // id is NOT NULL with primary key position 1, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsCards.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCards.put("month", new TableInfo.Column("month", "INTEGER", true, 0));
        _columnsCards.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
        _columnsCards.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCards.put("tail", new TableInfo.Column("tail", "TEXT", true, 0));
        _columnsCards.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsCards.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0));
        _columnsCards.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        // No foreign keys or indices are expected, so both sets stay empty; adding either to the
        // table without updating these sets makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCards = new TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);
        // Reads the cards table as it actually exists in the opened file.
        final TableInfo _existingCards = TableInfo.read(_db, "cards");
        // The table's columns, foreign keys and indices must all match; the message prints the
        // expected and found versions so the differing column can be spotted.
        if (! _infoCards.equals(_existingCards)) {
          throw new IllegalStateException("Migration didn't properly handle cards(io.parking.core.data.payments.cards.Card).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards);
        }
        // Same check for jurisdictions, whose key is the TEXT column code rather than an integer
        // id.
        final HashMap<String, TableInfo.Column> _columnsJurisdictions = new HashMap<String, TableInfo.Column>(4);
        _columnsJurisdictions.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsJurisdictions.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsJurisdictions.put("subdivisions", new TableInfo.Column("subdivisions", "TEXT", false, 0));
        _columnsJurisdictions.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJurisdictions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJurisdictions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJurisdictions = new TableInfo("jurisdictions", _columnsJurisdictions, _foreignKeysJurisdictions, _indicesJurisdictions);
        final TableInfo _existingJurisdictions = TableInfo.read(_db, "jurisdictions");
        if (! _infoJurisdictions.equals(_existingJurisdictions)) {
          throw new IllegalStateException("Migration didn't properly handle jurisdictions(io.parking.core.data.jurisdiction.Jurisdiction).\n"
                  + " Expected:\n" + _infoJurisdictions + "\n"
                  + " Found:\n" + _existingJurisdictions);
        }
        final HashMap<String, TableInfo.Column> _columnsQueryResults = new HashMap<String, TableInfo.Column>(5);
        // The composite key shows up as key position 1 for key and position 2 for query, the order
        // in PRIMARY KEY(`key`, `query`); swapping the positions would not match the table.
        _columnsQueryResults.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsQueryResults.put("query", new TableInfo.Column("query", "TEXT", true, 2));
        _columnsQueryResults.put("itemIds", new TableInfo.Column("itemIds", "TEXT", false, 0));
        _columnsQueryResults.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0));
        _columnsQueryResults.put("next", new TableInfo.Column("next", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueryResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueryResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueryResults = new TableInfo("query_results", _columnsQueryResults, _foreignKeysQueryResults, _indicesQueryResults);
        final TableInfo _existingQueryResults = TableInfo.read(_db, "query_results");
        if (! _infoQueryResults.equals(_existingQueryResults)) {
          throw new IllegalStateException("Migration didn't properly handle query_results(io.parking.core.data.query.QueryResult).\n"
                  + " Expected:\n" + _infoQueryResults + "\n"
                  + " Found:\n" + _existingQueryResults);
        }
        final HashMap<String, TableInfo.Column> _columnsQuotes = new HashMap<String, TableInfo.Column>(9);
        _columnsQuotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuotes.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0));
        _columnsQuotes.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0));
        _columnsQuotes.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0));
        _columnsQuotes.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0));
        _columnsQuotes.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", false, 0));
        _columnsQuotes.put("vehicleId", new TableInfo.Column("vehicleId", "INTEGER", false, 0));
        _columnsQuotes.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsQuotes.put("paymentOptions", new TableInfo.Column("paymentOptions", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuotes = new TableInfo("quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
        final TableInfo _existingQuotes = TableInfo.read(_db, "quotes");
        if (! _infoQuotes.equals(_existingQuotes)) {
          throw new IllegalStateException("Migration didn't properly handle quotes(io.parking.core.data.quote.Quote).\n"
                  + " Expected:\n" + _infoQuotes + "\n"
                  + " Found:\n" + _existingQuotes);
        }
        // sessions has thirteen columns, with id as the primary key and the nested values stored
        // as TEXT.
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(13);
        _columnsSessions.put("card", new TableInfo.Column("card", "TEXT", false, 0));
        _columnsSessions.put("wallet", new TableInfo.Column("wallet", "TEXT", false, 0));
        _columnsSessions.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        _columnsSessions.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0));
        _columnsSessions.put("fees", new TableInfo.Column("fees", "TEXT", true, 0));
        _columnsSessions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSessions.put("space", new TableInfo.Column("space", "TEXT", false, 0));
        _columnsSessions.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0));
        _columnsSessions.put("total", new TableInfo.Column("total", "REAL", true, 0));
        _columnsSessions.put("transactions", new TableInfo.Column("transactions", "TEXT", false, 0));
        _columnsSessions.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsSessions.put("zone", new TableInfo.Column("zone", "TEXT", true, 0));
        _columnsSessions.put("vehicle", new TableInfo.Column("vehicle", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessions = new TableInfo("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        final TableInfo _existingSessions = TableInfo.read(_db, "sessions");
        if (! _infoSessions.equals(_existingSessions)) {
          throw new IllegalStateException("Migration didn't properly handle sessions(io.parking.core.data.session.Session).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        final HashMap<String, TableInfo.Column> _columnsSpaces = new HashMap<String, TableInfo.Column>(4);
        _columnsSpaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSpaces.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0));
        _columnsSpaces.put("number", new TableInfo.Column("number", "TEXT", true, 0));
        _columnsSpaces.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpaces = new TableInfo("spaces", _columnsSpaces, _foreignKeysSpaces, _indicesSpaces);
        final TableInfo _existingSpaces = TableInfo.read(_db, "spaces");
        if (! _infoSpaces.equals(_existingSpaces)) {
          throw new IllegalStateException("Migration didn't properly handle spaces(io.parking.core.data.space.Space).\n"
                  + " Expected:\n" + _infoSpaces + "\n"
                  + " Found:\n" + _existingSpaces);
        }
        // Same check for spaces_availability; its expected shape is identical to that of
        // zones_availability further down apart from the table name.
        final HashMap<String, TableInfo.Column> _columnsSpacesAvailability = new HashMap<String, TableInfo.Column>(4);
        _columnsSpacesAvailability.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSpacesAvailability.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0));
        _columnsSpacesAvailability.put("notifications", new TableInfo.Column("notifications", "TEXT", false, 0));
        _columnsSpacesAvailability.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpacesAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpacesAvailability = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpacesAvailability = new TableInfo("spaces_availability", _columnsSpacesAvailability, _foreignKeysSpacesAvailability, _indicesSpacesAvailability);
        final TableInfo _existingSpacesAvailability = TableInfo.read(_db, "spaces_availability");
        if (! _infoSpacesAvailability.equals(_existingSpacesAvailability)) {
          throw new IllegalStateException("Migration didn't properly handle spaces_availability(io.parking.core.data.space.SpaceAvailability).\n"
                  + " Expected:\n" + _infoSpacesAvailability + "\n"
                  + " Found:\n" + _existingSpacesAvailability);
        }
        // users has twelve columns; only type, hasPin, updated and the two SMS preference columns
        // are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(12);
        // users.id is expected nullable, matching the missing NOT NULL in createAllTables, yet it
        // is still primary key position 1.
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUsers.put("locale", new TableInfo.Column("locale", "TEXT", false, 0));
        _columnsUsers.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsUsers.put("hasPin", new TableInfo.Column("hasPin", "INTEGER", true, 0));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsUsers.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", false, 0));
        _columnsUsers.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        _columnsUsers.put("smsReceiptPrefs", new TableInfo.Column("smsReceiptPrefs", "TEXT", true, 0));
        _columnsUsers.put("smsReminderPrefs", new TableInfo.Column("smsReminderPrefs", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(io.parking.core.data.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsVehicles = new HashMap<String, TableInfo.Column>(8);
        _columnsVehicles.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVehicles.put("lastUsed", new TableInfo.Column("lastUsed", "TEXT", true, 0));
        _columnsVehicles.put("licensePlateNumber", new TableInfo.Column("licensePlateNumber", "TEXT", true, 0));
        _columnsVehicles.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsVehicles.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        _columnsVehicles.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0));
        _columnsVehicles.put("subdivision", new TableInfo.Column("subdivision", "TEXT", false, 0));
        _columnsVehicles.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicles = new TableInfo("vehicles", _columnsVehicles, _foreignKeysVehicles, _indicesVehicles);
        final TableInfo _existingVehicles = TableInfo.read(_db, "vehicles");
        if (! _infoVehicles.equals(_existingVehicles)) {
          throw new IllegalStateException("Migration didn't properly handle vehicles(io.parking.core.data.vehicle.Vehicle).\n"
                  + " Expected:\n" + _infoVehicles + "\n"
                  + " Found:\n" + _existingVehicles);
        }
        // zones has the largest column map, twenty-six entries, one for each column created in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsZones = new HashMap<String, TableInfo.Column>(26);
        _columnsZones.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsZones.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        _columnsZones.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsZones.put("nearby", new TableInfo.Column("nearby", "INTEGER", true, 0));
        _columnsZones.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsZones.put("number", new TableInfo.Column("number", "TEXT", true, 0));
        _columnsZones.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0));
        _columnsZones.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsZones.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", true, 0));
        _columnsZones.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0));
        _columnsZones.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        _columnsZones.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsZones.put("cc", new TableInfo.Column("cc", "TEXT", false, 0));
        _columnsZones.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsZones.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsZones.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsZones.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsZones.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0));
        _columnsZones.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsZones.put("alphaNumericSpacesEnabled", new TableInfo.Column("alphaNumericSpacesEnabled", "INTEGER", true, 0));
        _columnsZones.put("extensionsEnabled", new TableInfo.Column("extensionsEnabled", "INTEGER", true, 0));
        _columnsZones.put("stopParkingEnabled", new TableInfo.Column("stopParkingEnabled", "INTEGER", true, 0));
        _columnsZones.put("smsEnabled", new TableInfo.Column("smsEnabled", "INTEGER", true, 0));
        _columnsZones.put("smsReceiptsEnabledByDefault", new TableInfo.Column("smsReceiptsEnabledByDefault", "INTEGER", true, 0));
        _columnsZones.put("smsRemindersEnabledByDefault", new TableInfo.Column("smsRemindersEnabledByDefault", "INTEGER", true, 0));
        _columnsZones.put("showInMap", new TableInfo.Column("showInMap", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZones = new TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones);
        final TableInfo _existingZones = TableInfo.read(_db, "zones");
        if (! _infoZones.equals(_existingZones)) {
          throw new IllegalStateException("Migration didn't properly handle zones(io.parking.core.data.zone.Zone).\n"
                  + " Expected:\n" + _infoZones + "\n"
                  + " Found:\n" + _existingZones);
        }
        final HashMap<String, TableInfo.Column> _columnsZonesAvailability = new HashMap<String, TableInfo.Column>(4);
        _columnsZonesAvailability.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsZonesAvailability.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0));
        _columnsZonesAvailability.put("notifications", new TableInfo.Column("notifications", "TEXT", false, 0));
        _columnsZonesAvailability.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZonesAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZonesAvailability = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZonesAvailability = new TableInfo("zones_availability", _columnsZonesAvailability, _foreignKeysZonesAvailability, _indicesZonesAvailability);
        final TableInfo _existingZonesAvailability = TableInfo.read(_db, "zones_availability");
        if (! _infoZonesAvailability.equals(_existingZonesAvailability)) {
          throw new IllegalStateException("Migration didn't properly handle zones_availability(io.parking.core.data.zone.ZoneAvailability).\n"
                  + " Expected:\n" + _infoZonesAvailability + "\n"
                  + " Found:\n" + _existingZonesAvailability);
        }
        final HashMap<String, TableInfo.Column> _columnsTerms = new HashMap<String, TableInfo.Column>(9);
        _columnsTerms.put("environment", new TableInfo.Column("environment", "TEXT", true, 0));
        _columnsTerms.put("source", new TableInfo.Column("source", "TEXT", true, 0));
        _columnsTerms.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        // terms is keyed by the TEXT id even though it is listed after three other columns; map
        // order does not matter, only the key position does.
        _columnsTerms.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTerms.put("major", new TableInfo.Column("major", "INTEGER", true, 0));
        _columnsTerms.put("minor", new TableInfo.Column("minor", "INTEGER", true, 0));
        _columnsTerms.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsTerms.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTerms.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerms = new TableInfo("terms", _columnsTerms, _foreignKeysTerms, _indicesTerms);
        final TableInfo _existingTerms = TableInfo.read(_db, "terms");
        if (! _infoTerms.equals(_existingTerms)) {
          throw new IllegalStateException("Migration didn't properly handle terms(io.parking.core.data.termsconditions.TermsAndConditions).\n"
                  + " Expected:\n" + _infoTerms + "\n"
                  + " Found:\n" + _existingTerms);
        }
        // Same check for wallets; balance and rechargeAmount are required REAL values and card is
        // the only optional column.
        final HashMap<String, TableInfo.Column> _columnsWallets = new HashMap<String, TableInfo.Column>(6);
        _columnsWallets.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWallets.put("autoRecharge", new TableInfo.Column("autoRecharge", "INTEGER", true, 0));
        _columnsWallets.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsWallets.put("card", new TableInfo.Column("card", "TEXT", false, 0));
        _columnsWallets.put("offer", new TableInfo.Column("offer", "TEXT", true, 0));
        _columnsWallets.put("rechargeAmount", new TableInfo.Column("rechargeAmount", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallets = new TableInfo("wallets", _columnsWallets, _foreignKeysWallets, _indicesWallets);
        final TableInfo _existingWallets = TableInfo.read(_db, "wallets");
        if (! _infoWallets.equals(_existingWallets)) {
          throw new IllegalStateException("Migration didn't properly handle wallets(io.parking.core.data.wallet.Wallet).\n"
                  + " Expected:\n" + _infoWallets + "\n"
                  + " Found:\n" + _existingWallets);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletTransactions = new HashMap<String, TableInfo.Column>(6);
        // Only column attributes are compared, so the AUTOINCREMENT on this id does not appear in
        // the expected shape.
        _columnsWalletTransactions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWalletTransactions.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsWalletTransactions.put("newBalance", new TableInfo.Column("newBalance", "REAL", true, 0));
        _columnsWalletTransactions.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsWalletTransactions.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsWalletTransactions.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTransactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTransactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTransactions = new TableInfo("wallet_transactions", _columnsWalletTransactions, _foreignKeysWalletTransactions, _indicesWalletTransactions);
        final TableInfo _existingWalletTransactions = TableInfo.read(_db, "wallet_transactions");
        if (! _infoWalletTransactions.equals(_existingWalletTransactions)) {
          throw new IllegalStateException("Migration didn't properly handle wallet_transactions(io.parking.core.data.wallet.Wallet.Transaction).\n"
                  + " Expected:\n" + _infoWalletTransactions + "\n"
                  + " Found:\n" + _existingWalletTransactions);
        }
      }
    }, "8660bdca0b1858826e82731599c3c265", "d89c7348a65c980ec8f88a6bb0c05b93");
    // Wraps the Room open callback in a helper configuration built from the app context and
    // database name carried by the Room configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the Room configuration builds the real helper, so whoever builds that
    // configuration chooses the SQLite implementation; the file is opened later, on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Same double-checked locking as cardDao, caching the single JurisdictionDao_Impl.
   */
  @Override
  public JurisdictionDao jurisdictionDao() {
    if (_jurisdictionDao != null) {
      return _jurisdictionDao;
    } else {
      synchronized(this) {
        if(_jurisdictionDao == null) {
          _jurisdictionDao = new JurisdictionDao_Impl(this);
        }
        return _jurisdictionDao;
      }
    }
  }

  /**
   * Same pattern for the QueryDao, which covers the query_results table.
   */
  @Override
  public QueryDao queryDao() {
    if (_queryDao != null) {
      return _queryDao;
    } else {
      synchronized(this) {
        if(_queryDao == null) {
          _queryDao = new QueryDao_Impl(this);
        }
        return _queryDao;
      }
    }
  }

  /**
   * Same pattern for the QuoteDao.
   */
  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  /**
   * Same pattern for the SessionDao.
   */
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  /**
   * Same pattern for the SpaceDao; the spaces and spaces_availability tables have no DAO of their
   * own beyond this one.
   */
  @Override
  public SpaceDao spaceDao() {
    if (_spaceDao != null) {
      return _spaceDao;
    } else {
      synchronized(this) {
        if(_spaceDao == null) {
          _spaceDao = new SpaceDao_Impl(this);
        }
        return _spaceDao;
      }
    }
  }

  /**
   * The accessor is named termsDao but caches its instance in _termsAndConditionsDao; the locking
   * is the same as in the other accessors.
   */
  @Override
  public TermsAndConditionsDao termsDao() {
    if (_termsAndConditionsDao != null) {
      return _termsAndConditionsDao;
    } else {
      synchronized(this) {
        if(_termsAndConditionsDao == null) {
          _termsAndConditionsDao = new TermsAndConditionsDao_Impl(this);
        }
        return _termsAndConditionsDao;
      }
    }
  }

  /**
   * Same pattern for the UserDao.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same pattern for the VehicleDao.
   */
  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  /**
   * WalletTransactionDao has its own field and lock check, separate from the WalletDao below, so
   * the two are always distinct instances.
   */
  @Override
  public WalletTransactionDao walletTransactionDao() {
    if (_walletTransactionDao != null) {
      return _walletTransactionDao;
    } else {
      synchronized(this) {
        if(_walletTransactionDao == null) {
          _walletTransactionDao = new WalletTransactionDao_Impl(this);
        }
        return _walletTransactionDao;
      }
    }
  }

  /**
   * walletsDao returns the WalletDao cached in _walletDao, using the same double-checked locking
   * as every other accessor.
   */
  @Override
  public WalletDao walletsDao() {
    if (_walletDao != null) {
      return _walletDao;
    } else {
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletDao_Impl(this);
        }
        return _walletDao;
      }
    }
  }

  /**
   * Same pattern for the ZoneDao, the last of the twelve accessors that share this object's
   * monitor.
   */
  @Override
  public ZoneDao zoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDao_Impl(this);
        }
        return _zoneDao;
      }
    }
  }
}
