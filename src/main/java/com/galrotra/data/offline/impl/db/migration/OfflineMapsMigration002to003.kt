/*
 * Room migration from schema 2 to 3 that moves offline map data out of three tables linked by
 * rowId (offlinemap, offlinemap_tileset, offlinemap_user) into offline_maps and
 * offline_map_tilesets, which are keyed by the map uuid. migrate first builds the new tables and
 * triggers, then copies the tilesets, then copies the maps, and drops the old tables last, because
 * both copies read the old tables and join them on rowId. Millisecond timestamps are rewritten as
 * ISO-8601 text, old download states are mapped onto a new set of states, and missing sizes get
 * non-null fallbacks for the NOT NULL columns.
 */
package com.galrotra.data.offline.impl.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galrotra.data.offline.impl.db.createOfflineMapUpdatableTriggers
import kotlinx.datetime.Clock

internal object OfflineMapsMigration002to003 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Create new tables
        createNewOfflineMapsTable(db)
        createNewOfflineMapTilesetsTable(db)
        // The updatable triggers come from a shared helper in the db package and are created
        // before any rows are copied.
        createOfflineMapUpdatableTriggers(db)

        // Migrate the data and drop the old tables
        migrateOfflineMapTilesets(db)
        // The tileset copy above keeps only the tilesets whose map has at least one
        // offlinemap_user row, and it uses the map's uuid as offline_map_id. It fills gaps as
        // follows: zMax defaults to 13, downloaded size falls back to the estimated size and then
        // to 0, and total size and total tile count default to 1. A null or non-positive
        // lastUpdatedAt becomes NULL. These rows are written before their parent offline_maps rows
        // exist.
        migrateOfflineMapsAndUsers(db)
        // This step must stay last, because both copies rely on the old tables and on
        // offlinemap.rowId to join them.
        dropOldTables(db)
    }

    // Before this migration, offlinemap_user and offlinemap_tileset both reference offlinemap by its rowId.

    fun migrateOfflineMapTilesets(db: SupportSQLiteDatabase) {
        // Copy the old tileset rows into the new tileset table
        db.execSQL(
            """
            INSERT INTO offline_map_tilesets (
                offline_map_id,
                name,
                current_version,
                update_version,
                z_min,
                z_max,
                downloaded_size,
                total_size,
                downloaded_tile_count,
                total_tile_count,
                download_cursor,
                updated_at
            )
            SELECT offlinemap.uuid,
                   offlinemap_tileset.tileset,
                   coalesce(offlinemap_tileset.currentVersion, 0),
                   coalesce(offlinemap_tileset.updateVersion, 0),
                   offlinemap_tileset.zMin,
                   coalesce(offlinemap_tileset.zMax, 13),
                   coalesce(offlinemap_tileset.currentlyDownloadedInBytes, offlinemap_tileset.estimatedSizeInBytes, 0),
                   coalesce(offlinemap_tileset.estimatedSizeInBytes, 1),
                   coalesce(offlinemap_tileset.lastIndex, offlinemap_tileset.lastTotal, 0),
                   coalesce(offlinemap_tileset.lastTotal, 1),
                   offlinemap_tileset.lastSavedCursor,
                   CASE
                       WHEN offlinemap_tileset.lastUpdatedAt IS NULL THEN NULL
                       WHEN offlinemap_tileset.lastUpdatedAt <= 0 THEN NULL
                       ELSE printf('%s.%03dZ', strftime('%Y-%m-%dT%H:%M:%S', offlinemap_tileset.lastUpdatedAt / 1000.0, 'unixepoch'), offlinemap_tileset.lastUpdatedAt % 1000)
                   END
            FROM offlinemap_tileset
            INNER JOIN offlinemap ON offlinemap_tileset.offlineMapId = offlinemap.rowId
            WHERE EXISTS (SELECT 1 FROM offlinemap_user WHERE offlinemap_user.offlineMapId = offlinemap.rowId);
            """,
        )
    }

    /**
     * Writes one offline_maps row for each offlinemap/offlinemap_user pair joined on rowId, with
     * user_id taken from the user row. Empty notes become NULL, and each old currentState is
     * mapped to a new download_state. A null fileSizeBytes gives a current size of 0 and a total
     * of 1. updated_at is NULL when it equals createdAt. deleted_at takes the migration time when
     * the user row is flagged deleted or the map was DELETING. synced_at is set to the epoch
     * whenever isOnServer is non-zero. Timestamps convert as in the tileset copy, so 1500 ms gives
     * '1970-01-01T00:00:01.500Z'.
     */
    fun migrateOfflineMapsAndUsers(db: SupportSQLiteDatabase) {
        // Read once, so every row marked deleted gets the same deleted_at; the string template
        // splices it into the SQL as the Instant's ISO-8601 text.
        val now = Clock.System.now()

        // Join the old offlinemap tables, and do a couple of 1:1 conversions.
        db.execSQL(
            """
            INSERT INTO offline_maps (
                id,
                user_id,
                version,
                name,
                notes,
                polyline,
                detail_level,
                download_state,
                download_current_size,
                download_total_size,
                created_at,
                updated_at,
                deleted_at,
                synced_at
            )
            SELECT offlinemap.uuid,
                   offlinemap_user.userUUID,
                   offlinemap.regionVersion,
                   offlinemap.name,
                   CASE WHEN offlinemap.notes = '' THEN NULL ELSE offlinemap.notes END,
                   offlinemap.polyline,
                   offlinemap.mapDetail,
                   CASE offlinemap.currentState
                       WHEN 'STARTED' THEN 'QUEUED_FOR_DOWNLOAD'
                       WHEN 'CREATING' THEN 'QUEUED_FOR_DOWNLOAD'
                       WHEN 'PACKAGING' THEN 'QUEUED_FOR_DOWNLOAD'
                       WHEN 'DOWNLOADING' THEN 'DOWNLOADING'
                       WHEN 'ERROR' THEN 'FAILED'
                       WHEN 'DONE' THEN 'DOWNLOADED'
                       WHEN 'UNPACKING' THEN 'QUEUED_FOR_DOWNLOAD'
                       WHEN 'RESTARTED' THEN 'QUEUED_FOR_DOWNLOAD'
                       WHEN 'SERVER_DEFINITION_ONLY' THEN 'AVAILABLE'
                       WHEN 'UPDATING' THEN 'QUEUED_FOR_DOWNLOAD'
                       WHEN 'PAUSED' THEN 'PAUSED'
                       WHEN 'REMOVING' THEN 'DELETING'
                       WHEN 'REMOVE_COMPLETE_DELETE' THEN 'AVAILABLE'
                       WHEN 'DELETING' THEN 'AVAILABLE'
                       ELSE NULL
                   END,
                   coalesce(offlinemap.fileSizeBytes, 0),
                   coalesce(offlinemap.fileSizeBytes, 1),
                   printf('%s.%03dZ', strftime('%Y-%m-%dT%H:%M:%S', offlinemap.createdAt / 1000.0, 'unixepoch'), offlinemap.createdAt % 1000),
                   CASE
                       WHEN offlinemap.updatedAt <= 0 THEN NULL
                       WHEN offlinemap.updatedAt = offlinemap.createdAt THEN NULL
                       ELSE printf('%s.%03dZ', strftime('%Y-%m-%dT%H:%M:%S', offlinemap.updatedAt / 1000.0, 'unixepoch'), offlinemap.updatedAt % 1000)
                   END,
                   CASE 
                       WHEN offlinemap_user.isDeleted != 0 THEN '$now'
                       WHEN offlinemap.currentState = 'DELETING' THEN '$now'
                       ELSE NULL
                   END,
                   CASE WHEN offlinemap_user.isOnServer == 0 THEN NULL ELSE '1970-01-01T00:00:00.000Z' END
            FROM offlinemap
            INNER JOIN offlinemap_user ON offlinemap.rowId = offlinemap_user.offlineMapId;
            """,
        )

        // indices for offline_maps
        db.execSQL("CREATE INDEX index_offline_maps_user_id ON offline_maps(user_id);")
    }

    fun dropOldTables(db: SupportSQLiteDatabase) {
        // finally, drop the 3 old tables
        db.execSQL("DROP TABLE offlinemap;")
        db.execSQL("DROP TABLE offlinemap_tileset;")
        db.execSQL("DROP TABLE offlinemap_user;")
    }

    /**
     * Each tileset is keyed by its map id plus its tileset name, so a map holds at most one
     * tileset per name, and deleting a map cascades to its tilesets.
     */
    fun createNewOfflineMapTilesetsTable(db: SupportSQLiteDatabase) {
        // create the new table
        db.execSQL(
            """
                CREATE TABLE offline_map_tilesets(
                    offline_map_id TEXT NOT NULL REFERENCES offline_maps(id) ON DELETE CASCADE,
                    name TEXT NOT NULL,
                    current_version INTEGER,
                    update_version INTEGER,
                    z_min INTEGER NOT NULL DEFAULT 8,
                    z_max INTEGER,
                    downloaded_size INTEGER NOT NULL,
                    total_size INTEGER NOT NULL,
                    downloaded_tile_count INTEGER NOT NULL,
                    total_tile_count INTEGER,
                    download_cursor TEXT,
                    updated_at TEXT,
                    PRIMARY KEY (offline_map_id, name)
                );
                """,
        )
    }

    /**
     * IF NOT EXISTS makes this statement do nothing when offline_maps already exists; the column
     * default applies only when an insert omits download_state, which the copy in this migration
     * does not.
     */
    fun createNewOfflineMapsTable(db: SupportSQLiteDatabase) {
        // create the new table
        // Default : download_state = 'AVAILABLE'
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS offline_maps (
                    id TEXT NOT NULL PRIMARY KEY,
                    user_id TEXT NOT NULL,
                    version INTEGER NOT NULL,
                    name TEXT NOT NULL,
                    notes TEXT,
                    polyline TEXT NOT NULL,
                    detail_level TEXT NOT NULL,
                    download_state TEXT NOT NULL DEFAULT 'AVAILABLE',
                    download_current_size INTEGER NOT NULL,
                    download_total_size INTEGER NOT NULL,
                    created_at TEXT NOT NULL,
                    updated_at TEXT,
                    deleted_at TEXT,
                    synced_at TEXT
                );
                """,
        )
    }
}
