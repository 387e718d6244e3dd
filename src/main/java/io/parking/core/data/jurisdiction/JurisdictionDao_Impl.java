/*
 * Implements JurisdictionDao over a Room database whose jurisdictions table has the columns code,
 * name, subdivisions and updated. The constructor prepares one insert, delete, update and
 * delete-all statement adapter, and every write method runs its adapter inside a transaction. The
 * two queries return LiveData whose compute() runs the SQL on the database's query executor. Each
 * one registers a table observer so that any change to jurisdictions re-runs the query. The
 * subdivisions list is stored as one string through SubdivisionListTypeConverter in both
 * directions.
 */
package io.parking.core.data.jurisdiction;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class JurisdictionDao_Impl implements JurisdictionDao {
  private final RoomDatabase __db;

  /**
   * The insert adapter uses INSERT OR REPLACE, so inserting a row that conflicts with an existing
   * one replaces it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfJurisdiction;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfJurisdiction;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfJurisdiction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public JurisdictionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJurisdiction = new EntityInsertionAdapter<Jurisdiction>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are filled by bind() below in this column order: code, name,
        // subdivisions, updated.
        return "INSERT OR REPLACE INTO `jurisdictions`(`code`,`name`,`subdivisions`,`updated`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Jurisdiction value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // The subdivision list becomes a single string column; if the converter returns null, the
        // column stores SQL NULL.
        _tmp = SubdivisionListTypeConverter.fromArrayList(value.getSubdivisions());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // updated is bound as a primitive long, so it is never NULL in the table.
        stmt.bindLong(4, value.getUpdated());
      }
    };
    this.__deletionAdapterOfJurisdiction = new EntityDeletionOrUpdateAdapter<Jurisdiction>(__db) {
      @Override
      public String createQuery() {
        // A row is matched by code only; the other fields of the passed object play no part in
        // deleting it.
        return "DELETE FROM `jurisdictions` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Jurisdiction value) {
        // If code is null, the WHERE clause compares against NULL, which is never true in SQL, so
        // nothing is deleted.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    this.__updateAdapterOfJurisdiction = new EntityDeletionOrUpdateAdapter<Jurisdiction>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement, which raises an error that
        // skips the successful mark in update() and so rolls back its transaction.
        return "UPDATE OR ABORT `jurisdictions` SET `code` = ?,`name` = ?,`subdivisions` = ?,`updated` = ? WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Jurisdiction value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        _tmp = SubdivisionListTypeConverter.fromArrayList(value.getSubdivisions());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getUpdated());
        // code is bound a second time for the WHERE clause, so the first placeholder writes back
        // the same code. This update can never change a row's code, and a null code matches no
        // row.
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
      }
    };
    // A shared statement is compiled once and reused across deleteAll() calls through acquire and
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jurisdictions";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // acquire() hands out the shared statement; the finally block must release it, or the next
    // call could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction commits the delete; if executeUpdateDelete throws,
      // this is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<Jurisdiction> findByCode(String code) {
    // A new RoomSQLiteQuery is acquired for each call. It stays bound to this code value for the
    // life of the returned LiveData and is released only when that LiveData's computable is
    // finalized.
    final String _sql = "SELECT * FROM jurisdictions WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and code = NULL is never true, so the LiveData then always holds
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // compute() runs on Room's query executor, not on the caller's thread; getLiveData() exposes
    // the result.
    return new ComputableLiveData<Jurisdiction>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Jurisdiction compute() {
        // The observer is created once, on the first compute, and kept in a field. The tracker
        // holds it only weakly, so this field keeps it alive while the LiveData is in use.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("jurisdictions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to the jurisdictions table marks the data stale, and compute() runs
              // again to publish fresh results.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // throws instead of reading wrong data.
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSubdivisions = _cursor.getColumnIndexOrThrow("subdivisions");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final Jurisdiction _result;
          // Only the first matching row is read; further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final ArrayList<Subdivision> _tmpSubdivisions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSubdivisions);
            _tmpSubdivisions = SubdivisionListTypeConverter.fromString(_tmp);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result = new Jurisdiction(_tmpCode,_tmpName,_tmpSubdivisions,_tmpUpdated);
          } else {
            // With no matching row, the LiveData publishes null instead of an empty Jurisdiction.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query statement once this computable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Jurisdiction>> getAll(long updated) {
    // The comparison is strict: with updated = 1000, a row stored with updated 1000 is left out
    // and a row with 1001 is returned.
    final String _sql = "SELECT * FROM jurisdictions WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // updated is bound as a long, so no null case arises for this parameter.
    _statement.bindLong(_argIndex, updated);
    return new ComputableLiveData<List<Jurisdiction>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Jurisdiction> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("jurisdictions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSubdivisions = _cursor.getColumnIndexOrThrow("subdivisions");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          // The list is sized from the cursor's row count. An empty table gives an empty list,
          // never null.
          final List<Jurisdiction> _result = new ArrayList<Jurisdiction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Jurisdiction _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final ArrayList<Subdivision> _tmpSubdivisions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSubdivisions);
            _tmpSubdivisions = SubdivisionListTypeConverter.fromString(_tmp);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new Jurisdiction(_tmpCode,_tmpName,_tmpSubdivisions,_tmpUpdated);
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
  public void delete(Jurisdiction jurisdiction) {
    // Single-entity writes also run in an explicit transaction, so a thrown exception leaves the
    // table unchanged.
    __db.beginTransaction();
    try {
      // handle() binds only the code of the entity and runs the DELETE.
      __deletionAdapterOfJurisdiction.handle(jurisdiction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Jurisdiction jurisdiction) {
    __db.beginTransaction();
    try {
      __updateAdapterOfJurisdiction.handle(jurisdiction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Jurisdiction jurisdiction) {
    __db.beginTransaction();
    try {
      // Returns the value from insertAndReturnId for the inserted row; the value is kept and
      // returned only after the transaction is marked successful.
      long _result = __insertionAdapterOfJurisdiction.insertAndReturnId(jurisdiction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(Jurisdiction... jurisdiction) {
    __db.beginTransaction();
    try {
      // Each entity in the varargs array gets its own result in the boxed Long array, and all
      // inserts share one transaction.
      Long[] _result = __insertionAdapterOfJurisdiction.insertAndReturnIdsArrayBox(jurisdiction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Jurisdiction> jurisdiction) {
    // The whole list is inserted in one transaction, so a failure on any element rolls back every
    // row of this call; no ids are returned.
    __db.beginTransaction();
    try {
      __insertionAdapterOfJurisdiction.insert(jurisdiction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
