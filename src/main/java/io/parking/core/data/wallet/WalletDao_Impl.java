/*
 * Maps Wallet objects to and from rows of the wallets table. The constructor builds one statement
 * adapter each for insert, delete and update, and each write method wraps its adapter call in a
 * database transaction. The two read methods return LiveData that runs its query on the database's
 * query executor. On its first run, that LiveData registers an observer on the wallets table, so
 * any later write to the table makes the query run again and publish a fresh result. Reads rebuild
 * each Wallet from the same six columns, in the same order and through the same converters, that
 * the writers bind.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.payments.cards.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the `wallets` table, keyed by `id`. The card and the offer are stored as JSON text
 * through WalletTypeConverter; balance and recharge amount as REAL.
 */
public final class WalletDao_Impl implements WalletDao {
  private final RoomDatabase __db;

  /**
   * Writes a whole Wallet row. Because the statement is INSERT OR REPLACE, inserting a wallet
   * whose id already exists replaces that row instead of failing, so insert also works as an
   * upsert.
   */
  private final EntityInsertionAdapter<Wallet> __insertionAdapterOfWallet;

  private final EntityDeletionOrUpdateAdapter<Wallet> __deletionAdapterOfWallet;

  private final EntityDeletionOrUpdateAdapter<Wallet> __updateAdapterOfWallet;

  public WalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallet = new EntityInsertionAdapter<Wallet>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `wallets`(`id`,`autoRecharge`,`balance`,`card`,`offer`,`rechargeAmount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet value) {
        // Positions 1 to 6 follow the column list in createQuery; changing the order of one
        // without the other would put values into the wrong columns.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // autoRecharge is stored as 1 or 0, and the readers turn any nonzero value back into true.
        _tmp = value.getAutoRecharge() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindDouble(3, value.getBalance());
        final String _tmp_1;
        _tmp_1 = WalletTypeConverter.fromCard(value.getCard());
        // A null from the converter is bound as SQL NULL rather than as text.
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WalletTypeConverter.fromOffer(value.getOffer());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindDouble(6, value.getRechargeAmount());
      }
    };
    // Deletes by id only; the other fields of the passed wallet are not compared, so a stale copy
    // with the right id still removes the row.
    this.__deletionAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wallets` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWallet = new EntityDeletionOrUpdateAdapter<Wallet>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `wallets` SET `id` = ?,`autoRecharge` = ?,`balance` = ?,`card` = ?,`offer` = ?,`rechargeAmount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getAutoRecharge() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindDouble(3, value.getBalance());
        final String _tmp_1;
        _tmp_1 = WalletTypeConverter.fromCard(value.getCard());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WalletTypeConverter.fromOffer(value.getOffer());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindDouble(6, value.getRechargeAmount());
        // The id is bound twice: position 1 rewrites the id column and position 7 picks the row,
        // so the key stays unchanged. If no row has this id, nothing is updated. UPDATE OR ABORT
        // makes a constraint violation fail the statement.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long insert(final Wallet wallet) {
    // The setTransactionSuccessful call marks the transaction for commit. If the adapter throws
    // before that mark, endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfWallet.insertAndReturnId(wallet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insert(final Wallet... wallets) {
    __db.beginTransaction();
    try {
      // All wallets are written in one transaction, so if any one fails none are kept; the array
      // holds one row id per wallet, in argument order.
      Long[] _result = __insertionAdapterOfWallet.insertAndReturnIdsArrayBox(wallets);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Wallet wallet) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Wallet wallet) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert; an update that matches no row still commits without
      // error.
      __updateAdapterOfWallet.handle(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Wallet> get(final long id) {
    // The annotation names table `wallet`; the table is `wallets`.
    final String _sql = "SELECT * FROM wallets WHERE id = ?";
    // The statement is acquired once per LiveData and reused by every recompute. It goes back to
    // the pool only in finalize, so releasing it after one query would break later runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Wallet>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Wallet compute() {
        // The observer is created on the first compute only, so recomputes never add duplicates.
        // addWeakObserver holds it weakly, and the _observer field keeps it alive as long as this
        // LiveData object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("wallets") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules compute to run again, which re-queries the table and posts
              // the new wallet.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAutoRecharge = _cursor.getColumnIndexOrThrow("autoRecharge");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfOffer = _cursor.getColumnIndexOrThrow("offer");
          final int _cursorIndexOfRechargeAmount = _cursor.getColumnIndexOrThrow("rechargeAmount");
          final Wallet _result;
          // Only the first row is read. With no matching id the LiveData holds null, which
          // observers must handle.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpAutoRecharge;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRecharge);
            _tmpAutoRecharge = _tmp != 0;
            final float _tmpBalance;
            // getFloat narrows the stored REAL to float.
            _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            final Card _tmpCard;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCard);
            // A NULL card column comes back from the cursor as null and is passed to the converter
            // unchanged.
            _tmpCard = WalletTypeConverter.cardFromJson(_tmp_1);
            final Offer _tmpOffer;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOffer);
            _tmpOffer = WalletTypeConverter.fromOfferString(_tmp_2);
            final float _tmpRechargeAmount;
            _tmpRechargeAmount = _cursor.getFloat(_cursorIndexOfRechargeAmount);
            _result = new Wallet(_tmpId,_tmpAutoRecharge,_tmpBalance,_tmpCard,_tmpOffer,_tmpRechargeAmount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when getColumnIndexOrThrow throws because an
          // expected column is missing.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query statement to its pool once this LiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Wallet>> getAll() {
    // The annotation names table `wallet`; the table is `wallets`.
    final String _sql = "SELECT * FROM wallets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Wallet>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Wallet> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("wallets") {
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
          final int _cursorIndexOfAutoRecharge = _cursor.getColumnIndexOrThrow("autoRecharge");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfCard = _cursor.getColumnIndexOrThrow("card");
          final int _cursorIndexOfOffer = _cursor.getColumnIndexOrThrow("offer");
          final int _cursorIndexOfRechargeAmount = _cursor.getColumnIndexOrThrow("rechargeAmount");
          // The list is pre-sized to the row count; an empty table yields an empty list, never
          // null, unlike get.
          final List<Wallet> _result = new ArrayList<Wallet>(_cursor.getCount());
          // Rows arrive in whatever order SQLite returns them, since this query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final Wallet _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpAutoRecharge;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRecharge);
            _tmpAutoRecharge = _tmp != 0;
            final float _tmpBalance;
            _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            final Card _tmpCard;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCard);
            _tmpCard = WalletTypeConverter.cardFromJson(_tmp_1);
            final Offer _tmpOffer;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOffer);
            _tmpOffer = WalletTypeConverter.fromOfferString(_tmp_2);
            final float _tmpRechargeAmount;
            _tmpRechargeAmount = _cursor.getFloat(_cursorIndexOfRechargeAmount);
            _item = new Wallet(_tmpId,_tmpAutoRecharge,_tmpBalance,_tmpCard,_tmpOffer,_tmpRechargeAmount);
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
