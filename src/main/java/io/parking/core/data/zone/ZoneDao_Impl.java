/*
 * Maps Zone and ZoneAvailability objects to and from the zones and zones_availability SQLite
 * tables through Room, flattening each zone's Location and Settings into extra columns of the same
 * row. Writes go through insertion adapters and shared prepared statements built once in the
 * constructor, each run inside a transaction on the one shared RoomDatabase. Reads come in two
 * forms: direct lookups that run on the calling thread and return a Zone or null, and LiveData
 * queries that run on the database's query executor and rerun whenever Room reports a write to the
 * table they watch. On every read, the embedded Location and Settings are rebuilt only when at
 * least one of their columns holds a value, so a row with all of them NULL yields null for that
 * part.
 */
package io.parking.core.data.zone;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.parking.core.data.db.StringArrayListTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps no per-call state beyond the fields set in the constructor; each method borrows statements
 * from Room's pool or from these fields and gives them back before returning, except the LiveData
 * queries, which keep theirs until the returned object is finalized.
 */
public final class ZoneDao_Impl extends ZoneDao {
    /**
     * The one database that every statement, transaction, cursor and invalidation observer here
     * goes through; the anonymous LiveData classes reach it as ZoneDao_Impl.this.__db.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole Zone rows; insert(List) and insert(Zone) both use this one adapter, so they
     * share the same column order and conversion rules.
     */
    private final EntityInsertionAdapter __insertionAdapterOfZone;
    /**
     * Writes ZoneAvailability rows into zones_availability; only insert(ZoneAvailability) uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfZoneAvailability;
    /**
     * Holder for a reusable statement with no arguments; each acquire must be matched by a
     * release, which deleteAllZones does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllZones;
    /**
     * Same acquire and release rule as the delete statement, used only by clearNearbyZones.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearNearbyZones;

    public ZoneDao_Impl(RoomDatabase roomDatabase) {
        // The constructor only stores the database and creates the holder objects; the SQL text
        // each holder returns from createQuery is what runs when its statement is acquired.
        this.__db = roomDatabase;
        // Binds one Zone to the 26 placeholders in the order of the column list in createQuery;
        // the index passed to each bind call is 1-based and must stay aligned with that list
        // whenever a column is added or moved.
        this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a zone that collides with an existing row on a unique key
                // overwrites that row instead of failing, so inserting doubles as updating;
                // nothing from the old row, including its nearby flag, is merged into the new one.
                return "INSERT OR REPLACE INTO `zones`(`id`,`info`,`type`,`nearby`,`name`,`number`,`operatorName`,`phoneNumber`,`paymentMethods`,`timeZone`,`updated`,`address`,`cc`,`city`,`country`,`lat`,`lng`,`postalCode`,`state`,`alphaNumericSpacesEnabled`,`extensionsEnabled`,`stopParkingEnabled`,`smsEnabled`,`smsReceiptsEnabledByDefault`,`smsRemindersEnabledByDefault`,`showInMap`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Zone zone) {
                // The id is a primitive long and is always bound; the object-typed fields that
                // follow bind NULL when absent and a string otherwise.
                supportSQLiteStatement.bindLong(1, zone.getId());
                if (zone.getInfo() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, zone.getInfo());
                }
                if (zone.getType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, zone.getType());
                }
                // Booleans are stored as 1 or 0; every reader turns them back with getInt(...) !=
                // 0, so any non-zero value read back counts as true.
                supportSQLiteStatement.bindLong(4, zone.getNearby() ? 1 : 0);
                if (zone.getName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, zone.getName());
                }
                if (zone.getNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, zone.getNumber());
                }
                if (zone.getOperatorName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, zone.getOperatorName());
                }
                if (zone.getPhoneNumber() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, zone.getPhoneNumber());
                }
                // Payment methods are stored as one string produced by
                // StringArrayListTypeConverter.fromArrayList; a null result leaves the column
                // NULL, and every query reverses it with fromString.
                String string = StringArrayListTypeConverter.fromArrayList(zone.getPaymentMethods());
                if (string == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, string);
                }
                if (zone.getTimeZone() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, zone.getTimeZone());
                }
                // updated is always bound as a number; the LiveData lookups compare it strictly
                // with their updatedAfter argument, so a zone saved with updated = 1000 is not
                // returned for updatedAfter = 1000 but is for 999.
                supportSQLiteStatement.bindLong(11, zone.getUpdated());
                // Columns 12 to 19 hold the embedded Location; without a Location all eight are
                // bound NULL, which is exactly the state the readers treat as no Location.
                Location location = zone.getLocation();
                if (location != null) {
                    if (location.getAddress() == null) {
                        supportSQLiteStatement.bindNull(12);
                    } else {
                        supportSQLiteStatement.bindString(12, location.getAddress());
                    }
                    if (location.getCc() == null) {
                        supportSQLiteStatement.bindNull(13);
                    } else {
                        supportSQLiteStatement.bindString(13, location.getCc());
                    }
                    if (location.getCity() == null) {
                        supportSQLiteStatement.bindNull(14);
                    } else {
                        supportSQLiteStatement.bindString(14, location.getCity());
                    }
                    if (location.getCountry() == null) {
                        supportSQLiteStatement.bindNull(15);
                    } else {
                        supportSQLiteStatement.bindString(15, location.getCountry());
                    }
                    // lat and lng are bound as doubles whenever a Location exists, so a Location
                    // whose text fields are all null still leaves two non-NULL columns and reads
                    // back as a Location rather than null.
                    supportSQLiteStatement.bindDouble(16, location.getLat());
                    supportSQLiteStatement.bindDouble(17, location.getLng());
                    if (location.getPostalCode() == null) {
                        supportSQLiteStatement.bindNull(18);
                    } else {
                        supportSQLiteStatement.bindString(18, location.getPostalCode());
                    }
                    if (location.getState() == null) {
                        supportSQLiteStatement.bindNull(19);
                    } else {
                        supportSQLiteStatement.bindString(19, location.getState());
                    }
                } else {
                    // NULL rather than empty strings or zeros, because any non-NULL value in these
                    // eight columns would make the readers build a Location for this row.
                    supportSQLiteStatement.bindNull(12);
                    supportSQLiteStatement.bindNull(13);
                    supportSQLiteStatement.bindNull(14);
                    supportSQLiteStatement.bindNull(15);
                    supportSQLiteStatement.bindNull(16);
                    supportSQLiteStatement.bindNull(17);
                    supportSQLiteStatement.bindNull(18);
                    supportSQLiteStatement.bindNull(19);
                }
                // Columns 20 to 26 hold the seven Settings flags; the return after binding them
                // keeps the NULL bindings below from running for a present Settings.
                Zone.Settings settings = zone.getSettings();
                if (settings != null) {
                    supportSQLiteStatement.bindLong(20, settings.getAlphaNumericSpacesEnabled() ? 1 : 0);
                    supportSQLiteStatement.bindLong(21, settings.getExtensionsEnabled() ? 1 : 0);
                    supportSQLiteStatement.bindLong(22, settings.getStopParkingEnabled() ? 1 : 0);
                    supportSQLiteStatement.bindLong(23, settings.getSmsEnabled() ? 1 : 0);
                    supportSQLiteStatement.bindLong(24, settings.getSmsReceiptsEnabledByDefault() ? 1 : 0);
                    supportSQLiteStatement.bindLong(25, settings.getSmsRemindersEnabledByDefault() ? 1 : 0);
                    supportSQLiteStatement.bindLong(26, settings.getShowInMap() ? 1 : 0);
                    return;
                }
                // Reached only when settings is null; all seven columns NULL makes readers return
                // null Settings, while a present Settings always writes seven non-NULL values and
                // so always reads back as non-null.
                supportSQLiteStatement.bindNull(20);
                supportSQLiteStatement.bindNull(21);
                supportSQLiteStatement.bindNull(22);
                supportSQLiteStatement.bindNull(23);
                supportSQLiteStatement.bindNull(24);
                supportSQLiteStatement.bindNull(25);
                supportSQLiteStatement.bindNull(26);
            }
        };
        // Binds a ZoneAvailability to four columns; isOpen is always bound as 1 or 0, so rows
        // written through this adapter always pass the isOpen IS NOT NULL filter in
        // getZoneAvailability.
        this.__insertionAdapterOfZoneAvailability = new EntityInsertionAdapter<ZoneAvailability>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE again: writing availability that collides with a stored row on a
                // unique key replaces that row rather than failing.
                return "INSERT OR REPLACE INTO `zones_availability`(`id`,`isOpen`,`notifications`,`updated`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ZoneAvailability zoneAvailability) {
                supportSQLiteStatement.bindLong(1, zoneAvailability.getId());
                supportSQLiteStatement.bindLong(2, zoneAvailability.isOpen() ? 1 : 0);
                // Notifications are turned into one string by
                // NotificationTypeConverter.toJsonString and rebuilt with its fromJsonString when
                // read; a null string is stored as NULL.
                String notificationsJson = NotificationTypeConverter.toJsonString(zoneAvailability.getNotifications());
                if (notificationsJson == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notificationsJson);
                }
                supportSQLiteStatement.bindLong(4, zoneAvailability.getUpdated());
            }
        };
        // Removes every row of zones with no condition; rows in zones_availability are left as
        // they are.
        this.__preparedStmtOfDeleteAllZones = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM zones";
            }
        };
        // Resets the nearby flag of every zone to 0 without deleting rows, so getNearbyZones emits
        // an empty list until zones are written again with nearby set.
        this.__preparedStmtOfClearNearbyZones = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE zones SET nearby = 0";
            }
        };
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public void insert(List<Zone> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfZone.insert(list);
            // Reached only if every insert returned normally; this is what lets endTransaction
            // commit instead of rolling back.
            this.__db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, committing when marked successful
            // and rolling back when an exception skipped the marking.
            this.__db.endTransaction();
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public void insert(ZoneAvailability zoneAvailability) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfZoneAvailability.insert(zoneAvailability);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public void deleteAllZones() {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it goes back to its holder even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllZones.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows affected; that count is not used
            // here.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the statement is not handed out again while
            // this transaction is still open.
            this.__preparedStmtOfDeleteAllZones.release(acquire);
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public void clearNearbyZones() {
        // Same acquire, transaction and release order as deleteAllZones; the update touches every
        // row of zones, and LiveData queries watching zones rerun afterwards.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearNearbyZones.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearNearbyZones.release(acquire);
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public Zone getZoneById(long id) {
        // The second argument to acquire is the number of placeholders in the SQL, here one for
        // the id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zones WHERE id = ?", 1);
        statement.bindLong(1, id);
        Cursor query = this.__db.query(statement);
        try {
            // Indexes are looked up by name because SELECT * gives no fixed column order;
            // getColumnIndexOrThrow throws if the table lacks one of these columns, for example
            // after a schema change that renames it.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("info");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("nearby");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("number");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("operatorName");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("phoneNumber");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("paymentMethods");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("timeZone");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updated");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("address");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("cc");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("city");
            int columnIndexOrThrow15 = query.getColumnIndexOrThrow("country");
            int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
            int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
            int columnIndexOrThrow18 = query.getColumnIndexOrThrow("postalCode");
            int columnIndexOrThrow19 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow20 = query.getColumnIndexOrThrow("alphaNumericSpacesEnabled");
            int columnIndexOrThrow21 = query.getColumnIndexOrThrow("extensionsEnabled");
            int columnIndexOrThrow22 = query.getColumnIndexOrThrow("stopParkingEnabled");
            int columnIndexOrThrow23 = query.getColumnIndexOrThrow("smsEnabled");
            int columnIndexOrThrow24 = query.getColumnIndexOrThrow("smsReceiptsEnabledByDefault");
            int columnIndexOrThrow25 = query.getColumnIndexOrThrow("smsRemindersEnabledByDefault");
            int columnIndexOrThrow26 = query.getColumnIndexOrThrow("showInMap");
            // Stays null when the cursor is empty, which is the result for an unknown id.
            Zone zone = null;
            // Only the first row is read; if several rows matched, the others are ignored.
            if (query.moveToFirst()) {
                // A Location is built when any one of its eight columns is non-NULL. For example,
                // a row with only city set gives a Location whose city is filled and whose other
                // strings are null.
                Location location = !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19) ? new Location(query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getDouble(columnIndexOrThrow16), query.getDouble(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19)) : null;
                // Settings follows the same any-column rule, with each flag read as getInt(...) !=
                // 0, so a stored 1 becomes true and a stored 0 becomes false.
                Zone.Settings settings = (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22) || !query.isNull(columnIndexOrThrow23) || !query.isNull(columnIndexOrThrow24) || !query.isNull(columnIndexOrThrow25) || !query.isNull(columnIndexOrThrow26)) ? new Zone.Settings(query.getInt(columnIndexOrThrow20) != 0, query.getInt(columnIndexOrThrow21) != 0, query.getInt(columnIndexOrThrow22) != 0, query.getInt(columnIndexOrThrow23) != 0, query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0) : null;
                // The Zone is built with the no-argument constructor and filled with setters, so
                // every field, including location and settings, comes from this single row.
                zone = new Zone();
                zone.setId(query.getLong(columnIndexOrThrow));
                zone.setInfo(query.getString(columnIndexOrThrow2));
                zone.setType(query.getString(columnIndexOrThrow3));
                zone.setNearby(query.getInt(columnIndexOrThrow4) != 0);
                zone.setName(query.getString(columnIndexOrThrow5));
                zone.setNumber(query.getString(columnIndexOrThrow6));
                zone.setOperatorName(query.getString(columnIndexOrThrow7));
                zone.setPhoneNumber(query.getString(columnIndexOrThrow8));
                // Reverses the conversion done on insert; a NULL column is passed to fromString as
                // null.
                zone.setPaymentMethods(StringArrayListTypeConverter.fromString(query.getString(columnIndexOrThrow9)));
                zone.setTimeZone(query.getString(columnIndexOrThrow10));
                zone.setUpdated(query.getLong(columnIndexOrThrow11));
                zone.setLocation(location);
                zone.setSettings(settings);
            }
            return zone;
        } finally {
            // The cursor is closed before the query object is returned to Room's pool, since the
            // cursor was produced from that query.
            query.close();
            statement.release();
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public Zone findByIdAsEntity(long id) {
        Zone.Settings settings;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zones WHERE id = ?", 1);
        statement.bindLong(1, id);
        Cursor query = this.__db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("info");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("nearby");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("number");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("operatorName");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("phoneNumber");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("paymentMethods");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("timeZone");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updated");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("address");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("cc");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("city");
            int columnIndexOrThrow15 = query.getColumnIndexOrThrow("country");
            int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
            int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
            int columnIndexOrThrow18 = query.getColumnIndexOrThrow("postalCode");
            int columnIndexOrThrow19 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow20 = query.getColumnIndexOrThrow("alphaNumericSpacesEnabled");
            int columnIndexOrThrow21 = query.getColumnIndexOrThrow("extensionsEnabled");
            int columnIndexOrThrow22 = query.getColumnIndexOrThrow("stopParkingEnabled");
            int columnIndexOrThrow23 = query.getColumnIndexOrThrow("smsEnabled");
            int columnIndexOrThrow24 = query.getColumnIndexOrThrow("smsReceiptsEnabledByDefault");
            int columnIndexOrThrow25 = query.getColumnIndexOrThrow("smsRemindersEnabledByDefault");
            int columnIndexOrThrow26 = query.getColumnIndexOrThrow("showInMap");
            Zone zone = null;
            if (query.moveToFirst()) {
                Location location = !query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19) ? new Location(query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getDouble(columnIndexOrThrow16), query.getDouble(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19)) : null;
                // Testing that all seven columns are NULL is the negation of the any-non-NULL test
                // used elsewhere, so Settings comes out the same as in the other lookups.
                if (query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26)) {
                    settings = null;
                } else {
                    settings = new Zone.Settings(query.getInt(columnIndexOrThrow20) != 0, query.getInt(columnIndexOrThrow21) != 0, query.getInt(columnIndexOrThrow22) != 0, query.getInt(columnIndexOrThrow23) != 0, query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0);
                }
                zone = new Zone();
                zone.setId(query.getLong(columnIndexOrThrow));
                zone.setInfo(query.getString(columnIndexOrThrow2));
                zone.setType(query.getString(columnIndexOrThrow3));
                zone.setNearby(query.getInt(columnIndexOrThrow4) != 0);
                zone.setName(query.getString(columnIndexOrThrow5));
                zone.setNumber(query.getString(columnIndexOrThrow6));
                zone.setOperatorName(query.getString(columnIndexOrThrow7));
                zone.setPhoneNumber(query.getString(columnIndexOrThrow8));
                zone.setPaymentMethods(StringArrayListTypeConverter.fromString(query.getString(columnIndexOrThrow9)));
                zone.setTimeZone(query.getString(columnIndexOrThrow10));
                zone.setUpdated(query.getLong(columnIndexOrThrow11));
                zone.setLocation(location);
                zone.setSettings(settings);
            }
            return zone;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public LiveData<Zone> findById(long id, long updatedAfter) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zones WHERE id = ? AND updated > ?", 2);
        statement.bindLong(1, id);
        statement.bindLong(2, updatedAfter);
        // ComputableLiveData runs compute on the database's query executor, not on the caller's
        // thread, and runs it again after each invalidate call.
        return new ComputableLiveData<Zone>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override // androidx.lifecycle.ComputableLiveData
            protected Zone compute() {
                Location location;
                Zone.Settings settings;
                // The observer is created and registered on the first compute only, and later runs
                // reuse it. It is added as a weak observer, so the tracker does not by itself keep
                // this LiveData alive.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("zones") {
                        @Override // androidx.room.InvalidationTracker.Observer
                        public void onInvalidated(Set<String> set) {
                            // Any write to the zones table, even to a different row, reruns the
                            // whole query, and the LiveData then receives the freshly read value.
                            invalidate();
                        }
                    };
                    ZoneDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                // The same RoomSQLiteQuery is run on every recompute; only the cursor is closed
                // per run, because the query is needed again for the next one.
                Cursor query = ZoneDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("info");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("type");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("nearby");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("number");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("operatorName");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("phoneNumber");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("paymentMethods");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("timeZone");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updated");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("address");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("cc");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("city");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("country");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("postalCode");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("state");
                    int columnIndexOrThrow20 = query.getColumnIndexOrThrow("alphaNumericSpacesEnabled");
                    int columnIndexOrThrow21 = query.getColumnIndexOrThrow("extensionsEnabled");
                    int columnIndexOrThrow22 = query.getColumnIndexOrThrow("stopParkingEnabled");
                    int columnIndexOrThrow23 = query.getColumnIndexOrThrow("smsEnabled");
                    int columnIndexOrThrow24 = query.getColumnIndexOrThrow("smsReceiptsEnabledByDefault");
                    int columnIndexOrThrow25 = query.getColumnIndexOrThrow("smsRemindersEnabledByDefault");
                    int columnIndexOrThrow26 = query.getColumnIndexOrThrow("showInMap");
                    Zone zone = null;
                    if (query.moveToFirst()) {
                        // All eight Location columns NULL gives a null Location; a single non-NULL
                        // column is enough to build one.
                        if (query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19)) {
                            location = null;
                        } else {
                            location = new Location(query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getDouble(columnIndexOrThrow16), query.getDouble(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19));
                        }
                        if (query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26)) {
                            settings = null;
                        } else {
                            settings = new Zone.Settings(query.getInt(columnIndexOrThrow20) != 0, query.getInt(columnIndexOrThrow21) != 0, query.getInt(columnIndexOrThrow22) != 0, query.getInt(columnIndexOrThrow23) != 0, query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0);
                        }
                        // Built in a separate variable and assigned to zone only once fully
                        // filled, so the emitted value is either null or a complete Zone.
                        Zone zone2 = new Zone();
                        zone2.setId(query.getLong(columnIndexOrThrow));
                        zone2.setInfo(query.getString(columnIndexOrThrow2));
                        zone2.setType(query.getString(columnIndexOrThrow3));
                        zone2.setNearby(query.getInt(columnIndexOrThrow4) != 0);
                        zone2.setName(query.getString(columnIndexOrThrow5));
                        zone2.setNumber(query.getString(columnIndexOrThrow6));
                        zone2.setOperatorName(query.getString(columnIndexOrThrow7));
                        zone2.setPhoneNumber(query.getString(columnIndexOrThrow8));
                        zone2.setPaymentMethods(StringArrayListTypeConverter.fromString(query.getString(columnIndexOrThrow9)));
                        zone2.setTimeZone(query.getString(columnIndexOrThrow10));
                        zone2.setUpdated(query.getLong(columnIndexOrThrow11));
                        zone2.setLocation(location);
                        zone2.setSettings(settings);
                        zone = zone2;
                    }
                    // A zone that exists but whose updated is not above the cutoff matches no row,
                    // so null is emitted, exactly as for a missing id.
                    return zone;
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }
        }.getLiveData();
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public LiveData<List<Zone>> findByNumber(String number, long updatedAfter) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zones WHERE number = ? AND updated > ?", 2);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        statement.bindLong(2, updatedAfter);
        // Same recompute scheme as findById: the arguments stay fixed, and each write to zones
        // rereads the whole list.
        return new ComputableLiveData<List<Zone>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override // androidx.lifecycle.ComputableLiveData
            protected List<Zone> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("zones") {
                        @Override // androidx.room.InvalidationTracker.Observer
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    ZoneDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = ZoneDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("info");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("type");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("nearby");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("number");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("operatorName");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("phoneNumber");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("paymentMethods");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("timeZone");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updated");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("address");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("cc");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("city");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("country");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("postalCode");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("state");
                    int columnIndexOrThrow20 = query.getColumnIndexOrThrow("alphaNumericSpacesEnabled");
                    int columnIndexOrThrow21 = query.getColumnIndexOrThrow("extensionsEnabled");
                    int columnIndexOrThrow22 = query.getColumnIndexOrThrow("stopParkingEnabled");
                    int columnIndexOrThrow23 = query.getColumnIndexOrThrow("smsEnabled");
                    int columnIndexOrThrow24 = query.getColumnIndexOrThrow("smsReceiptsEnabledByDefault");
                    int columnIndexOrThrow25 = query.getColumnIndexOrThrow("smsRemindersEnabledByDefault");
                    int columnIndexOrThrow26 = query.getColumnIndexOrThrow("showInMap");
                    // The list is sized from the cursor's row count; the loop adds one Zone per
                    // row and returns the list once moveToNext finds no further row, so no
                    // matching rows give an empty list.
                    ArrayList<Zone> arrayList = new ArrayList<>(query.getCount());
                    while (true) {
                        // Declared inside the loop, so each row starts with no Location and never
                        // carries over the previous row's.
                        Location location = null;
                        if (query.moveToNext()) {
                            // Same any-non-NULL rule as the single-row lookups, applied separately
                            // to every row.
                            if (!query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19)) {
                                location = new Location(query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getDouble(columnIndexOrThrow16), query.getDouble(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19));
                            }
                            Zone.Settings settings = (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22) || !query.isNull(columnIndexOrThrow23) || !query.isNull(columnIndexOrThrow24) || !query.isNull(columnIndexOrThrow25) || !query.isNull(columnIndexOrThrow26)) ? new Zone.Settings(query.getInt(columnIndexOrThrow20) != 0, query.getInt(columnIndexOrThrow21) != 0, query.getInt(columnIndexOrThrow22) != 0, query.getInt(columnIndexOrThrow23) != 0, query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0) : null;
                            Zone zone = new Zone();
                            zone.setId(query.getLong(columnIndexOrThrow));
                            zone.setInfo(query.getString(columnIndexOrThrow2));
                            zone.setType(query.getString(columnIndexOrThrow3));
                            zone.setNearby(query.getInt(columnIndexOrThrow4) != 0);
                            zone.setName(query.getString(columnIndexOrThrow5));
                            zone.setNumber(query.getString(columnIndexOrThrow6));
                            zone.setOperatorName(query.getString(columnIndexOrThrow7));
                            zone.setPhoneNumber(query.getString(columnIndexOrThrow8));
                            zone.setPaymentMethods(StringArrayListTypeConverter.fromString(query.getString(columnIndexOrThrow9)));
                            zone.setTimeZone(query.getString(columnIndexOrThrow10));
                            zone.setUpdated(query.getLong(columnIndexOrThrow11));
                            zone.setLocation(location);
                            zone.setSettings(settings);
                            arrayList.add(zone);
                        } else {
                            // The only way out of the loop; the cursor is still closed by the
                            // finally block below.
                            return arrayList;
                        }
                    }
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }
        }.getLiveData();
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public LiveData<ZoneAvailability> getZoneAvailability(long id, long updatedAfter) {
        // Emits the availability row for this id when isOpen is not NULL and updated is greater
        // than updatedAfter, or null otherwise; LIMIT 1 keeps a single row even if several match.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM zones_availability WHERE id = ? AND isOpen IS NOT NULL AND updated > ? LIMIT 1", 2);
        statement.bindLong(1, id);
        statement.bindLong(2, updatedAfter);
        return new ComputableLiveData<ZoneAvailability>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override // androidx.lifecycle.ComputableLiveData
            protected ZoneAvailability compute() {
                if (this._observer == null) {
                    // Watches zones_availability, not zones, so writes to zones never rerun this
                    // query, while every availability insert does.
                    this._observer = new InvalidationTracker.Observer("zones_availability") {
                        @Override // androidx.room.InvalidationTracker.Observer
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    ZoneDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = ZoneDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("isOpen");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("notifications");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("updated");
                    ZoneAvailability zoneAvailability = null;
                    if (query.moveToFirst()) {
                        // isOpen is read as getInt(...) != 0 and the notifications are rebuilt
                        // from their stored string; the four values go straight into the
                        // ZoneAvailability constructor.
                        zoneAvailability = new ZoneAvailability(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2) != 0, NotificationTypeConverter.fromJsonString(query.getString(columnIndexOrThrow3)), query.getLong(columnIndexOrThrow4));
                    }
                    return zoneAvailability;
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }
        }.getLiveData();
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public LiveData<List<Zone>> getAll() {
        // No placeholders, so the argument count is 0 and nothing is bound before the LiveData is
        // created.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * From zones ORDER BY number ASC ", 0);
        return new ComputableLiveData<List<Zone>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override // androidx.lifecycle.ComputableLiveData
            protected List<Zone> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("zones") {
                        @Override // androidx.room.InvalidationTracker.Observer
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    ZoneDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = ZoneDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("info");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("type");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("nearby");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("number");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("operatorName");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("phoneNumber");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("paymentMethods");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("timeZone");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updated");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("address");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("cc");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("city");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("country");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("postalCode");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("state");
                    int columnIndexOrThrow20 = query.getColumnIndexOrThrow("alphaNumericSpacesEnabled");
                    int columnIndexOrThrow21 = query.getColumnIndexOrThrow("extensionsEnabled");
                    int columnIndexOrThrow22 = query.getColumnIndexOrThrow("stopParkingEnabled");
                    int columnIndexOrThrow23 = query.getColumnIndexOrThrow("smsEnabled");
                    int columnIndexOrThrow24 = query.getColumnIndexOrThrow("smsReceiptsEnabledByDefault");
                    int columnIndexOrThrow25 = query.getColumnIndexOrThrow("smsRemindersEnabledByDefault");
                    int columnIndexOrThrow26 = query.getColumnIndexOrThrow("showInMap");
                    // Capacity matches the row count, so adding every row of the table never has
                    // to grow the list.
                    ArrayList<Zone> arrayList = new ArrayList<>(query.getCount());
                    while (true) {
                        Location location = null;
                        if (query.moveToNext()) {
                            if (!query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19)) {
                                location = new Location(query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getDouble(columnIndexOrThrow16), query.getDouble(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19));
                            }
                            Zone.Settings settings = (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22) || !query.isNull(columnIndexOrThrow23) || !query.isNull(columnIndexOrThrow24) || !query.isNull(columnIndexOrThrow25) || !query.isNull(columnIndexOrThrow26)) ? new Zone.Settings(query.getInt(columnIndexOrThrow20) != 0, query.getInt(columnIndexOrThrow21) != 0, query.getInt(columnIndexOrThrow22) != 0, query.getInt(columnIndexOrThrow23) != 0, query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0) : null;
                            Zone zone = new Zone();
                            zone.setId(query.getLong(columnIndexOrThrow));
                            zone.setInfo(query.getString(columnIndexOrThrow2));
                            zone.setType(query.getString(columnIndexOrThrow3));
                            zone.setNearby(query.getInt(columnIndexOrThrow4) != 0);
                            zone.setName(query.getString(columnIndexOrThrow5));
                            zone.setNumber(query.getString(columnIndexOrThrow6));
                            zone.setOperatorName(query.getString(columnIndexOrThrow7));
                            zone.setPhoneNumber(query.getString(columnIndexOrThrow8));
                            zone.setPaymentMethods(StringArrayListTypeConverter.fromString(query.getString(columnIndexOrThrow9)));
                            zone.setTimeZone(query.getString(columnIndexOrThrow10));
                            zone.setUpdated(query.getLong(columnIndexOrThrow11));
                            zone.setLocation(location);
                            zone.setSettings(settings);
                            arrayList.add(zone);
                        } else {
                            // Returns the sorted list, empty when the table has no rows, for
                            // example right after deleteAllZones.
                            return arrayList;
                        }
                    }
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }
        }.getLiveData();
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public LiveData<List<Zone>> getNearbyZones() {
        // The literal 1 in the SQL matches the 1 that insert binds for true.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * From zones WHERE nearby = 1", 0);
        return new ComputableLiveData<List<Zone>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override // androidx.lifecycle.ComputableLiveData
            protected List<Zone> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("zones") {
                        @Override // androidx.room.InvalidationTracker.Observer
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    ZoneDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor query = ZoneDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("info");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("type");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("nearby");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("number");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("operatorName");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("phoneNumber");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("paymentMethods");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("timeZone");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("updated");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("address");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("cc");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("city");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("country");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("lat");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("lng");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("postalCode");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("state");
                    int columnIndexOrThrow20 = query.getColumnIndexOrThrow("alphaNumericSpacesEnabled");
                    int columnIndexOrThrow21 = query.getColumnIndexOrThrow("extensionsEnabled");
                    int columnIndexOrThrow22 = query.getColumnIndexOrThrow("stopParkingEnabled");
                    int columnIndexOrThrow23 = query.getColumnIndexOrThrow("smsEnabled");
                    int columnIndexOrThrow24 = query.getColumnIndexOrThrow("smsReceiptsEnabledByDefault");
                    int columnIndexOrThrow25 = query.getColumnIndexOrThrow("smsRemindersEnabledByDefault");
                    int columnIndexOrThrow26 = query.getColumnIndexOrThrow("showInMap");
                    ArrayList<Zone> arrayList = new ArrayList<>(query.getCount());
                    while (true) {
                        Location location = null;
                        if (query.moveToNext()) {
                            if (!query.isNull(columnIndexOrThrow12) || !query.isNull(columnIndexOrThrow13) || !query.isNull(columnIndexOrThrow14) || !query.isNull(columnIndexOrThrow15) || !query.isNull(columnIndexOrThrow16) || !query.isNull(columnIndexOrThrow17) || !query.isNull(columnIndexOrThrow18) || !query.isNull(columnIndexOrThrow19)) {
                                location = new Location(query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getDouble(columnIndexOrThrow16), query.getDouble(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19));
                            }
                            Zone.Settings settings = (!query.isNull(columnIndexOrThrow20) || !query.isNull(columnIndexOrThrow21) || !query.isNull(columnIndexOrThrow22) || !query.isNull(columnIndexOrThrow23) || !query.isNull(columnIndexOrThrow24) || !query.isNull(columnIndexOrThrow25) || !query.isNull(columnIndexOrThrow26)) ? new Zone.Settings(query.getInt(columnIndexOrThrow20) != 0, query.getInt(columnIndexOrThrow21) != 0, query.getInt(columnIndexOrThrow22) != 0, query.getInt(columnIndexOrThrow23) != 0, query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0) : null;
                            Zone zone = new Zone();
                            zone.setId(query.getLong(columnIndexOrThrow));
                            zone.setInfo(query.getString(columnIndexOrThrow2));
                            zone.setType(query.getString(columnIndexOrThrow3));
                            zone.setNearby(query.getInt(columnIndexOrThrow4) != 0);
                            zone.setName(query.getString(columnIndexOrThrow5));
                            zone.setNumber(query.getString(columnIndexOrThrow6));
                            zone.setOperatorName(query.getString(columnIndexOrThrow7));
                            zone.setPhoneNumber(query.getString(columnIndexOrThrow8));
                            zone.setPaymentMethods(StringArrayListTypeConverter.fromString(query.getString(columnIndexOrThrow9)));
                            zone.setTimeZone(query.getString(columnIndexOrThrow10));
                            zone.setUpdated(query.getLong(columnIndexOrThrow11));
                            zone.setLocation(location);
                            zone.setSettings(settings);
                            arrayList.add(zone);
                        } else {
                            return arrayList;
                        }
                    }
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }
        }.getLiveData();
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public void insert(Zone zone) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfZone.insert(zone);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // io.parking.core.data.zone.ZoneDao
    public void updateNearby(List<Zone> list) {
        this.__db.beginTransaction();
        try {
            // If the inherited method calls this class's insert or clear methods, their
            // transactions nest inside this one and take effect only when this outer transaction
            // commits.
            super.updateNearby(list);
            this.__db.setTransactionSuccessful();
        } finally {
            // Always reached, ending the outer transaction with a commit when
            // setTransactionSuccessful ran and with a rollback when an exception skipped it.
            this.__db.endTransaction();
        }
    }
}
