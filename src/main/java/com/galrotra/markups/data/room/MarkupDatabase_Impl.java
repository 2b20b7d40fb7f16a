/*
 * Room database implementation for a single markup table. createOpenHelper gives Room a delegate
 * that creates, drops, opens and validates that table at schema version 1. It also passes the
 * identity hash that Room checks each time the database opens. The invalidation tracker watches
 * only markup, and clearAllTables empties it. The last overrides declare the DAO's type converters
 * and that there are no auto-migrations.
 */
package com.galrotra.markups.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrotra.markups.data.room.dao.MarkupDao;
import com.galrotra.markups.data.room.dao.MarkupDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MarkupDatabase_Impl extends MarkupDatabase {
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash given to RoomOpenHelper must equal the one createAllTables writes into
        // room_master_table. If they differ, Room's integrity check fails when the database opens.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Must agree with onValidateSchema: markupId is the primary key, and only
                // waypointColor and permissions may be null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `markup` (`markupId` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `geoJson` TEXT NOT NULL, `topLatitude` REAL NOT NULL, `bottomLatitude` REAL NOT NULL, `rightLongitude` REAL NOT NULL, `leftLongitude` REAL NOT NULL, `type` TEXT NOT NULL, `aheadOfServer` INTEGER NOT NULL, `isOnServer` INTEGER NOT NULL, `hasBeenShared` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `waypointColor` TEXT, `permissions` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`markupId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row at id 42. Its hash must change together with the
                // RoomOpenHelper argument whenever the schema changes.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a0fbc481fcbb4821395c9feccd45209')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called for a destructive migration: the table is dropped, then each registered
                // callback gets onDestructiveMigration on the same database.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `markup`");
                List list = MarkupDatabase_Impl.this.mCallbacks;
                // mCallbacks may be null, so every callback loop is guarded.
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after createAllTables on a new database, so callbacks already see the
                // markup table.
                List list = MarkupDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database and the invalidation tracker are set before any callback runs, so a
                // callback that queries or observes finds them ready.
                MarkupDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                MarkupDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = MarkupDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before migrations and clears FTS sync triggers, although this schema
                // declares no FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Holds 19 entries, one per column in the CREATE statement. Each Column gives the
                // name, SQL type, not-null flag and primary key position, so only markupId has
                // position 1.
                HashMap hashMap = new HashMap(19);
                hashMap.put("markupId", new TableInfo.Column("markupId", "TEXT", true, 1, null, 1));
                hashMap.put("userUUID", new TableInfo.Column("userUUID", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
                hashMap.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                hashMap.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
                hashMap.put("geoJson", new TableInfo.Column("geoJson", "TEXT", true, 0, null, 1));
                hashMap.put("topLatitude", new TableInfo.Column("topLatitude", "REAL", true, 0, null, 1));
                hashMap.put("bottomLatitude", new TableInfo.Column("bottomLatitude", "REAL", true, 0, null, 1));
                hashMap.put("rightLongitude", new TableInfo.Column("rightLongitude", "REAL", true, 0, null, 1));
                hashMap.put("leftLongitude", new TableInfo.Column("leftLongitude", "REAL", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("aheadOfServer", new TableInfo.Column("aheadOfServer", "INTEGER", true, 0, null, 1));
                hashMap.put("isOnServer", new TableInfo.Column("isOnServer", "INTEGER", true, 0, null, 1));
                hashMap.put("hasBeenShared", new TableInfo.Column("hasBeenShared", "INTEGER", true, 0, null, 1));
                hashMap.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                // Not-null is false for this column and for permissions, matching the two columns
                // created without NOT NULL.
                hashMap.put("waypointColor", new TableInfo.Column("waypointColor", "TEXT", false, 0, null, 1));
                hashMap.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
                hashMap.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected.
                TableInfo tableInfo = new TableInfo("markup", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, "markup");
                // Example: if a migration left waypointColor as NOT NULL, the found not-null flag
                // is true against an expected false, so equality fails.
                if (tableInfo.equals(tableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Room fails with this message, which names the entity class and prints both the
                // expected and the found layouts.
                return new RoomOpenHelper.ValidationResult(false, "markup(com.galrotra.markups.data.room.tables.MarkupTable).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
            }
        }, "1a0fbc481fcbb4821395c9feccd45209", "399b11e3fdfaac1bb77bcc44dbbc5eac")).build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps leave markup as the only tracked table, so observers
        // hear only of changes to it.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "markup");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the deletion back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `markup`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves committed pages into the main database file. The cursor
            // is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by the DAO interface, so that when the database is built Room can check that
        // MarkupDao_Impl's converters were supplied.
        HashMap hashMap = new HashMap();
        hashMap.put(MarkupDao.class, MarkupDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns a fresh empty list on each call, so Room adds no automatic migrations; this
        // matches the empty spec set above.
        return new ArrayList();
    }
}
