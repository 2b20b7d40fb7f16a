package com.galrotra.data.offline.impl

import android.database.sqlite.SQLiteException
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import arrow.core.Either
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.TileRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.requery.android.database.sqlite.SQLiteDatabase
import java.io.File
import kotlin.time.Duration
import kotlin.time.measureTimedValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * Every call goes to the TileRepoImpl built in initialize. Call initialize first, or the lateinit
 * field throws UninitializedPropertyAccessException.
 */
internal class DefaultTileRepository @AssistedInject constructor(
    @Assisted private val storageAlertThresholdMB: Long,
    private val getAvailableSpaceUseCase: GetAvailableSpaceUseCase,
    private val iOfflineContentDAO: IOfflineContentDAO,
    private val onxHuntServer: OnXHuntServer,
    private val offlineMapsSettingsProvider: OfflineMapsSettingsProvider,
) : TileRepository {

    @AssistedFactory
    interface Factory {
        fun create(storageAlertThresholdMB: Long): DefaultTileRepository
    }

    private lateinit var offlineContentDir: File
    private lateinit var tileRepoImpl: TileRepoImpl

    /**
     * Calling this again replaces the delegate, so later calls use the new directory and tileset
     * config.
     */
    override fun initialize(offlineContentDir: File, tileSourceConfig: TileSourceConfig) {
        this.offlineContentDir = offlineContentDir
        tileRepoImpl = TileRepoImpl(
            offlineContentDir,
            onxHuntServer,
            iOfflineContentDAO,
            offlineMapsSettingsProvider,
            getAvailableSpaceUseCase,
            tileSourceConfig,
        )
    }

    override suspend fun createTileDatabasesIfNeeded() {
        tileRepoImpl.createTileDatabasesIfNeeded()
    }

    override suspend fun fetchIconCache(
        contentId: String,
        tileUrls: List<String>,
        onProgress: (Float) -> Unit,
    ): Either<String, Unit> = tileRepoImpl.fetchIconCache(contentId, tileUrls, onProgress)

    override suspend fun fetchTiles(
        contentId: String,
        tiles: List<String>,
        tilesetName: String,
        onProgress: (Int) -> Unit,
    ): Either<String, Unit> = tileRepoImpl.fetchTiles(contentId, tiles, tilesetName, onProgress)

    override suspend fun getAvailableSpace(): Either<String, Bytes> = tileRepoImpl.getAvailableSpace()

    override suspend fun storeTileUrls(contentId: String, tileUrlSequence: Sequence<String>) = tileRepoImpl.storeTileUrls(contentId, tileUrlSequence)

    override suspend fun getTileKeys(tilesetName: String): Set<TileKey> = tileRepoImpl.getTileKeys(tilesetName)

    override suspend fun getTilesInPriority(contentId: String): List<String> = tileRepoImpl.getTilesInPriority(contentId)

    override suspend fun deleteTiles(tileKeys: Flow<TileKey>, tilesetName: String): Int = tileRepoImpl.deleteTiles(tileKeys, tilesetName)

    @VisibleForTesting
    internal fun updateTilesetCleanupLock(isOverlayAvailable: Boolean, isDownloading: Boolean, isOverLimit: Boolean) {
        tileRepoImpl.updateTilesetCleanupLock(isOverlayAvailable, isDownloading, isOverLimit)
    }

    override fun isRasterOnlyTileset(tilesetName: String) = tileRepoImpl.isRasterOnlyTileset(tilesetName)

    override fun isVectorTileset(tilesetName: String) = tileRepoImpl.isVectorTileset(tilesetName)

    override fun gatherTempStorageFootprintInMachineUnits(): Bytes = tileRepoImpl.gatherTempStorageFootprintInMachineUnits()

    override fun gatherDataStorageFootprintInMachineUnits(): Bytes = tileRepoImpl.gatherDataStorageFootprintInMachineUnits()

    override fun isKnownTileset(tilesetName: String): Boolean = tileRepoImpl.isKnownTileset(tilesetName)

    override suspend fun deleteStaleTiles(tilesetName: String, isBasemapTilesetDownloading: Boolean, isOfflineOverlayAvailableOffline: Boolean) {
        tileRepoImpl.deleteStaleTiles(tilesetName, isBasemapTilesetDownloading, isOfflineOverlayAvailableOffline)
    }

    override suspend fun deleteTiles(tilesetName: String) {
        tileRepoImpl.deleteTiles(tilesetName)
    }

    override fun hasLoadingTiles(): Boolean = tileRepoImpl.hasLoadingTiles()

    @RestrictTo(RestrictTo.Scope.TESTS)
    override fun tileExists(tilesetName: String): Boolean = tileRepoImpl.tileExists(tilesetName = tilesetName)

    @RestrictTo(RestrictTo.Scope.TESTS)
    override fun tileRowExists(tilesetName: String, tileKey: Long): Boolean = tileRepoImpl.tileRowExists(tilesetName, tileKey)

    override fun boundTileKey(tileKey: Long, tileSpan: Int): Long = tileRepoImpl.boundTileKey(tileKey, tileSpan)

    override fun <T : Tileset> isTilesetValid(tileset: T): Boolean = tileRepoImpl.isTilesetValid(tileset)

    override fun isOfflineOverlaySelected(): Boolean = tileRepoImpl.isOfflineOverlaySelected()

    override fun isDataInQuarantine(): Boolean = tileRepoImpl.isDataInQuarantine()

    override suspend fun getContentStoreState(): Either<String, ContentStoreState> = tileRepoImpl.getContentStoreState()

    override fun getOutdatedContent(): Either<String, IResults<OutdatedDownloadedContent>> = tileRepoImpl.getOutdatedContent()
}

// Raster-only basemap tilesets.
internal val TILESETS_RASTER_ONLY_BASEMAP = setOf(
    "aerial_overlay",
    "topo_overlay",
    "topo_global",
    "topo_us",
    "contours",
)

// Vector basemap tilesets.
internal val TILESETS_VECTOR_BASEMAP = setOf(
    "base",
    "hillshade",
    "transportation",
    "routing-multiple",
)

// Deletes, batch by batch, tiles of the tileset that are no longer referenced by offline_map_tiles.
private suspend fun SQLiteDatabase.deleteUnusedTiles(tilesetName: String, batchSize: Int, postBatchDelay: Duration) {
    val table = tableName(tilesetName)
    val selectionArgs = emptyArray<String>()
    var affectedRows = 0
    // Each pass deletes at most batchSize rows. The loop ends on the first pass that deletes none,
    // so a batchSize of 0 ends it at once.
    do {
        val (databaseDeletionCount, durationTimeMark) = measureTimedValue {
            // Uses rawQuery because RETURNING yields one row per deleted tile_key, so the cursor
            // count is this batch's deletion count.
            rawQuery(
                """
                WITH to_delete AS (
                    SELECT tile_key
                    FROM "$table"
                    WHERE NOT EXISTS (
                        SELECT 1
                        FROM offline_map_tiles
                        WHERE "$table".tile_key = offline_map_tiles.tile_key
                    )
                    LIMIT $batchSize
                )
                DELETE FROM "$table"
                WHERE tile_key IN (SELECT tile_key FROM to_delete)
                RETURNING tile_key
                """.trimIndent(),
                selectionArgs,
            ).use {
                it.count
            }
        }
        affectedRows = databaseDeletionCount
        Log.d("Deleted batch of $affectedRows unused tiles from '$tilesetName' tileset in $durationTimeMark")
        // Suspending between batches lets other coroutines and database work run. A zero or
        // negative duration skips the pause.
        if (postBatchDelay > Duration.ZERO) {
            delay(postBatchDelay)
        }
    } while (affectedRows > 0)
}

// Escapes double quotes so the name can be used as a quoted SQL identifier.
internal fun tableName(tilesetName: String): String {
    // For example, my"set becomes my""set, which SQL reads back as my"set inside double quotes.
    return tilesetName.replace("\"", "\"\"")
}

internal fun SQLiteDatabase.getTilesetTableNames(): List<String> =
    try {
        // Older SQLite builds lack the sqlite_schema name and throw, so this retries with
        // sqlite_master, which lists the same rows.
        getTilesetTableNames(useLegacySqlMasterTable = false)
    } catch (e: SQLiteException) {
        getTilesetTableNames(useLegacySqlMasterTable = true)
    }

private fun SQLiteDatabase.getTilesetTableNames(useLegacySqlMasterTable: Boolean): List<String> {
    val table = if (useLegacySqlMasterTable) "sqlite_master" else "sqlite_schema"
    // Keeps only tileset tables, sorted by name, and returns an empty list when there are none. In
    // LIKE, '_' matches any single character.
    val query =
        this.query(
            table,
            arrayOf("name"),
            """
            type = 'table' AND 
            name NOT LIKE 'sqlite_%' AND
            name NOT LIKE 'android_metadata' AND
            name NOT LIKE 'offline_map_tiles'
            """,
            null,
            null,
            null,
            "name",
            null,
        )

    return query.use { cursor ->
        val result = mutableListOf<String>()
        while (cursor.moveToNext()) {
            val tableName = cursor.getString(0)
            result.add(tableName)
        }

        result
    }
}
