/*
 * Stores and reads rows of the `terms` table as TermsAndConditions objects through a RoomDatabase.
 * The constructor builds three entity adapters and one shared statement once. Each write method
 * runs one of them inside a transaction that is marked successful only after the statement
 * finishes, so a thrown error rolls the write back. Reads map all nine columns back into the
 * nine-argument constructor in the same order: a single lookup by id, a LiveData that requeries
 * whenever the table changes, a Single that queries when subscribed, and a blocking list. The
 * three list reads share one filter, rows whose `updated` is strictly greater than the given time.
 */
package io.parking.core.data.termsconditions;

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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TermsAndConditionsDao_Impl extends TermsAndConditionsDao {
  // Database that every adapter and query runs against; it also supplies the transactions, the
  // query executor and the invalidation tracker used below.
  private final RoomDatabase __db;

  // Used by both insert overloads; its statement replaces conflicting rows instead of failing.
  private final EntityInsertionAdapter<TermsAndConditions> __insertionAdapterOfTermsAndConditions;

  // Removes a row by the id of a passed entity; the other fields of the entity play no part.
  private final EntityDeletionOrUpdateAdapter<TermsAndConditions> __deletionAdapterOfTermsAndConditions;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<TermsAndConditions> __updateAdapterOfTermsAndConditions;

  // One compiled DELETE reused by delete(String), which takes a bare id rather than an entity.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TermsAndConditionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTermsAndConditions = new EntityInsertionAdapter<TermsAndConditions>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing primary or unique key is
        // deleted and replaced rather than raising an error; bind fills the nine placeholders in
        // the column order listed here.
        return "INSERT OR REPLACE INTO `terms`(`environment`,`source`,`type`,`id`,`major`,`minor`,`content`,`title`,`updated`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TermsAndConditions value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString rejects null;
        // indexes 1 to 9 must stay in step with the column list in createQuery.
        if (value.getEnvironment() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEnvironment());
        }
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        // major, minor and updated go straight to bindLong and have no null branch.
        stmt.bindLong(5, value.getMajor());
        stmt.bindLong(6, value.getMinor());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        stmt.bindLong(9, value.getUpdated());
      }
    };
    this.__deletionAdapterOfTermsAndConditions = new EntityDeletionOrUpdateAdapter<TermsAndConditions>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so a null id binds NULL, and `id = NULL` matches no row in SQL,
        // which makes the delete a no-op.
        return "DELETE FROM `terms` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TermsAndConditions value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTermsAndConditions = new EntityDeletionOrUpdateAdapter<TermsAndConditions>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint conflict, and the surrounding
        // transaction then undoes it; all columns, id included, are written, and the row is
        // located by id.
        return "UPDATE OR ABORT `terms` SET `environment` = ?,`source` = ?,`type` = ?,`id` = ?,`major` = ?,`minor` = ?,`content` = ?,`title` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TermsAndConditions value) {
        if (value.getEnvironment() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEnvironment());
        }
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        stmt.bindLong(5, value.getMajor());
        stmt.bindLong(6, value.getMinor());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        stmt.bindLong(9, value.getUpdated());
        // Parameter 10 is the WHERE id and comes from the same getter as parameter 4, so the id
        // column is set to the value it already had.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the deletion adapter, this statement is bound by hand with a plain id string, and
        // one compiled copy is shared between calls through acquire and release.
        final String _query = "DELETE FROM terms WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TermsAndConditions terms) {
    // Even a single insert is wrapped in a transaction; endTransaction in finally commits only if
    // setTransactionSuccessful was reached and otherwise rolls back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfTermsAndConditions.insertAndReturnId(terms);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final TermsAndConditions... terms) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so if any insert throws, none is kept; the result
      // holds one boxed row id per argument, in argument order.
      Long[] _result = __insertionAdapterOfTermsAndConditions.insertAndReturnIdsArrayBox(terms);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TermsAndConditions terms) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting an entity with no matching row
      // raises no error.
      __deletionAdapterOfTermsAndConditions.handle(terms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TermsAndConditions terms) {
    __db.beginTransaction();
    try {
      // An entity whose id matches no row changes nothing and is not reported.
      __updateAdapterOfTermsAndConditions.handle(terms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    // The shared statement is acquired before the transaction begins and released in finally after
    // it ends, so it is given back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, which `id=?` never matches, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public TermsAndConditions get(final String id) {
    final String _sql = "SELECT * FROM terms WHERE id = ?";
    // The query object comes from a pool and must be released; that happens in finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read, and a missing column
      // throws here rather than yielding wrong values.
      final int _cursorIndexOfEnvironment = _cursor.getColumnIndexOrThrow("environment");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final TermsAndConditions _result;
      // Only the first row is read; when no row has this id, the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpEnvironment;
        _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpMajor;
        _tmpMajor = _cursor.getLong(_cursorIndexOfMajor);
        final long _tmpMinor;
        _tmpMinor = _cursor.getLong(_cursorIndexOfMinor);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        // The constructor arguments follow the table's column order; reordering either side
        // silently swaps fields of the same type.
        _result = new TermsAndConditions(_tmpEnvironment,_tmpSource,_tmpType,_tmpId,_tmpMajor,_tmpMinor,_tmpContent,_tmpTitle,_tmpUpdated);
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
  public LiveData<List<TermsAndConditions>> getDocuments(final long time) {
    // The time bound is fixed when this method is called; a different time needs a new call and a
    // new LiveData.
    final String _sql = "SELECT * FROM terms WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    // ComputableLiveData runs compute on the database's query executor when the LiveData becomes
    // active, and again after each invalidate.
    return new ComputableLiveData<List<TermsAndConditions>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TermsAndConditions> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, so this field keeps it alive for as long as this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("terms") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to `terms` reruns the whole query, even when no row past the time bound
              // was touched.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEnvironment = _cursor.getColumnIndexOrThrow("environment");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          // Capacity is taken from the row count; a query with no matches yields an empty list,
          // not null.
          final List<TermsAndConditions> _result = new ArrayList<TermsAndConditions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TermsAndConditions _item;
            final String _tmpEnvironment;
            _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpMajor;
            _tmpMajor = _cursor.getLong(_cursorIndexOfMajor);
            final long _tmpMinor;
            _tmpMinor = _cursor.getLong(_cursorIndexOfMinor);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new TermsAndConditions(_tmpEnvironment,_tmpSource,_tmpType,_tmpId,_tmpMajor,_tmpMinor,_tmpContent,_tmpTitle,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared across recomputations and only given back when this object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Single<List<TermsAndConditions>> getAll(final long time) {
    final String _sql = "SELECT * FROM terms WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    // Nothing is queried until subscription, and each subscription runs call again with the same
    // bound statement on the subscribing thread.
    return Single.fromCallable(new Callable<List<TermsAndConditions>>() {
      @Override
      public List<TermsAndConditions> call() throws Exception {
        // Runs without a transaction and without watching for changes, so each subscription sees
        // one snapshot of the table.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEnvironment = _cursor.getColumnIndexOrThrow("environment");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final List<TermsAndConditions> _result = new ArrayList<TermsAndConditions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TermsAndConditions _item;
            final String _tmpEnvironment;
            _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpMajor;
            _tmpMajor = _cursor.getLong(_cursorIndexOfMajor);
            final long _tmpMinor;
            _tmpMinor = _cursor.getLong(_cursorIndexOfMinor);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new TermsAndConditions(_tmpEnvironment,_tmpSource,_tmpType,_tmpId,_tmpMajor,_tmpMinor,_tmpContent,_tmpTitle,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared across calls and only given back when this object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TermsAndConditions> getAllTerms(final long time) {
    // Blocking form of the same query. It runs on the caller's thread and releases its query in
    // finally, whereas the two deferred reads above keep theirs until they are collected.
    final String _sql = "SELECT * FROM terms WHERE updated > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEnvironment = _cursor.getColumnIndexOrThrow("environment");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final List<TermsAndConditions> _result = new ArrayList<TermsAndConditions>(_cursor.getCount());
      // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final TermsAndConditions _item;
        final String _tmpEnvironment;
        _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpMajor;
        _tmpMajor = _cursor.getLong(_cursorIndexOfMajor);
        final long _tmpMinor;
        _tmpMinor = _cursor.getLong(_cursorIndexOfMinor);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final long _tmpUpdated;
        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
        _item = new TermsAndConditions(_tmpEnvironment,_tmpSource,_tmpType,_tmpId,_tmpMajor,_tmpMinor,_tmpContent,_tmpTitle,_tmpUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
