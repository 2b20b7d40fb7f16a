/*
 * Implements TileRepository by forwarding every call, unchanged, to a TileRepoImpl that initialize
 * builds. An assisted factory supplies the storage alert threshold in megabytes, and injection
 * supplies the other collaborators. initialize hands those collaborators to TileRepoImpl along
 * with the content directory and tile source config. initialize must run before any other method,
 * because both lateinit fields are assigned only there and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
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

internal class DefaultTileRepository @AssistedInject constructor(
    @Assisted private val storageAlertThresholdMB: Long,
    private val getAvailableSpaceUseCase: GetAvailableSpaceUseCase,
    private val iOfflineContentDAO: IOfflineContentDAO,
    private val onxHuntServer: OnXHuntServer,
    private val offlineMapsSettingsProvider: OfflineMapsSettingsProvider,
) : TileRepository {

    /**
     * Assisted factory: the caller passes only the threshold, and Dagger fills in every other
     * constructor argument.
     */
    @AssistedFactory
    interface Factory {
        fun create(storageAlertThresholdMB: Long): DefaultTileRepository
    }

    /**
     * Assigned only in initialize; stays unset until then.
     */
    private lateinit var offlineContentDir: File
    /**
     * The delegate behind every other method here; replaced on each initialize call.
     */
    private lateinit var tileRepoImpl: TileRepoImpl

    override fun initialize(offlineContentDir: File, tileSourceConfig: TileSourceConfig) {
        this.offlineContentDir = offlineContentDir
        // A second initialize call builds a fresh delegate and drops the old one, so any state the
        // old delegate held is no longer reachable from this repository.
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

    /**
     * Arrow Either: a Left carries a String describing the failure, and a Right of Unit means the
     * fetch finished; progress is reported as a Float.
     */
    override suspend fun fetchIconCache(
        contentId: String,
        tileUrls: List<String>,
        onProgress: (Float) -> Unit,
    ): Either<String, Unit> = tileRepoImpl.fetchIconCache(contentId, tileUrls, onProgress)

    /**
     * Same Either convention as fetchIconCache, but progress is reported as an Int.
     */
    override suspend fun fetchTiles(
        contentId: String,
        tiles: List<String>,
        tilesetName: String,
        onProgress: (Int) -> Unit,
    ): Either<String, Unit> = tileRepoImpl.fetchTiles(contentId, tiles, tilesetName, onProgress)

    override suspend fun getAvailableSpace(): Either<String, Bytes> = tileRepoImpl.getAvailableSpace()

    /**
     * The sequence is passed through as is, so it is consumed by the delegate, not here.
     */
    override suspend fun storeTileUrls(contentId: String, tileUrlSequence: Sequence<String>) = tileRepoImpl.storeTileUrls(contentId, tileUrlSequence)

    override suspend fun getTileKeys(tilesetName: String): Set<TileKey> = tileRepoImpl.getTileKeys(tilesetName)

    override suspend fun getTilesInPriority(contentId: String): List<String> = tileRepoImpl.getTilesInPriority(contentId)

    /**
     * Key-driven overload: takes a Flow of keys and returns the delegate's Int result, unlike the
     * whole-tileset overload below.
     */
    override suspend fun deleteTiles(tileKeys: Flow<TileKey>, tilesetName: String): Int = tileRepoImpl.deleteTiles(tileKeys, tilesetName)

    /**
     * Not an override, so it sits outside TileRepository; internal visibility lets tests set the
     * cleanup lock inputs directly.
     */
    @VisibleForTesting
    internal fun updateTilesetCleanupLock(isOverlayAvailable: Boolean, isDownloading: Boolean, isOverLimit: Boolean) {
        tileRepoImpl.updateTilesetCleanupLock(isOverlayAvailable, isDownloading, isOverLimit)
    }

    override fun isRasterOnlyTileset(tilesetName: String) = tileRepoImpl.isRasterOnlyTileset(tilesetName)

    override fun isVectorTileset(tilesetName: String) = tileRepoImpl.isVectorTileset(tilesetName)

    override fun gatherTempStorageFootprintInMachineUnits(): Bytes = tileRepoImpl.gatherTempStorageFootprintInMachineUnits()

    override fun gatherDataStorageFootprintInMachineUnits(): Bytes = tileRepoImpl.gatherDataStorageFootprintInMachineUnits()

    override fun isKnownTileset(tilesetName: String): Boolean = tileRepoImpl.isKnownTileset(tilesetName)

    /**
     * Both flags are passed straight through; this class applies no logic of its own before
     * delegating.
     */
    override suspend fun deleteStaleTiles(tilesetName: String, isBasemapTilesetDownloading: Boolean, isOfflineOverlayAvailableOffline: Boolean) {
        tileRepoImpl.deleteStaleTiles(tilesetName, isBasemapTilesetDownloading, isOfflineOverlayAvailableOffline)
    }

    override suspend fun deleteTiles(tilesetName: String) {
        tileRepoImpl.deleteTiles(tilesetName)
    }

    override fun hasLoadingTiles(): Boolean = tileRepoImpl.hasLoadingTiles()

    /**
     * Limited to tests by the annotation, though it still overrides the interface member.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    override fun tileExists(tilesetName: String): Boolean = tileRepoImpl.tileExists(tilesetName = tilesetName)

    @RestrictTo(RestrictTo.Scope.TESTS)
    override fun tileRowExists(tilesetName: String, tileKey: Long): Boolean = tileRepoImpl.tileRowExists(tilesetName, tileKey)

    /**
     * Forwards the key and span untouched; any bounding arithmetic happens in the delegate.
     */
    override fun boundTileKey(tileKey: Long, tileSpan: Int): Long = tileRepoImpl.boundTileKey(tileKey, tileSpan)

    override fun <T : Tileset> isTilesetValid(tileset: T): Boolean = tileRepoImpl.isTilesetValid(tileset)

    override fun isOfflineOverlaySelected(): Boolean = tileRepoImpl.isOfflineOverlaySelected()

    override fun isDataInQuarantine(): Boolean = tileRepoImpl.isDataInQuarantine()

    override suspend fun getContentStoreState(): Either<String, ContentStoreState> = tileRepoImpl.getContentStoreState()

    override fun getOutdatedContent(): Either<String, IResults<OutdatedDownloadedContent>> = tileRepoImpl.getOutdatedContent()
}
