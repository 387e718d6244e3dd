/*
 * Maps User objects to rows of the users table and back. Three entity adapters and one shared
 * DELETE-all statement are built once in the constructor, and each write method runs one of them
 * inside its own transaction. Four queries each read a single row. getUserId and getUserIdLiveData
 * return only the id, getUser reads the whole row on the caller's thread, and findUser watches for
 * a row whose updated time is past a bound. hasPin and isVerified are stored as 0 or 1. The insert
 * SQL, the update SQL and both row readers must keep the same twelve-column order.
 */
package io.parking.core.data.user;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import io.parking.core.data.db.SmsPreferencesTypeConverter;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `users` table, keyed by a nullable `id` that SQLite fills in when it is null.
 * The embedded UserSettings is stored in the smsReceiptPrefs and smsReminderPrefs columns through
 * SmsPreferencesTypeConverter.
 */
public final class UserDao_Impl extends UserDao {
  /**
   * Shared handle for every transaction and query below.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so a user whose id already has a row overwrites that row instead of
   * failing.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * One compiled DELETE of all rows, reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  /**
   * Every adapter and the shared statement is created once here and reuses its compiled SQL for
   * the life of this object.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users`(`id`,`phone`,`email`,`locale`,`type`,`hasPin`,`firstName`,`lastName`,`isVerified`,`updated`,`smsReceiptPrefs`,`smsReminderPrefs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocale());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final int _tmp;
        // hasPin is a primitive boolean, stored as 1 for true and 0 for false.
        _tmp = value.getHasPin() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        final Integer _tmp_1;
        // isVerified keeps three states. Null becomes NULL, true becomes 1 and false becomes 0,
        // and the readers below reverse this.
        _tmp_1 = value.isVerified() == null ? null : (value.isVerified() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // updated is a primitive long, so it is always bound; findUser filters on this column.
        stmt.bindLong(10, value.getUpdated());
        // The embedded UserSettings is flattened into its two columns.
        final UserSettings _tmpUserSettings = value.getUserSettings();
        // With no UserSettings, both columns are written as NULL, which the readers below turn
        // back into a null UserSettings.
        if(_tmpUserSettings != null) {
          final String _tmp_2;
          _tmp_2 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReceiptPrefs());
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReminderPrefs());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With a null id, the clause compares with NULL, which SQL never counts as equal, so no
        // row is removed.
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The same twelve values as the insert, then the id again for the WHERE clause at
        // placeholder 13. OR ABORT makes a constraint conflict throw, so the caller's transaction
        // rolls back.
        return "UPDATE OR ABORT `users` SET `id` = ?,`phone` = ?,`email` = ?,`locale` = ?,`type` = ?,`hasPin` = ?,`firstName` = ?,`lastName` = ?,`isVerified` = ?,`updated` = ?,`smsReceiptPrefs` = ?,`smsReminderPrefs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocale());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final int _tmp;
        _tmp = value.getHasPin() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        final Integer _tmp_1;
        _tmp_1 = value.isVerified() == null ? null : (value.isVerified() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        stmt.bindLong(10, value.getUpdated());
        // The embedded UserSettings is flattened into its two columns.
        final UserSettings _tmpUserSettings = value.getUserSettings();
        if(_tmpUserSettings != null) {
          final String _tmp_2;
          _tmp_2 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReceiptPrefs());
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = SmsPreferencesTypeConverter.fromSmsPreferences(_tmpUserSettings.getSmsReminderPrefs());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Placeholder 13 is the WHERE id; a null id matches no row, so the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public long insert(final User user) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row. The transaction commits only if
      // this line and the next succeed.
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final User... users) {
    __db.beginTransaction();
    try {
      // Ids come back boxed, one per user in argument order. One transaction covers all users, so
      // a failure on any of them writes none.
      Long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArrayBox(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.beginTransaction();
    try {
      // The count of removed rows is dropped, so a user with no row passes silently.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.beginTransaction();
    try {
      // A user whose id has no row is not inserted; update only changes existing rows.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUsers() {
    // The shared statement is taken before the transaction and given back in finally after it
    // ends, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. Observers of the users table hear of it once the transaction ends
      // successfully.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUsers.release(_stmt);
    }
  }

  @Override
  public Single<Long> getUserId() {
    // LIMIT 1 without ORDER BY takes whichever row SQLite returns first.
    final String _sql = "SELECT id FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on subscription. No row, or a NULL id, ends the Single with
    // EmptyResultSetException, because a Single cannot emit null.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // fromCallable reruns this on each subscription, on the subscriber's thread, so each
        // subscriber sees the table as it is at that moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every subscription and goes back to the pool only when the
        // Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Long> getUserIdLiveData() {
    // Same query as getUserId, but an empty table or a NULL id is emitted as null instead of
    // failing.
    final String _sql = "SELECT id FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        if (_observer == null) {
          // Watches the whole users table, so any insert, update or delete, deleteUsers included,
          // recomputes the id.
          _observer = new InvalidationTracker.Observer("users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // A weak registration, so the tracker alone does not keep this LiveData alive; the field
          // above holds the observer.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Null becomes the LiveData's value, so observers get null when no user is stored.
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
  public User getUser() {
    // Runs at once on the calling thread and blocks it until the row is read.
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Used once, so it goes back to the pool in the finally below, unlike the LiveData queries,
    // which keep theirs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfHasPin = _cursor.getColumnIndexOrThrow("hasPin");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("isVerified");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final int _cursorIndexOfSmsReceiptPrefs = _cursor.getColumnIndexOrThrow("smsReceiptPrefs");
      final int _cursorIndexOfSmsReminderPrefs = _cursor.getColumnIndexOrThrow("smsReminderPrefs");
      final User _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpHasPin;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPin);
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        _tmpHasPin = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Boolean _tmpIsVerified;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsVerified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerified);
        }
        // NULL gives null, 0 gives false, and any other number gives true.
        _tmpIsVerified = _tmp_1 == null ? null : _tmp_1 != 0;
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        final UserSettings _tmpUserSettings;
        // A UserSettings is rebuilt when at least one of the two columns has a value, and the NULL
        // one is passed to the converter as null. Only when both columns are NULL is the
        // UserSettings null, so settings whose two preferences both convert to null read back as
        // no settings.
        if (! (_cursor.isNull(_cursorIndexOfSmsReceiptPrefs) && _cursor.isNull(_cursorIndexOfSmsReminderPrefs))) {
          final SmsPreferences _tmpSmsReceiptPrefs;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfSmsReceiptPrefs);
          _tmpSmsReceiptPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_tmp_2);
          final SmsPreferences _tmpSmsReminderPrefs;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfSmsReminderPrefs);
          _tmpSmsReminderPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_tmp_3);
          _tmpUserSettings = new UserSettings(_tmpSmsReceiptPrefs,_tmpSmsReminderPrefs);
        } else {
          _tmpUserSettings = null;
        }
        // The constructor takes the settings before updated, which is not the column order.
        _result = new User(_tmpId,_tmpPhone,_tmpEmail,_tmpLocale,_tmpType,_tmpHasPin,_tmpFirstName,_tmpLastName,_tmpIsVerified,_tmpUserSettings,_tmpUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<User> findUser(final long minValidTime) {
    // Strictly greater: with minValidTime 1000, a row updated at 1000 is skipped and one at 1001
    // is returned. The bound is fixed when findUser is called, so the result changes only when the
    // table does, not as time passes.
    final String _sql = "SELECT * FROM users WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minValidTime);
    // compute runs on the query executor, so findUser returns at once and the user arrives later.
    return new ComputableLiveData<User>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          // Any change to users reruns the query, so a user saved with a newer updated time shows
          // up without calling findUser again.
          _observer = new InvalidationTracker.Observer("users") {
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
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfHasPin = _cursor.getColumnIndexOrThrow("hasPin");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfIsVerified = _cursor.getColumnIndexOrThrow("isVerified");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfSmsReceiptPrefs = _cursor.getColumnIndexOrThrow("smsReceiptPrefs");
          final int _cursorIndexOfSmsReminderPrefs = _cursor.getColumnIndexOrThrow("smsReminderPrefs");
          final User _result;
          // Only the first matching row is read; with no match the emitted value is null.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpHasPin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPin);
            _tmpHasPin = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Boolean _tmpIsVerified;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsVerified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerified);
            }
            _tmpIsVerified = _tmp_1 == null ? null : _tmp_1 != 0;
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final UserSettings _tmpUserSettings;
            if (! (_cursor.isNull(_cursorIndexOfSmsReceiptPrefs) && _cursor.isNull(_cursorIndexOfSmsReminderPrefs))) {
              final SmsPreferences _tmpSmsReceiptPrefs;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSmsReceiptPrefs);
              _tmpSmsReceiptPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_tmp_2);
              final SmsPreferences _tmpSmsReminderPrefs;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfSmsReminderPrefs);
              _tmpSmsReminderPrefs = SmsPreferencesTypeConverter.toSmsPreferences(_tmp_3);
              _tmpUserSettings = new UserSettings(_tmpSmsReceiptPrefs,_tmpSmsReminderPrefs);
            } else {
              _tmpUserSettings = null;
            }
            _result = new User(_tmpId,_tmpPhone,_tmpEmail,_tmpLocale,_tmpType,_tmpHasPin,_tmpFirstName,_tmpLastName,_tmpIsVerified,_tmpUserSettings,_tmpUpdated);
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
        // The pooled statement is returned only when this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
