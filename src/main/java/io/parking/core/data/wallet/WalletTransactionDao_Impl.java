/*
 * Maps Wallet.Transaction objects to and from rows of the wallet_transactions table. Insert,
 * delete and update each go through a statement adapter built in the constructor, and deleteAll
 * runs one shared prepared statement. Each write is wrapped in a transaction that commits only
 * when the statement finishes without throwing. getAll returns LiveData that re-queries the table
 * on the database's query executor whenever the table changes, listing transactions with the
 * latest date text first.
 */
package io.parking.core.data.wallet;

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
 * Room DAO for the `wallet_transactions` table, whose `id` is AUTOINCREMENT: an id of 0 is written
 * as NULL, so SQLite assigns the next id. Type and payment method go through
 * WalletTransactionTypeConverter.
 */
public final class WalletTransactionDao_Impl implements WalletTransactionDao {
  private final RoomDatabase __db;

  /**
   * Along with nullif, INSERT OR REPLACE means that a nonzero id overwrites any existing row with
   * that id rather than failing.
   */
  private final EntityInsertionAdapter<Wallet.Transaction> __insertionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<Wallet.Transaction> __deletionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<Wallet.Transaction> __updateAdapterOfTransaction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WalletTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Wallet.Transaction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `wallet_transactions`(`id`,`amount`,`newBalance`,`type`,`date`,`paymentMethod`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet.Transaction value) {
        // Binding 0 here is what makes nullif produce NULL; any other id is written as given.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindDouble(3, value.getNewBalance());
        final String _tmp;
        _tmp = WalletTransactionTypeConverter.toTransactionTypeString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // date is stored exactly as the given string, unparsed, and getAll sorts on this text.
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        final String _tmp_1;
        _tmp_1 = WalletTransactionTypeConverter.toPaymentMethodString(value.getPaymentMethod());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    // Deletes by id only; a transaction still holding id 0 matches no row, because ids assigned by
    // AUTOINCREMENT start at 1.
    this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Wallet.Transaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wallet_transactions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet.Transaction value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Wallet.Transaction>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `wallet_transactions` SET `id` = ?,`amount` = ?,`newBalance` = ?,`type` = ?,`date` = ?,`paymentMethod` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet.Transaction value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindDouble(3, value.getNewBalance());
        final String _tmp;
        _tmp = WalletTransactionTypeConverter.toTransactionTypeString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        final String _tmp_1;
        _tmp_1 = WalletTransactionTypeConverter.toPaymentMethodString(value.getPaymentMethod());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Position 7 is the WHERE key, so update finds the row by the same id it writes back; a
        // transaction with id 0 updates nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    // One statement compiled once and handed out by acquire and taken back by release, so repeated
    // deleteAll calls reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The annotation names table `transactions`; the table is `wallet_transactions`.
        final String _query = "DELETE FROM wallet_transactions";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Wallet.Transaction transaction) {
    __db.beginTransaction();
    try {
      // With id 0, this returns the id SQLite assigned. The passed object is not updated here, so
      // callers needing the new id must use this return value.
      long _result = __insertionAdapterOfTransaction.insertAndReturnId(transaction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Wallet.Transaction... transactions) {
    __db.beginTransaction();
    try {
      // All transactions go in one database transaction, so a failure keeps none of them; the
      // array holds one row id per argument, in order.
      Long[] _result = __insertionAdapterOfTransaction.insertAndReturnIdsArrayBox(transactions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Wallet.Transaction transaction) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransaction.handle(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Wallet.Transaction transaction) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTransaction.handle(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released in finally, after endTransaction, so it returns to the pool even
    // when the delete throws and is never handed to another caller while still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. AUTOINCREMENT does not reuse the old ids, so ids assigned after this
      // keep rising.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Wallet.Transaction>> getAll() {
    // DESC compares the stored strings as text, so newest-first holds only if dates are written in
    // a format whose text order matches time order, such as ISO 8601; rows with a NULL date sort
    // last.
    final String _sql = "SELECT * FROM wallet_transactions ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Wallet.Transaction>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Wallet.Transaction> compute() {
        // The observer is registered on the first compute only and kept alive by this field; a
        // change to wallet_transactions triggers invalidate, which reruns the query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("wallet_transactions") {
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
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfNewBalance = _cursor.getColumnIndexOrThrow("newBalance");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
          final List<Wallet.Transaction> _result = new ArrayList<Wallet.Transaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Wallet.Transaction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final float _tmpAmount;
            // Amounts are stored as REAL and narrowed to float here.
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final float _tmpNewBalance;
            _tmpNewBalance = _cursor.getFloat(_cursorIndexOfNewBalance);
            final Wallet.Transaction.Type _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // A NULL type column is passed to the converter as null.
            _tmpType = WalletTransactionTypeConverter.fromTransactionTypeString(_tmp);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final Wallet.Transaction.PaymentMethod _tmpPaymentMethod;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethod);
            _tmpPaymentMethod = WalletTransactionTypeConverter.fromPaymentMethodString(_tmp_1);
            _item = new Wallet.Transaction(_tmpId,_tmpAmount,_tmpNewBalance,_tmpType,_tmpDate,_tmpPaymentMethod);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query statement to its pool once this LiveData is garbage collected;
        // it must stay held until then because every recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
