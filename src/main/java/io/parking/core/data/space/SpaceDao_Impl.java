/*
 * Implements SpaceDao over a Room database for two tables, spaces and spaces_availability. Writes
 * go through adapters and a shared statement built once in the constructor, and each write runs in
 * its own transaction, so a write that throws is rolled back because endTransaction runs without
 * setTransactionSuccessful. Reads return LiveData backed by a ComputableLiveData that runs the
 * query on the database's query executor. It also registers a weak invalidation observer on the
 * queried table, so any later change to that table re-runs the query and publishes the new result.
 * Notification lists are stored as JSON text through NotificationTypeConverter.
 */
package io.parking.core.data.space;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.zone.Notification;
import io.parking.core.data.zone.NotificationTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SpaceDao_Impl extends SpaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Space> __insertionAdapterOfSpace;

  private final EntityInsertionAdapter<SpaceAvailability> __insertionAdapterOfSpaceAvailability;

  private final EntityDeletionOrUpdateAdapter<Space> __deletionAdapterOfSpace;

  /**
   * Has the same type as the delete adapter; only its query and binding make it an update.
   */
  private final EntityDeletionOrUpdateAdapter<Space> __updateAdapterOfSpace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpace = new EntityInsertionAdapter<Space>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, inserting a Space whose id already exists replaces that row
        // rather than failing.
        return "INSERT OR REPLACE INTO `spaces`(`id`,`zoneId`,`number`,`updated`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Space value) {
        // Placeholders are 1-based and follow the column order in the query above; a null number
        // is bound explicitly with bindNull.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZoneId());
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        stmt.bindLong(4, value.getUpdated());
      }
    };
    this.__insertionAdapterOfSpaceAvailability = new EntityInsertionAdapter<SpaceAvailability>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `spaces_availability`(`id`,`isOpen`,`notifications`,`updated`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpaceAvailability value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; getSpaceAvailability
        // reads any nonzero value back as true.
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The notification list is stored as one JSON string; when the converter returns null, the
        // column is written as NULL.
        final String _tmp_1 = io.parking.core.data.zone.NotificationTypeConverter.toJsonString(value.getNotifications());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getUpdated());
      }
    };
    this.__deletionAdapterOfSpace = new EntityDeletionOrUpdateAdapter<Space>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed Space play no part in which row
        // is deleted.
        return "DELETE FROM `spaces` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Space value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSpace = new EntityDeletionOrUpdateAdapter<Space>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5, the WHERE id, is bound from the same getter as parameter 1, so an update
        // never moves a row to a new id, and a Space whose id has no row changes nothing.
        return "UPDATE OR ABORT `spaces` SET `id` = ?,`zoneId` = ?,`number` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Space value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZoneId());
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        stmt.bindLong(4, value.getUpdated());
        stmt.bindLong(5, value.getId());
      }
    };
    // The statement is compiled once and handed out by acquire; release returns it so later
    // deleteAll calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM spaces";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Space>> getAll(long zoneId, long day) {
    // Keeps only rows whose updated value is strictly greater than day, and sorts by number cast
    // to an integer. For example, "2", "10", "1" come back as 1, 2, 10 instead of the text order
    // 1, 10, 2. In SQLite, text without leading digits casts to 0, so such numbers sort first.
    final String _sql = "SELECT * From spaces where zoneId = ? AND updated > ? ORDER BY CAST(number AS INTEGER)";
    // The bound query stays alive for the lifetime of the LiveData, so every re-run after an
    // invalidation reuses the same zoneId and day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    return new ComputableLiveData<List<Space>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Space> compute() {
        // The observer is created on the first compute; because the tracker holds it only weakly,
        // the _observer field is what keeps it registered.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("spaces") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Fires on any change to the spaces table, including rows of other zones, and
              // schedules compute again on the query executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfZoneId = _cursor.getColumnIndexOrThrow("zoneId");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          // The list is pre-sized to the row count; when no row matches, the result is an empty
          // list, not null.
          final List<Space> _result = new ArrayList<Space>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Space _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new Space(_tmpId,_tmpZoneId,_tmpNumber,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this object is garbage-collected; nothing releases
      // it earlier.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Space> getSpace(long zoneId, long id) {
    // A zone id and space id that match no row give the LiveData a null value, through the else
    // branch below.
    final String _sql = "SELECT * From spaces where zoneId = ?  and id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Space>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Space compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("spaces") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfZoneId = _cursor.getColumnIndexOrThrow("zoneId");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final Space _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result = new Space(_tmpId,_tmpZoneId,_tmpNumber,_tmpUpdated);
          } else {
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
  public LiveData<SpaceAvailability> getSpaceAvailability(long id, long day) {
    // Filters by id alone, with no zone. A row whose updated value is not greater than day gives
    // null, the same as a missing row.
    final String _sql = "SELECT * From spaces_availability where id = ? AND updated > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    return new ComputableLiveData<SpaceAvailability>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected SpaceAvailability compute() {
        if (_observer == null) {
          // Watches only spaces_availability, so changes to the spaces table do not re-run this
          // query.
          _observer = new InvalidationTracker.Observer("spaces_availability") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("isOpen");
          final int _cursorIndexOfNotifications = _cursor.getColumnIndexOrThrow("notifications");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final SpaceAvailability _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOpen);
            _tmpOpen = _tmp != 0;
            final ArrayList<Notification> _tmpNotifications;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfNotifications);
            // The converter receives null when the column holds NULL.
            _tmpNotifications = NotificationTypeConverter.fromJsonString(_tmp_1);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result = new SpaceAvailability(_tmpId,_tmpOpen,_tmpNotifications,_tmpUpdated);
          } else {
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
  public LiveData<Space> getSpaceByNumber(long zoneId, String number) {
    // The number is compared as text here, unlike the integer cast used for ordering in getAll. A
    // null number binds NULL, and in SQL, number = NULL is never true, so the result is null even
    // when rows with a NULL number exist.
    final String _sql = "SELECT * From spaces where zoneId = ?  and number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    return new ComputableLiveData<Space>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Space compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("spaces") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfZoneId = _cursor.getColumnIndexOrThrow("zoneId");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final Space _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result = new Space(_tmpId,_tmpZoneId,_tmpNumber,_tmpUpdated);
          } else {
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
  public void delete(final Space space) {
    __db.beginTransaction();
    try {
      // The affected-row count returned by handle is discarded, so the caller cannot tell whether
      // any row was deleted.
      __deletionAdapterOfSpace.handle(space);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Space model) {
    __db.beginTransaction();
    try {
      // As with delete, the row count is discarded; an update that matches no id completes
      // silently.
      __updateAdapterOfSpace.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Space space) {
    __db.beginTransaction();
    try {
      // The id from insertAndReturnId is returned only after the transaction is marked successful;
      // endTransaction in finally then commits it.
      final long _result = __insertionAdapterOfSpace.insertAndReturnId(space);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Space... spaces) {
    __db.beginTransaction();
    try {
      // All spaces are written in one transaction, so if any insert throws, none of them persist;
      // the boxed ids come back in the same order as the arguments.
      final Long[] _result = __insertionAdapterOfSpace.insertAndReturnIdsArrayBox(spaces);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SpaceAvailability spaceAvailability) {
    __db.beginTransaction();
    try {
      // With OR REPLACE on id, a second availability for the same space overwrites the first;
      // nothing is returned.
      __insertionAdapterOfSpaceAvailability.insert(spaceAvailability);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
