/*
 * Stores and reads Vehicle rows in the vehicles table of a Room database, flattening each
 * vehicle's optional VehicleJurisdiction into the countryCode, subdivision and name columns. The
 * constructor builds one statement holder per kind of write: an insert-or-replace adapter, a
 * delete-by-id adapter, an update adapter and two shared delete statements, all tied to the same
 * database. Each write runs in its own transaction that is marked successful only after the
 * statement finishes, so a thrown exception rolls it back. The two reads return LiveData that
 * requery on the query executor whenever the vehicles table is invalidated.
 */
package io.parking.core.data.vehicle;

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

public final class VehicleDao_Impl implements VehicleDao {
  /**
   * Database every adapter and statement below is tied to; it also supplies the transactions,
   * query executor and invalidation tracker used by the methods.
   */
  private final RoomDatabase __db;

  /**
   * Shared by all three insert overloads.
   */
  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  /**
   * Deletes by the vehicle's id only; the other fields of the passed Vehicle are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Vehicle> __deletionAdapterOfVehicle;

  /**
   * Rewrites every column of the row whose id matches the vehicle's id.
   */
  private final EntityDeletionOrUpdateAdapter<Vehicle> __updateAdapterOfVehicle;

  /**
   * Reusable statement for deleteAll; each acquire must be paired with a release so it can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement for delete(long); its single id parameter is rebound on each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an existing row with the same id is replaced instead of the insert
        // failing. The eight placeholders are filled in column order by bind below.
        return "INSERT OR REPLACE INTO `vehicles`(`id`,`lastUsed`,`licensePlateNumber`,`nickname`,`updated`,`countryCode`,`subdivision`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings need bindNull; bindString is only called with a non-null value.
        if (value.getLastUsed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUsed());
        }
        if (value.getLicensePlateNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicensePlateNumber());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        // updated is a primitive long, so it is bound directly with no null check.
        stmt.bindLong(5, value.getUpdated());
        // The jurisdiction has no table of its own; its three fields go into columns 6 to 8 of the
        // vehicle row.
        final VehicleJurisdiction _tmpJurisdiction = value.getJurisdiction();
        if (_tmpJurisdiction != null) {
          if (_tmpJurisdiction.getCountryCode() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpJurisdiction.getCountryCode());
          }
          if (_tmpJurisdiction.getSubdivision() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpJurisdiction.getSubdivision());
          }
          if (_tmpJurisdiction.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpJurisdiction.getName());
          }
        } else {
          // A missing jurisdiction stores three NULLs, which the reads turn back into a null
          // jurisdiction.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__deletionAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // Matching on id alone means any Vehicle object carrying the right id removes the row.
        return "DELETE FROM `vehicles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and update() then skips
        // setTransactionSuccessful so the change is rolled back. Nine placeholders: eight new
        // values plus the id in the WHERE clause.
        return "UPDATE OR ABORT `vehicles` SET `id` = ?,`lastUsed` = ?,`licensePlateNumber` = ?,`nickname` = ?,`updated` = ?,`countryCode` = ?,`subdivision` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Columns 1 to 8 are bound exactly as in the insert adapter, so the two bind methods must
        // change together if a column is added.
        stmt.bindLong(1, value.getId());
        if (value.getLastUsed() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastUsed());
        }
        if (value.getLicensePlateNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicensePlateNumber());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        stmt.bindLong(5, value.getUpdated());
        final VehicleJurisdiction _tmpJurisdiction = value.getJurisdiction();
        if (_tmpJurisdiction != null) {
          if (_tmpJurisdiction.getCountryCode() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpJurisdiction.getCountryCode());
          }
          if (_tmpJurisdiction.getSubdivision() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpJurisdiction.getSubdivision());
          }
          if (_tmpJurisdiction.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpJurisdiction.getName());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // Parameter 9 is the WHERE id; being the same value as parameter 1, the row keeps its key
        // and no other row is touched.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM vehicles";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vehicles WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally, so the statement returns to its
    // holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only reached if the delete did not throw; otherwise endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Vehicle>> getAll(final long since) {
    // The comparison is strict: with since = 100, a row with updated = 100 is left out and one
    // with 101 is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vehicles WHERE updated > ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    // compute runs on the database's query executor rather than the caller's thread; getLiveData
    // hands back the LiveData that receives each result.
    return new ComputableLiveData<List<Vehicle>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Vehicle> compute() {
        // The observer is created and registered only on the first compute, so later
        // recomputations add no duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("vehicles") {
              @Override
              public void onInvalidated(Set<String> tables) {
                // Any change to the vehicles table marks the data stale, which runs compute again
                // and posts a fresh list.
                invalidate();
              }
            };
          // The tracker holds the observer weakly; the _observer field keeps it reachable as long
          // as this ComputableLiveData is.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query; getColumnIndexOrThrow throws if the
          // result lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLastUsed = _cursor.getColumnIndexOrThrow("lastUsed");
          final int _cursorIndexOfLicensePlateNumber = _cursor.getColumnIndexOrThrow("licensePlateNumber");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
          final int _cursorIndexOfSubdivision = _cursor.getColumnIndexOrThrow("subdivision");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          // Presized to the row count; an empty result gives an empty list, never null.
          final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Vehicle _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLastUsed;
            _tmpLastUsed = _cursor.getString(_cursorIndexOfLastUsed);
            final String _tmpLicensePlateNumber;
            _tmpLicensePlateNumber = _cursor.getString(_cursorIndexOfLicensePlateNumber);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final VehicleJurisdiction _tmpJurisdiction;
            // A jurisdiction is rebuilt unless all three columns are NULL, so a single non-null
            // column yields a VehicleJurisdiction whose other fields may be null.
            if (_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfSubdivision) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpJurisdiction = null;
            } else {
              final String _tmpCountryCode;
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              final String _tmpSubdivision;
              _tmpSubdivision = _cursor.getString(_cursorIndexOfSubdivision);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpJurisdiction = new VehicleJurisdiction(_tmpCountryCode,_tmpSubdivision,_tmpName);
            }
            _item = new Vehicle(_tmpId,_tmpJurisdiction,_tmpLastUsed,_tmpLicensePlateNumber,_tmpNickname,_tmpUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping rows does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to RoomSQLiteQuery's pool once this object is collected; until then
        // the same bound query is reused by every recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Vehicle> getVehicleById(final long vehicleId,final long updatedSince) {
    // If the id is missing or its updated value is not above updatedSince, the LiveData gets null:
    // for a vehicle with updated = 50, updatedSince = 50 yields null while 49 yields the vehicle.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vehicles WHERE id = ? AND updated > ? LIMIT 1", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vehicleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, updatedSince);
    return new ComputableLiveData<Vehicle>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Vehicle compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("vehicles") {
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
          final int _cursorIndexOfLastUsed = _cursor.getColumnIndexOrThrow("lastUsed");
          final int _cursorIndexOfLicensePlateNumber = _cursor.getColumnIndexOrThrow("licensePlateNumber");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
          final int _cursorIndexOfSubdivision = _cursor.getColumnIndexOrThrow("subdivision");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final Vehicle _result;
          // moveToFirst returns false on an empty cursor, which leads to the null result below.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLastUsed;
            _tmpLastUsed = _cursor.getString(_cursorIndexOfLastUsed);
            final String _tmpLicensePlateNumber;
            _tmpLicensePlateNumber = _cursor.getString(_cursorIndexOfLicensePlateNumber);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final VehicleJurisdiction _tmpJurisdiction;
            if (_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfSubdivision) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpJurisdiction = null;
            } else {
              final String _tmpCountryCode;
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              final String _tmpSubdivision;
              _tmpSubdivision = _cursor.getString(_cursorIndexOfSubdivision);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpJurisdiction = new VehicleJurisdiction(_tmpCountryCode,_tmpSubdivision,_tmpName);
            }
            _result = new Vehicle(_tmpId,_tmpJurisdiction,_tmpLastUsed,_tmpLicensePlateNumber,_tmpNickname,_tmpUpdated);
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
  public void delete(final Vehicle vehicle) {
    __db.beginTransaction();
    try {
      // handle binds this vehicle's id and runs the delete; a vehicle with no stored row deletes
      // nothing and does not throw.
      __deletionAdapterOfVehicle.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Vehicle vehicle) {
    __db.beginTransaction();
    try {
      // An id with no stored row changes nothing and does not throw.
      __updateAdapterOfVehicle.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Vehicle vehicle) {
    __db.beginTransaction();
    try {
      // The row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfVehicle.insertAndReturnId(vehicle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long vehicleId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Rebinding the parameter on every call overwrites whatever value the shared statement held
      // from its previous use.
      _stmt.bindLong(_argIndex, vehicleId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Long[] insert(final Vehicle... vehicles) {
    __db.beginTransaction();
    try {
      // Ids come back in the order the vehicles were passed; all inserts share one transaction, so
      // a failure part way leaves none of them stored.
      Long[] _result = __insertionAdapterOfVehicle.insertAndReturnIdsArrayBox(vehicles);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Vehicle> vehicles) {
    __db.beginTransaction();
    try {
      // Same single-transaction rule as the varargs overload, but the new ids are not returned.
      __insertionAdapterOfVehicle.insert(vehicles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
