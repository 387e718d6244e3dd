/*
 * Carries out CardDao's reads and writes against the `cards` table of the Room database. Writes go
 * through insert, update and delete adapters or two shared prepared statements, each inside its
 * own transaction. Reads return LiveData that rerun their query on the database's query executor
 * whenever Room's invalidation tracker reports a change to `cards`. Both reads skip rows whose
 * `updated` value is not greater than the minValidTime passed in, so a caller such as one using
 * CachePolicy.minValidTime() sees only rows fresh enough for its policy.
 */
package io.parking.core.data.payments.cards;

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

/**
 * Room DAO for the `cards` table, keyed by `id`. The card's name is stored in the `name` column
 * (Card's @ColumnInfo says "nickname", a column the table does not have).
 */
public final class CardDao_Impl extends CardDao {
  private final RoomDatabase __db;

  /**
   * Binds a Card's eight fields to an INSERT OR REPLACE statement, so inserting an id already
   * stored overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  private final EntityDeletionOrUpdateAdapter<Card> __deletionAdapterOfCard;

  private final EntityDeletionOrUpdateAdapter<Card> __updateAdapterOfCard;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCard;

  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: id is 1 and updated is 8.
        return "INSERT OR REPLACE INTO `cards`(`id`,`month`,`year`,`name`,`tail`,`type`,`postalCode`,`updated`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getYear());
        // Nullable text fields are bound as SQL NULL when absent; id, month, year and updated are
        // primitives and are always bound as numbers.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getTail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTail());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostalCode());
        }
        stmt.bindLong(8, value.getUpdated());
      }
    };
    // Deletion matches on id only, so a Card whose other fields differ from the stored row still
    // removes it.
    this.__deletionAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cards` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT makes a constraint conflict abort the statement. The row is found by the
    // card's own id in argument 9, so a card with no stored row updates nothing.
    this.__updateAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cards` SET `id` = ?,`month` = ?,`year` = ?,`name` = ?,`tail` = ?,`type` = ?,`postalCode` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getYear());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getTail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTail());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostalCode());
        }
        stmt.bindLong(8, value.getUpdated());
        // The WHERE id gets the same value as the SET id, so the primary key itself never changes
        // through update.
        stmt.bindLong(9, value.getId());
      }
    };
    // Shared statements are compiled once and reused; acquire and release must pair so the next
    // caller can take the statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cards";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cards WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if the insert returns, so an exception rolls the
   * write back while endTransaction in finally still closes the transaction.
   */
  @Override
  public long insert(final Card card) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCard.insertAndReturnId(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All cards go in one transaction, so either every row is written or, on an exception, none; the
   * returned ids follow the argument order.
   */
  @Override
  public Long[] insert(final Card... cards) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfCard.insertAndReturnIdsArrayBox(cards);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Card card) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Card card) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every card regardless of age; the statement is released after endTransaction in
   * finally, so it goes back even if the delete throws.
   */
  @Override
  public void deleteAll() {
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

  /**
   * Deletes by id alone; an id not in the table deletes nothing and raises no error.
   */
  @Override
  public void deleteCard(final long cardId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCard.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, cardId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCard.release(_stmt);
    }
  }

  /**
   * Emits the card with this id only while its updated value is greater than minValidTime,
   * otherwise null. For example, with CachePolicy.DAY minValidTime is now minus 24 hours, so a row
   * updated 25 hours ago fails the test and the LiveData holds null.
   */
  @Override
  public LiveData<Card> findById(final long cardId, final long minValidTime) {
    final String _sql = "SELECT * FROM cards WHERE id = ? AND updated > ? LIMIT 1";
    // The statement is released in the computable's finalize, not after each query, because it is
    // reused for every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minValidTime);
    // The id and minValidTime are bound once, so every recompute uses the same cutoff; a later
    // cutoff needs a new call.
    return new ComputableLiveData<Card>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Card compute() {
        // The table observer is registered on the first compute only, and weakly, so it does not
        // keep this LiveData alive; each change to `cards` calls invalidate, which reruns compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cards") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the database's query executor, not on the caller's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTail = _cursor.getColumnIndexOrThrow("tail");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postalCode");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final Card _result;
          // With LIMIT 1 and moveToFirst at most one row is read; an empty cursor gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTail;
            _tmpTail = _cursor.getString(_cursorIndexOfTail);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _result = new Card(_tmpId,_tmpMonth,_tmpYear,_tmpName,_tmpTail,_tmpType,_tmpPostalCode,_tmpUpdated);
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

  /**
   * Emits every card updated after minValidTime, highest id first; with none, the list is empty
   * rather than null.
   */
  @Override
  public LiveData<List<Card>> getCards(final long minValidTime) {
    final String _sql = "SELECT * FROM cards WHERE updated > ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minValidTime);
    return new ComputableLiveData<List<Card>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Card> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cards") {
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
          final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTail = _cursor.getColumnIndexOrThrow("tail");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postalCode");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          // Sized from the cursor's count so the list need not grow while rows are added.
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Card _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTail;
            _tmpTail = _cursor.getString(_cursorIndexOfTail);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new Card(_tmpId,_tmpMonth,_tmpYear,_tmpName,_tmpTail,_tmpType,_tmpPostalCode,_tmpUpdated);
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
}
