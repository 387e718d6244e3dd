/*
 * Carries out QueryDao's reads and writes against `query_results`, where each row is found by the
 * pair `key` and `query`. The insert, update and delete adapters bind a QueryResult's fields by
 * position, turning the item id list into one text value with LongArrayListTypeConverter, and each
 * write runs in its own transaction. getQueryResult reads synchronously on the caller's thread and
 * turns that text back into a list.
 */
package io.parking.core.data.query;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.db.LongArrayListTypeConverter;

import java.util.ArrayList;

/**
 * Room DAO for the `query_results` table, keyed by (`key`, `query`). The item ids are stored as
 * one JSON text column through LongArrayListTypeConverter.
 */
public final class QueryDao_Impl extends QueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QueryResult> __insertionAdapterOfQueryResult;

  private final EntityDeletionOrUpdateAdapter<QueryResult> __deletionAdapterOfQueryResult;

  private final EntityDeletionOrUpdateAdapter<QueryResult> __updateAdapterOfQueryResult;

  public QueryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a result with the same key and query pair overwrites the stored row.
    this.__insertionAdapterOfQueryResult = new EntityInsertionAdapter<QueryResult>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `query_results`(`key`,`query`,`itemIds`,`totalCount`,`next`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryResult value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        // The converter's output is bound as text; when it returns null the column gets SQL NULL.
        final String _tmp;
        _tmp = LongArrayListTypeConverter.fromArrayList(value.getItemIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // totalCount and next are nullable Integers, bound as NULL when absent.
        if (value.getTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalCount());
        }
        if (value.getNext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNext());
        }
      }
    };
    // Deletes the row whose key and query both match; with a null key or query the SQL `=`
    // comparison is never true, so nothing is deleted.
    this.__deletionAdapterOfQueryResult = new EntityDeletionOrUpdateAdapter<QueryResult>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `query_results` WHERE `key` = ? AND `query` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryResult value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
      }
    };
    // Arguments 1 to 5 set the columns and 6 and 7 find the row by its key and query, which take
    // the same values, so the pair itself is never changed through update.
    this.__updateAdapterOfQueryResult = new EntityDeletionOrUpdateAdapter<QueryResult>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `query_results` SET `key` = ?,`query` = ?,`itemIds` = ?,`totalCount` = ?,`next` = ? WHERE `key` = ? AND `query` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryResult value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        final String _tmp;
        _tmp = LongArrayListTypeConverter.fromArrayList(value.getItemIds());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalCount());
        }
        if (value.getNext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNext());
        }
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuery());
        }
      }
    };
  }

  /**
   * Returns the SQLite row id of the written row; the transaction commits only if the insert
   * returns.
   */
  @Override
  public long insert(final QueryResult queryResult) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQueryResult.insertAndReturnId(queryResult);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers all results, so a failure part way leaves none written.
   */
  @Override
  public Long[] insert(final QueryResult... queryResults) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfQueryResult.insertAndReturnIdsArrayBox(queryResults);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QueryResult queryResult) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfQueryResult.handle(queryResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QueryResult queryResult) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQueryResult.handle(queryResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Queries at once on the caller's thread and returns the row or null, unlike the LiveData reads
   * of CardDao_Impl.
   */
  @Override
  public QueryResult getQueryResult(final String key, final String query) {
    // The annotation names `query_result`; the table is `query_results`.
    final String _sql = "SELECT * FROM query_results WHERE `key` = ? AND `query` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key is bound as NULL, and `key` = NULL never matches, so the result is then null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      final int _cursorIndexOfItemIds = _cursor.getColumnIndexOrThrow("itemIds");
      final int _cursorIndexOfTotalCount = _cursor.getColumnIndexOrThrow("totalCount");
      final int _cursorIndexOfNext = _cursor.getColumnIndexOrThrow("next");
      final QueryResult _result;
      // Key and query together identify one row, so at most one can match; an empty cursor gives
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final ArrayList<Long> _tmpItemIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfItemIds);
        // The text column goes back through the converter, the reverse of fromArrayList in the
        // adapters.
        _tmpItemIds = LongArrayListTypeConverter.fromString(_tmp);
        final Integer _tmpTotalCount;
        // isNull is checked first so a missing count stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        final Integer _tmpNext;
        if (_cursor.isNull(_cursorIndexOfNext)) {
          _tmpNext = null;
        } else {
          _tmpNext = _cursor.getInt(_cursorIndexOfNext);
        }
        _result = new QueryResult(_tmpKey,_tmpQuery,_tmpItemIds,_tmpTotalCount,_tmpNext);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
