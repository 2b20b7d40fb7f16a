/*
 * Wires two databases into Hilt's singleton component: the offline maps Room database and the tile
 * store's SQLite database. The builder from ProductionModule is built once into
 * OfflineMapDatabase, which then yields the content association DAO. The tile database is opened
 * writable and gets a view with insert and delete triggers, so the tile repository can work
 * through the view's names.
 */
package com.galrotra.data.offline.impl.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration001to002
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration002to003
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration003to004
import com.galrotra.data.offline.impl.db.migration.OfflineMapsMigration004to005
import dagger.Module
import io.requery.android.database.sqlite.SQLiteDatabase
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

/**
 * The offline maps Room database. [ProductionModule] holds what tests replace: the database's
 * name and its builder.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object OfflineMapsDatabaseModule {

    /**
     * Singleton, so the whole app shares one open Room database; the builder it consumes is
     * unscoped and only built here.
     */
    @Provides
    @Singleton
    fun provideOfflineMapDatabase(builder: RoomDatabase.Builder<OfflineMapDatabase>): OfflineMapDatabase =
        builder.build()

    /**
     * Unscoped, so each injection asks the singleton database for its DAO.
     */
    @Provides
    fun provideOfflineContentAssociationDao(offlineMapDatabase: OfflineMapDatabase): OfflineContentAssociationDao =
        offlineMapDatabase.offlineContentAssociationDao()

    @Module
    @InstallIn(SingletonComponent::class)
    object ProductionModule {
        // Qualifier for the database file name, so a test module can bind a different name.
        const val DATABASE_NAME_QUALIFIER = "offlineMapDatabaseName"

        @Provides
        @Named(DATABASE_NAME_QUALIFIER)
        fun provideOfflineMapDatabaseName(): String = "offline_maps.db"

        /**
         * Migrates databases from version 1 on; the update triggers are made with the tables.
         */
        @Provides
        fun provideBaseRoomDatabaseBuilder(
            @ApplicationContext context: Context,
            @Named(DATABASE_NAME_QUALIFIER) databaseName: String,
        ): RoomDatabase.Builder<OfflineMapDatabase> =
            Room.databaseBuilder(context, OfflineMapDatabase::class.java, databaseName)
                .addMigrations(
                    OfflineMapsMigration001to002,
                    OfflineMapsMigration002to003,
                    OfflineMapsMigration003to004,
                    OfflineMapsMigration004to005,
                )
                .addCallback(object : RoomDatabase.Callback() {
                    // Room calls onCreate only when it first creates the file, so databases that
                    // reach version 5 through the migrations never pass through here.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        createOfflineMapUpdatableTriggers(db)
                    }
                })

        /**
         * The tile store's database (tilesets' tile tables and offline_map_tiles, the tiles each map holds). The tile
         * repository reads that table as join_reused_tile (offline_map_id, tile_key): a view over it, written through.
         */
        @Provides
        @Singleton
        fun provideTileDatabase(@ApplicationContext context: Context, databaseName: String): SQLiteDatabase =
            TileDatabaseSQLiteOpenHelper(context, databaseName).writableDatabase.apply {
                // The view renames region_key to offline_map_id. IF NOT EXISTS lets this and both
                // triggers run on every open without failing once they exist.
                execSQL("CREATE VIEW IF NOT EXISTS join_reused_tile AS SELECT region_key AS offline_map_id, tile_key FROM offline_map_tiles")
                // A plain SQLite view is read-only. This trigger turns an insert into the view
                // into an insert into offline_map_tiles, mapping offline_map_id back to
                // region_key.
                execSQL(
                    "CREATE TRIGGER IF NOT EXISTS join_reused_tile_insert INSTEAD OF INSERT ON join_reused_tile BEGIN " +
                        "INSERT INTO offline_map_tiles (region_key, tile_key) VALUES (NEW.offline_map_id, NEW.tile_key); END",
                )
                // Deletes only the row that matches both the map and the tile key, so the tile's
                // rows for other maps stay.
                execSQL(
                    "CREATE TRIGGER IF NOT EXISTS join_reused_tile_delete INSTEAD OF DELETE ON join_reused_tile BEGIN " +
                        "DELETE FROM offline_map_tiles WHERE region_key = OLD.offline_map_id AND tile_key = OLD.tile_key; END",
                )
            }
    }
}
