/*
 * Saves, changes, deletes and queries Session objects in the SQLite table sessions through Room,
 * with each Session's thirteen properties kept in thirteen columns. Nested objects, dates and
 * lists are turned into strings by converter classes before binding and parsed back after reading,
 * so the bind code in the three statement adapters and the cursor loop in each query must use the
 * same column names and order. Every write method runs inside its own database transaction. Reads
 * return LiveData or an RxJava Observable that run their query again whenever Room's invalidation
 * tracker reports a change to sessions. Each query holds one pooled RoomSQLiteQuery for its whole
 * life and hands it back only in finalize.
 */
package io.parking.core.data.session;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import io.parking.core.data.db.DateTypeConverter;
import io.parking.core.data.db.SessionTypeConverter;
import io.parking.core.data.lineitem.LineItem;
import io.parking.core.data.lineitem.LineItemArrayListTypeConverter;
import io.parking.core.data.payments.cards.Card;
import io.parking.core.data.space.Space;
import io.parking.core.data.vehicle.Vehicle;
import io.parking.core.data.wallet.Wallet;
import io.parking.core.data.zone.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Every public method overrides an abstract method of SessionDao, so callers reach this class only
 * through that type and the RoomDatabase passed to the constructor.
 */
public final class SessionDao_Impl extends SessionDao {
  /**
   * Database that supplies transactions, cursors, the query executor and the invalidation tracker
   * for every method below; all adapters and shared statements are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Used by save and both insert overloads; because its statement replaces on conflict, these
   * methods never fail on a duplicate key.
   */
  private final EntityInsertionAdapter<Session> __insertionAdapterOfSession;

  /**
   * Used only by delete(Session), which matches rows by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __deletionAdapterOfSession;

  /**
   * Used only by update(Session); it rewrites every column of the row whose id equals the
   * session's id.
   */
  private final EntityDeletionOrUpdateAdapter<Session> __updateAdapterOfSession;

  /**
   * Reusable statement behind deleteSessions; it takes no arguments, so it can be acquired and run
   * with nothing bound.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSessions;

  /**
   * Reusable statement behind deleteById; its single placeholder must be bound before each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds all five statement holders once, so every later call reuses them and only binds new
   * values.
   */
  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or key column
        // deletes the old row first, so saving a Session whose id is already stored overwrites it
        // instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `sessions`(`card`,`wallet`,`currency`,`endTime`,`fees`,`id`,`space`,`startTime`,`total`,`transactions`,`user_id`,`zone`,`vehicle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        final String _tmp = SessionTypeConverter.fromCard(value.getCard());
        // A converter may return null, for example when the property is absent, and the column
        // then gets SQL NULL rather than a string.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = SessionTypeConverter.fromWallet(value.getWallet());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Currency is a plain String and needs no converter, but it still gets the same null check
        // because bindString does not take null.
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        final String _tmp_2 = DateTypeConverter.fromOffsetDateTime(value.getEndTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = LineItemArrayListTypeConverter.fromArrayList(value.getFees());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // The id is a primitive long and is always bound, so a Session can never be stored with a
        // NULL id.
        stmt.bindLong(6, value.getId());
        final String _tmp_4 = SessionTypeConverter.fromSpace(value.getSpace());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = DateTypeConverter.fromOffsetDateTime(value.getStartTime());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        // The float total is widened to double for binding; reading it back with getFloat narrows
        // it again, so 2.5f is stored as 2.5 and returns as 2.5f.
        stmt.bindDouble(9, value.getTotal());
        final String _tmp_6 = TransactionArrayListTypeConverter.fromArrayList(value.getTransactions());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        // user_id is likewise a primitive long, bound as-is with no null case.
        stmt.bindLong(11, value.getUser_id());
        final String _tmp_7 = SessionTypeConverter.fromZone(value.getZone());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = SessionTypeConverter.fromVehicle(value.getVehicle());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes, so a Session whose other fields differ from the
        // stored row still deletes it.
        return "DELETE FROM `sessions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Only the id is bound; the rest of the Session is not read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // The id is written by SET and also tested by WHERE; with OR ABORT, a constraint failure
        // stops this statement and undoes its changes rather than replacing rows.
        return "UPDATE OR ABORT `sessions` SET `card` = ?,`wallet` = ?,`currency` = ?,`endTime` = ?,`fees` = ?,`id` = ?,`space` = ?,`startTime` = ?,`total` = ?,`transactions` = ?,`user_id` = ?,`zone` = ?,`vehicle` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        final String _tmp = SessionTypeConverter.fromCard(value.getCard());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = SessionTypeConverter.fromWallet(value.getWallet());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        final String _tmp_2 = DateTypeConverter.fromOffsetDateTime(value.getEndTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = LineItemArrayListTypeConverter.fromArrayList(value.getFees());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        stmt.bindLong(6, value.getId());
        final String _tmp_4 = SessionTypeConverter.fromSpace(value.getSpace());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = DateTypeConverter.fromOffsetDateTime(value.getStartTime());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        stmt.bindDouble(9, value.getTotal());
        final String _tmp_6 = TransactionArrayListTypeConverter.fromArrayList(value.getTransactions());
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        stmt.bindLong(11, value.getUser_id());
        final String _tmp_7 = SessionTypeConverter.fromZone(value.getZone());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8 = SessionTypeConverter.fromVehicle(value.getVehicle());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        // The WHERE id is the same value written to the id column, so update cannot move a row to
        // a new id; a Session whose id is not stored matches no row and changes nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row at once; each observer of sessions is told through the invalidation
        // tracker and runs its query again.
        final String _query = "DELETE FROM sessions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows whose id equals the bound value.
        final String _query = "DELETE FROM sessions WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteById(final long id) {
    // Acquire hands out the shared compiled statement; it must be released in the finally block so
    // the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, id);
      // The count of deleted rows that executeUpdateDelete returns is ignored, so callers cannot
      // tell whether anything was removed.
      _stmt.executeUpdateDelete();
      // Only after this mark does endTransaction commit; if binding or the delete throws, the mark
      // is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteSessions() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessions.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Session>> getActiveSessions(final OffsetDateTime currentTime) {
    // Both sides pass through SQLite's datetime(), which turns any time string it can parse,
    // including one with a +HH:MM offset, into UTC text YYYY-MM-DD HH:MM:SS with whole seconds, so
    // the text comparison orders instants correctly. For example, an end time of
    // 10:30:45.900+02:00 becomes 08:30:45, and a current time of 08:30:45.100Z also becomes
    // 08:30:45; they are equal, so that session is not active. A string datetime() cannot parse
    // gives NULL and that row never matches.
    final String _sql = "\n        SELECT * FROM sessions\n        WHERE datetime(sessions.endTime) > datetime(?)\n        ORDER BY datetime(startTime) DESC\n        ";
    // The 1 is the placeholder count of the SQL; Room takes a pooled query object sized for it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = DateTypeConverter.fromOffsetDateTime(currentTime);
    // If the converter gives null, datetime(NULL) is NULL, the comparison is never true, and every
    // emission is an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // ComputableLiveData runs compute on the query executor the first time the LiveData becomes
    // active and again after each invalidate.
    return new ComputableLiveData<List<Session>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Session> compute() {
        // The observer is created and registered only on the first compute, so later recomputes do
        // not add duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sessions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale so compute runs again and a fresh list is posted.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so registering it here does not keep this
          // LiveData alive after callers drop it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement was bound once when the method was called, so every recompute compares
        // against that same currentTime; sessions that pass their end time later stay in the list
        // until a change to sessions triggers another run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column,
          // so the schema must have all thirteen names used here.
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfWallet = _cursor.getColumnIndexOrThrow("wallet");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSpace = _cursor.getColumnIndexOrThrow("space");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTransactions = _cursor.getColumnIndexOrThrow("transactions");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
          final int _cursorIndexOfVehicle = _cursor.getColumnIndexOrThrow("vehicle");
          // The cursor's row count presizes the list, so adding rows never has to grow it.
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            // Each string column is parsed back by the converter matching the one used when
            // binding; a NULL column reaches the converter as null.
            _tmpCard = SessionTypeConverter.cardFromJson(_cursor.getString(_cursorIndexOfCard));
            final Wallet _tmpWallet;
            _tmpWallet = SessionTypeConverter.walletFromJson(_cursor.getString(_cursorIndexOfWallet));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final OffsetDateTime _tmpEndTime;
            _tmpEndTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfEndTime));
            final ArrayList<LineItem> _tmpFees;
            _tmpFees = LineItemArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfFees));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Space _tmpSpace;
            _tmpSpace = SessionTypeConverter.spaceFromJson(_cursor.getString(_cursorIndexOfSpace));
            final OffsetDateTime _tmpStartTime;
            _tmpStartTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfStartTime));
            final float _tmpTotal;
            // Total is read as a float, matching the float type the Session constructor takes.
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            _tmpTransactions = TransactionArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfTransactions));
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
            final Zone _tmpZone;
            _tmpZone = SessionTypeConverter.zoneFromJson(_cursor.getString(_cursorIndexOfZone));
            final Vehicle _tmpVehicle;
            _tmpVehicle = SessionTypeConverter.vehicleFromJson(_cursor.getString(_cursorIndexOfVehicle));
            // Constructor arguments follow the same thirteen-column order used by the insert and
            // update bindings.
            _item = new Session(_tmpCard,_tmpWallet,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter throws while a row is being
          // read.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this holder is collected, because every recompute
        // reuses the same bound statement.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Observable<List<Session>> getActiveSessionsFlowable(final OffsetDateTime currentTime) {
    final String _sql = "\n        SELECT * FROM sessions\n        WHERE datetime(sessions.endTime) > datetime(?)\n        ORDER BY datetime(startTime) DESC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = DateTypeConverter.fromOffsetDateTime(currentTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // RxRoom runs the callable once when subscribed and again each time the tracker reports a
    // change to sessions, emitting a new list each time; currentTime stays as bound here.
    return RxRoom.createObservable(__db, new String[]{"sessions"}, new Callable<List<Session>>() {
      @Override
      public List<Session> call() throws Exception {
        // Unlike the LiveData versions there is no observer set up here, because RxRoom registers
        // one for the listed table name.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfWallet = _cursor.getColumnIndexOrThrow("wallet");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSpace = _cursor.getColumnIndexOrThrow("space");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTransactions = _cursor.getColumnIndexOrThrow("transactions");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
          final int _cursorIndexOfVehicle = _cursor.getColumnIndexOrThrow("vehicle");
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            _tmpCard = SessionTypeConverter.cardFromJson(_cursor.getString(_cursorIndexOfCard));
            final Wallet _tmpWallet;
            _tmpWallet = SessionTypeConverter.walletFromJson(_cursor.getString(_cursorIndexOfWallet));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final OffsetDateTime _tmpEndTime;
            _tmpEndTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfEndTime));
            final ArrayList<LineItem> _tmpFees;
            _tmpFees = LineItemArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfFees));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Space _tmpSpace;
            _tmpSpace = SessionTypeConverter.spaceFromJson(_cursor.getString(_cursorIndexOfSpace));
            final OffsetDateTime _tmpStartTime;
            _tmpStartTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfStartTime));
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            _tmpTransactions = TransactionArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfTransactions));
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
            final Zone _tmpZone;
            _tmpZone = SessionTypeConverter.zoneFromJson(_cursor.getString(_cursorIndexOfZone));
            final Vehicle _tmpVehicle;
            _tmpVehicle = SessionTypeConverter.vehicleFromJson(_cursor.getString(_cursorIndexOfVehicle));
            _item = new Session(_tmpCard,_tmpWallet,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the LiveData queries, the pooled statement goes back to the pool only when this
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Session>> getExpiredSessions() {
    // datetime('now') is UTC and is worked out by SQLite each time the query runs, but a run
    // happens only on a change to sessions, so a session passing its end time is not moved here
    // until something writes to the table. An end time equal to now to the second is neither
    // expired here nor active in getActiveSessions.
    final String _sql = "\n        SELECT * FROM sessions\n        WHERE datetime(sessions.endTime) < datetime('now')\n        ORDER BY datetime(startTime) DESC\n        ";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Session>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Session> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sessions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfWallet = _cursor.getColumnIndexOrThrow("wallet");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSpace = _cursor.getColumnIndexOrThrow("space");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTransactions = _cursor.getColumnIndexOrThrow("transactions");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
          final int _cursorIndexOfVehicle = _cursor.getColumnIndexOrThrow("vehicle");
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            _tmpCard = SessionTypeConverter.cardFromJson(_cursor.getString(_cursorIndexOfCard));
            final Wallet _tmpWallet;
            _tmpWallet = SessionTypeConverter.walletFromJson(_cursor.getString(_cursorIndexOfWallet));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final OffsetDateTime _tmpEndTime;
            _tmpEndTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfEndTime));
            final ArrayList<LineItem> _tmpFees;
            _tmpFees = LineItemArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfFees));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Space _tmpSpace;
            _tmpSpace = SessionTypeConverter.spaceFromJson(_cursor.getString(_cursorIndexOfSpace));
            final OffsetDateTime _tmpStartTime;
            _tmpStartTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfStartTime));
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            _tmpTransactions = TransactionArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfTransactions));
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
            final Zone _tmpZone;
            _tmpZone = SessionTypeConverter.zoneFromJson(_cursor.getString(_cursorIndexOfZone));
            final Vehicle _tmpVehicle;
            _tmpVehicle = SessionTypeConverter.vehicleFromJson(_cursor.getString(_cursorIndexOfVehicle));
            _item = new Session(_tmpCard,_tmpWallet,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Session> getSession(final long id) {
    final String _sql = "SELECT * FROM sessions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Session>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Session compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sessions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfWallet = _cursor.getColumnIndexOrThrow("wallet");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSpace = _cursor.getColumnIndexOrThrow("space");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTransactions = _cursor.getColumnIndexOrThrow("transactions");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
          final int _cursorIndexOfVehicle = _cursor.getColumnIndexOrThrow("vehicle");
          final Session _result;
          // Only the first row is read; since rows are matched by id, at most one is expected.
          if(_cursor.moveToFirst()) {
            final Card _tmpCard;
            _tmpCard = SessionTypeConverter.cardFromJson(_cursor.getString(_cursorIndexOfCard));
            final Wallet _tmpWallet;
            _tmpWallet = SessionTypeConverter.walletFromJson(_cursor.getString(_cursorIndexOfWallet));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final OffsetDateTime _tmpEndTime;
            _tmpEndTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfEndTime));
            final ArrayList<LineItem> _tmpFees;
            _tmpFees = LineItemArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfFees));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Space _tmpSpace;
            _tmpSpace = SessionTypeConverter.spaceFromJson(_cursor.getString(_cursorIndexOfSpace));
            final OffsetDateTime _tmpStartTime;
            _tmpStartTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfStartTime));
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            _tmpTransactions = TransactionArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfTransactions));
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
            final Zone _tmpZone;
            _tmpZone = SessionTypeConverter.zoneFromJson(_cursor.getString(_cursorIndexOfZone));
            final Vehicle _tmpVehicle;
            _tmpVehicle = SessionTypeConverter.vehicleFromJson(_cursor.getString(_cursorIndexOfVehicle));
            _result = new Session(_tmpCard,_tmpWallet,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle);
          } else {
            // An empty result emits null rather than throwing, so observers must handle a missing
            // or deleted session.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Session>> getSessions() {
    // Rows whose startTime datetime() cannot parse sort as NULL, which SQLite ranks below all
    // values, so with DESC they come last.
    final String _sql = "\n        SELECT * FROM sessions\n        ORDER BY datetime(startTime) DESC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Session>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Session> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sessions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfWallet = _cursor.getColumnIndexOrThrow("wallet");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfFees = _cursor.getColumnIndexOrThrow("fees");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSpace = _cursor.getColumnIndexOrThrow("space");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTransactions = _cursor.getColumnIndexOrThrow("transactions");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
          final int _cursorIndexOfVehicle = _cursor.getColumnIndexOrThrow("vehicle");
          final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Session _item;
            final Card _tmpCard;
            _tmpCard = SessionTypeConverter.cardFromJson(_cursor.getString(_cursorIndexOfCard));
            final Wallet _tmpWallet;
            _tmpWallet = SessionTypeConverter.walletFromJson(_cursor.getString(_cursorIndexOfWallet));
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final OffsetDateTime _tmpEndTime;
            _tmpEndTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfEndTime));
            final ArrayList<LineItem> _tmpFees;
            _tmpFees = LineItemArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfFees));
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Space _tmpSpace;
            _tmpSpace = SessionTypeConverter.spaceFromJson(_cursor.getString(_cursorIndexOfSpace));
            final OffsetDateTime _tmpStartTime;
            _tmpStartTime = DateTypeConverter.toOffsetDateTime(_cursor.getString(_cursorIndexOfStartTime));
            final float _tmpTotal;
            _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
            final ArrayList<Transaction> _tmpTransactions;
            _tmpTransactions = TransactionArrayListTypeConverter.fromString(_cursor.getString(_cursorIndexOfTransactions));
            final long _tmpUser_id;
            _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
            final Zone _tmpZone;
            _tmpZone = SessionTypeConverter.zoneFromJson(_cursor.getString(_cursorIndexOfZone));
            final Vehicle _tmpVehicle;
            _tmpVehicle = SessionTypeConverter.vehicleFromJson(_cursor.getString(_cursorIndexOfVehicle));
            _item = new Session(_tmpCard,_tmpWallet,_tmpCurrency,_tmpEndTime,_tmpFees,_tmpId,_tmpSpace,_tmpStartTime,_tmpTotal,_tmpTransactions,_tmpUser_id,_tmpZone,_tmpVehicle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void save(final Session session) {
    __db.beginTransaction();
    try {
      // Inserting inside the transaction means a failure in a converter or in SQLite leaves the
      // table unchanged.
      __insertionAdapterOfSession.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Session session) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is not passed on to the caller.
      __deletionAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Session session) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so a no-op update cannot be told apart
      // from a successful one.
      __updateAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Session session) {
    __db.beginTransaction();
    try {
      // The id is read before the commit mark, and it is returned only if endTransaction completes
      // without throwing.
      long _result = __insertionAdapterOfSession.insertAndReturnId(session);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Session... sessions) {
    __db.beginTransaction();
    try {
      // Returns one boxed rowid per session in argument order; an empty argument gives an empty
      // array.
      Long[] _result = __insertionAdapterOfSession.insertAndReturnIdsArrayBox(sessions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
