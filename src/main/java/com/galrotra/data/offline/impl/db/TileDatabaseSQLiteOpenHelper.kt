package com.galrotra.data.offline.impl.db

import android.content.Context
import com.galrotra.data.offline.impl.getTilesetTableNames
import io.requery.android.database.sqlite.SQLiteDatabase
import io.requery.android.database.sqlite.SQLiteOpenHelper
import timber.log.Timber

/**
 * databaseVersion defaults to 19, the highest key in migrations, and is passed to the base class
 * as the target schema version.
 */
internal class TileDatabaseSQLiteOpenHelper(
    context: Context,
    databaseName: String,
    private val databaseVersion: Int = 19
) : SQLiteOpenHelper(context, databaseName, null, databaseVersion) {

    // Versions mapped to an empty lambda have no schema changes of their own
    private val migrations: HashMap<Int, (SQLiteDatabase) -> Unit> =
        hashMapOf(
            0 to ::doMigration0,
            1 to { },
            2 to { },
            3 to { },
            4 to { },
            5 to ::doMigration5,
            6 to { },
            7 to { },
            8 to { },
            9 to ::doMigration9,
            10 to { },
            11 to { },
            12 to { },
            13 to { },
            14 to { },
            15 to { },
            16 to { },
            17 to { },
            18 to { },
            19 to ::doMigration19
        )

    init {
        // Write-ahead logging is switched on before any connection is opened.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase?) {
        if (db == null) {
            Timber.e("Can't create database, no database provided")
            return
        }
        Timber.d("Creating database with version $databaseVersion")
        // A fresh database applies every step whose key is at most databaseVersion, so with the
        // default of 19 all twenty entries run, including the rename in step 19.
        migrations.forEach { (version, migrationHandler) ->
            if (version <= databaseVersion) {
                migrationHandler(db)
            }
        }
        db.execSQL("PRAGMA optimize;")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Only steps after oldVersion and up to newVersion apply. For an upgrade from 9 to 19,
        // currentVersion is 10, so keys 10 through 19 match and only doMigration19 changes
        // anything.
        val currentVersion = oldVersion + 1

        if (db == null) {
            Timber.e("Can't perform database upgrade, no database provided")
            return
        }

        Timber.d("Upgrading database from version $oldVersion to $newVersion")
        migrations.forEach { (version, migrationHandler) ->
            Timber.d("Upgrading database from version $oldVersion to $newVersion")
            if (currentVersion <= version && version <= newVersion) {
                migrationHandler(db)
            }
        }
        db.execSQL("PRAGMA optimize;")
    }

    fun doMigration0(db: SQLiteDatabase) {
        db.beginTransactionNonExclusive()
        try {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS offline_region_tileset_join (\n" +
                    "    region_key TEXT NOT NULL, \n" +
                    "    tile_key INTEGER NOT NULL, \n" +
                    "    PRIMARY KEY(region_key, tile_key)\n" +
                    ")"
            )
            // Marking success before endTransaction commits the CREATE; if execSQL throws,
            // endTransaction rolls it back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun doMigration5(db: SQLiteDatabase) {
        db.beginTransactionNonExclusive()
        try {
            listOf(
                "overlay-aerial",
                "topo-global",
                "topo-us",
                "overlay-topo"
            ).forEach { db.execSQL("DROP TABLE IF EXISTS \"$it\"") }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun doMigration9(db: SQLiteDatabase) {
        db.beginTransactionNonExclusive()
        try {
            db.execSQL("CREATE INDEX offline_region_tileset_join_region_keyx ON offline_region_tileset_join(region_key);")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun doMigration19(db: SQLiteDatabase) {
        db.beginTransactionNonExclusive()
        try {
            // The rename keeps the rows and the composite primary key. The region_key index is
            // then replaced by one on tile_key, because tile_key is not the leading column of the
            // primary key.
            db.execSQL("ALTER TABLE offline_region_tileset_join RENAME TO offline_map_tiles;")
            db.execSQL("DROP INDEX IF EXISTS offline_region_tileset_join_region_keyx;")
            db.execSQL("CREATE INDEX index_offline_map_tiles_tile_key ON offline_map_tiles(tile_key);")

            // Ensure every tileset table has a unique index on tile_key
            val tileSets = db.getTilesetTableNames()
            // These indexes are built in the same transaction as the rename, so a failure on any
            // table rolls back the whole step.
            tileSets.forEach { tileSetTableName ->
                db.execSQL(
                    """
                    CREATE UNIQUE INDEX IF NOT EXISTS "index_${tileSetTableName}_tile_key"
                    ON "$tileSetTableName"(tile_key)
                    """.trimIndent()
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
