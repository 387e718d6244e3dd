/*
 * Maps Quote objects to rows of the quotes table and back. Three adapters are built once in the
 * constructor around the shared RoomDatabase; each holds the insert, delete or update SQL and
 * binds a Quote's fields to its placeholders. Each write method runs one adapter inside its own
 * transaction. getQuote reads one row by id into a LiveData that reruns its query whenever the
 * quotes table changes. The write SQL, the bind methods and the cursor reads share the column
 * order id, startTime, endTime, zoneId, timezone, spaceId, vehicleId, currency, paymentOptions, so
 * adding a column means changing all of them together.
 */
package io.parking.core.data.quote;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.db.DateTypeConverter;
import io.parking.core.data.payments.PaymentOption;
import io.parking.core.data.payments.PaymentOptionArrayListTypeConverter;

import java.util.ArrayList;
import java.util.Set;

import org.threeten.bp.OffsetDateTime;

/**
 * Room DAO for the `quotes` table, keyed by `id`. Start and end times are ISO-8601 text through
 * DateTypeConverter, the payment options one JSON text column. Quote's `updated` has no column, so
 * rows are read through the no-argument constructor and the setters.
 */
public final class QuoteDao_Impl extends QuoteDao {
  /**
   * Shared database handle; every transaction and query below runs on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a quote whose id already has a row replaces that row instead
   * of failing.
   */
  private final EntityInsertionAdapter<Quote> __insertionAdapterOfQuote;

  /**
   * Matches rows by id only; the other fields of the Quote passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Quote> __deletionAdapterOfQuote;

  private final EntityDeletionOrUpdateAdapter<Quote> __updateAdapterOfQuote;

  public QuoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuote = new EntityInsertionAdapter<Quote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `quotes`(`id`,`startTime`,`endTime`,`zoneId`,`timezone`,`spaceId`,`vehicleId`,`currency`,`paymentOptions`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        // The id is a primitive long, so it is bound without a null check; placeholder numbers
        // follow the column list in the SQL above.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A null from the converter is stored as SQL NULL rather than as text.
        _tmp = DateTypeConverter.fromOffsetDateTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTypeConverter.fromOffsetDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // zoneId is bound with no null check, unlike the nullable spaceId and vehicleId below.
        stmt.bindLong(4, value.getZoneId());
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSpaceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVehicleId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        final String _tmp_2;
        // The whole payment option list becomes one text value in the paymentOptions column.
        _tmp_2 = PaymentOptionArrayListTypeConverter.fromArrayList(value.getPaymentOptions());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfQuote = new EntityDeletionOrUpdateAdapter<Quote>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `quotes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQuote = new EntityDeletionOrUpdateAdapter<Quote>(__db) {
      @Override
      public String createQuery() {
        // SET writes every column, id included, from the quote's own values, and the WHERE
        // placeholder matches by that same id, so the id never changes here. A quote with no row
        // updates nothing, and OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `quotes` SET `id` = ?,`startTime` = ?,`endTime` = ?,`zoneId` = ?,`timezone` = ?,`spaceId` = ?,`vehicleId` = ?,`currency` = ?,`paymentOptions` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = DateTypeConverter.fromOffsetDateTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTypeConverter.fromOffsetDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getZoneId());
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSpaceId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getVehicleId());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrency());
        }
        final String _tmp_2;
        _tmp_2 = PaymentOptionArrayListTypeConverter.fromArrayList(value.getPaymentOptions());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // Bound last because it fills the WHERE placeholder, the tenth in the SQL.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insert(final Quote quote) {
    // The write is committed only if setTransactionSuccessful runs; an exception from the adapter
    // skips it, and endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfQuote.insertAndReturnId(quote);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Quote... quotes) {
    __db.beginTransaction();
    try {
      // One boxed id per quote, in argument order. All quotes are written in one transaction, so a
      // failure on any of them leaves none written.
      Long[] _result = __insertionAdapterOfQuote.insertAndReturnIdsArrayBox(quotes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Quote quote) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the count of removed rows is dropped, so deleting
      // a quote with no row passes silently.
      __deletionAdapterOfQuote.handle(quote);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Quote quote) {
    __db.beginTransaction();
    try {
      // A quote whose id has no row is not inserted; update only changes existing rows.
      __updateAdapterOfQuote.handle(quote);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Quote> getQuote(final long id) {
    // The annotation names table `quote`; the table is `quotes`.
    final String _sql = "SELECT * FROM quotes WHERE id = ?";
    // Taken from Room's statement pool with one argument slot. It is kept for the LiveData's whole
    // life and given back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // compute runs on the database's query executor, so getQuote returns at once and the row
    // arrives later.
    return new ComputableLiveData<Quote>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Quote compute() {
        // The observer is registered on the first compute, so nothing watches the table before
        // then. The tracker holds it weakly, and this field keeps it alive as long as the
        // LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("quotes") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A write to quotes for any id, not only this one, reruns the query and posts the
              // row again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run; a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfZoneId = _cursor.getColumnIndexOrThrow("zoneId");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
          final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
          final int _cursorIndexOfVehicleId = _cursor.getColumnIndexOrThrow("vehicleId");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfPaymentOptions = _cursor.getColumnIndexOrThrow("paymentOptions");
          final Quote _result;
          // No row with this id yields null, which the LiveData then emits.
          if(_cursor.moveToFirst()) {
            _result = new Quote();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final OffsetDateTime _tmpStartTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStartTime);
            _tmpStartTime = DateTypeConverter.toOffsetDateTime(_tmp);
            _result.setStartTime(_tmpStartTime);
            final OffsetDateTime _tmpEndTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
            _tmpEndTime = DateTypeConverter.toOffsetDateTime(_tmp_1);
            _result.setEndTime(_tmpEndTime);
            final int _tmpZoneId;
            _tmpZoneId = _cursor.getInt(_cursorIndexOfZoneId);
            _result.setZoneId(_tmpZoneId);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _result.setTimezone(_tmpTimezone);
            final Integer _tmpSpaceId;
            // The null check keeps a NULL spaceId as null, which getInt alone cannot return.
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpSpaceId = null;
            } else {
              _tmpSpaceId = _cursor.getInt(_cursorIndexOfSpaceId);
            }
            _result.setSpaceId(_tmpSpaceId);
            final Integer _tmpVehicleId;
            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
              _tmpVehicleId = null;
            } else {
              _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
            }
            _result.setVehicleId(_tmpVehicleId);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _result.setCurrency(_tmpCurrency);
            final ArrayList<PaymentOption> _tmpPaymentOptions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPaymentOptions);
            // Read back through the same converter that wrote the column on insert and update.
            _tmpPaymentOptions = PaymentOptionArrayListTypeConverter.fromString(_tmp_2);
            _result.setPaymentOptions(_tmpPaymentOptions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement stays for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
