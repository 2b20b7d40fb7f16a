/*
 * Keeps the user's offline maps in the local database, reconciles them with the remote offline
 * maps API and downloads their tiles through the tile store. sync compares each local row with the
 * remote list and picks one action per row: push a deletion, drop the row, create it remotely,
 * push an edit, or take the remote fields. It then inserts maps that exist only remotely and
 * passes each stable map to the inner Synchronizer, which refreshes its tileset rows. The download
 * methods (queue, pause, cancel, download) move a map's download state in the database, and
 * queueDownload also enqueues a unique WorkManager job. Detail-level info is cached in memory
 * after its first API fetch and supplies the zoom extents used for size estimates and tileset
 * syncing.
 */
package com.galrotra.data.offline.impl

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.galrotra.data.offline.impl.workers.OneTimeWorkRequest
import com.galrotra.data.offline.impl.workers.workName
import dagger.hilt.android.qualifiers.ApplicationContext
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.common.geometry.decodePolyline
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.core.measurement.time.withMillisPrecision
import com.galrotra.core.network.ConnectionException
import com.galrotra.data.offline.MaxDownloadsException
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.TileRepository
import com.galrotra.data.offline.TilesetDownloadSpec
import com.galrotra.data.offline.TilesetZoomExtent
import com.galrotra.data.offline.impl.api.OfflineMapApi
import com.galrotra.data.offline.impl.api.OfflineMapApiModel
import com.galrotra.data.offline.impl.api.TilesetZoomLevelResponse
import com.galrotra.data.offline.impl.db.OfflineMapDao
import com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel
import com.galrotra.data.offline.impl.db.OfflineMapTilesetDao
import com.galrotra.data.offline.impl.db.OfflineMapTilesetDatabaseModel
import com.galrotra.galrotra.utils.getVertical
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.toPolyline
import java.util.Optional
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import retrofit2.Call
import retrofit2.HttpException
import com.galrotra.core.network.ApiException
import com.galrotra.data.offline.impl.forceOfflineMapToUpdateAvailableState as forceUpdateAvailableState
import com.galrotra.data.offline.impl.getEstimatedOfflineMapDownloadSize as estimateDownloadSize

/**
 * The user's offline maps, kept in the offline-map database ([offlineMapDao], [offlineMapTilesetDao])
 * and synced with the offline maps API. The API and the tile store are optional bindings: where the
 * build has none, the members that need them fail with [ConnectionException], and the rest work on
 * the database alone.
 */
@Singleton
internal class DefaultOfflineMapRepository @Inject constructor(
    internal val offlineMapDao: OfflineMapDao,
    private val offlineMapTilesetDao: OfflineMapTilesetDao,
    private val userSubscriptionProvider: UserSubscriptionProvider,
    private val offlineMapApi: Optional<OfflineMapApi>,
    private val optionalTileRepository: Optional<TileRepository>,
    @ApplicationContext private val appContext: Context? = null,
) : OfflineMapRepository {

    /** Whether a user is on the basic subscription, which allows one download at a time. */
    interface UserSubscriptionProvider {
        /**
         * Emits whether the user is on the basic plan; getMaxDownloadsFlow turns true into a limit
         * of 1 and false into Int.MAX_VALUE.
         */
        fun userHasBasicSubscriptionFlow(userId: String): Flow<Boolean>
    }

    /**
     * Every timestamp this class writes comes from here and is truncated with withMillisPrecision,
     * so stored instants compare consistently in sync's updatedAt/syncedAt check.
     */
    internal val clock: Clock = Clock.System

    /**
     * Resolved on each access and throws ConnectionException when no tile store is bound, so paths
     * that can run without one (sync's remote-delete branch, deleteOfflineMapDownload) check
     * optionalTileRepository.isPresent first.
     */
    internal val tileRepository: TileRepository
        get() = optionalTileRepository.orElseThrow { ConnectionException("No tile store is available") }

    /** Estimated download sizes by polyline and zoom extents. */
    internal val downloadSizeEstimateCache = LruCache<String, Bytes>(DOWNLOAD_SIZE_CACHE_ENTRIES)

    /**
     * Filled by both detail-level fetch methods and never emptied here; the concurrent map lets
     * callers on different threads read and fill it without extra locking.
     */
    private val detailLevels = ConcurrentHashMap<OfflineMap.DetailLevel, OfflineMap.DetailLevel.MapDetailInfo>()
    /**
     * True only while sync runs; the finally block resets it even when sync throws.
     */
    private val isSyncing = MutableStateFlow(false)
    /**
     * replay = 1 lets a collector that subscribes after mapCreationPolygon still receive the
     * latest polygon.
     */
    private val createGeometry = MutableSharedFlow<ONXPolygon>(replay = 1)
    /**
     * The one-slot buffer lets cameraMoveStarted's tryEmit succeed while a collector is still
     * handling the previous event; with no collectors, the event is dropped.
     */
    private val cameraMoveStartedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Starts false; the setter uses postValue, so it may be called off the main thread and
     * observers see the value later.
     */
    private val isDownloadOnCellular = MutableLiveData(false)

    /**
     * Called before any database write in sync and createOfflineMap, so without an API binding
     * those fail with ConnectionException and leave stored rows unchanged.
     */
    private fun api(): OfflineMapApi =
        offlineMapApi.orElseThrow { ConnectionException("No offline maps service is available") }

    /**
     * The remote list is fetched before anything local changes, so a failed fetch leaves the
     * database as it was; failures later in the loop leave the earlier rows already reconciled.
     */
    override suspend fun sync(userId: String) {
        val api = api()
        isSyncing.value = true
        try {
            // Keyed by map id; if the server returned the same id twice, the later entry is kept.
            val remote = api.getOfflineMaps().await().associateBy { it.id }
            val local = offlineMapDao.getOfflineMapsFlow(userId).first()
            // Kept so that, after the loop, maps present only on the server can be found and
            // inserted.
            val localIds = local.map { it.id }.toSet()
            for (model in local) {
                val remoteModel = remote[model.id]
                // Branches are tried in order and the first match wins. For example, a row that is
                // both soft-deleted and edited locally only goes through the delete branch.
                when {
                    // Local soft delete: the server copy is deleted only if it still exists, then
                    // the row is removed for good.
                    model.deletedAt != null -> {
                        if (remoteModel != null) api.deleteOfflineMap(model.id).await()
                        offlineMapDao.deleteOfflineMap(model.id, userId)
                    }
                    // The row was synced once but the server no longer has it, so it was deleted
                    // elsewhere; its tiles are removed when a tile store is bound, then the row.
                    remoteModel == null && model.syncedAt != null -> {
                        if (optionalTileRepository.isPresent) tileRepository.deleteOfflineMapTiles(model.id)
                        offlineMapDao.deleteOfflineMap(model.id, userId)
                    }
                    // The row was never synced and the server lacks it, so it is a new local map:
                    // create it remotely, then stamp syncedAt.
                    remoteModel == null -> {
                        api.createOfflineMap(model.toApiModel()).await()
                        offlineMapDao.updateOfflineMapSyncedAt(model.id, userId, clock.now().withMillisPrecision())
                    }
                    // Local edit newer than the last sync, pushed to the server. For example,
                    // updatedAt 10:05 with syncedAt 10:00 is pushed; if both are 10:05, the else
                    // branch applies and the remote fields overwrite the row.
                    model.updatedAt != null && (model.syncedAt == null || model.updatedAt > model.syncedAt) -> {
                        api.updateOfflineMap(model.id, model.toApiModel()).await()
                        offlineMapDao.updateOfflineMapSyncedAt(model.id, userId, clock.now().withMillisPrecision())
                    }
                    else -> {
                        // An update, not an insert: replacing the row would cascade to its tilesets.
                        offlineMapDao.updateOfflineMap(
                            model.copy(
                                version = remoteModel.version,
                                name = remoteModel.name,
                                notes = remoteModel.notes,
                                polyline = remoteModel.polyline,
                                detailLevel = remoteModel.detailLevel,
                                updatedAt = remoteModel.updatedAt,
                                syncedAt = clock.now().withMillisPrecision(),
                            ),
                        )
                    }
                }
            }
            // Remote-only maps start as AVAILABLE with nothing downloaded; estimating their size
            // needs the detail-level info and the tile store, so this step throws
            // ConnectionException when either binding is missing.
            remote.values.filter { it.id !in localIds }.forEach { apiModel ->
                offlineMapDao.insertOfflineMap(
                    OfflineMapDatabaseModel(
                        id = apiModel.id,
                        userId = userId,
                        version = apiModel.version,
                        name = apiModel.name,
                        notes = apiModel.notes,
                        polyline = apiModel.polyline,
                        detailLevel = apiModel.detailLevel,
                        downloadState = OfflineMap.Download.State.AVAILABLE,
                        downloadCurrentSize = Bytes.ZERO,
                        downloadTotalSize = getEstimatedTilesetSize(
                            apiModel.polyline, getDownloadableTilesetZoomExtents(apiModel.detailLevel),
                        ),
                        createdAt = apiModel.createdAt,
                        updatedAt = apiModel.updatedAt,
                        deletedAt = null,
                        syncedAt = clock.now().withMillisPrecision(),
                    ),
                )
            }
            // Reads a fresh snapshot after the writes above, so newly inserted maps are included;
            // soft-deleted maps and downloads that are queued, running or paused are skipped so
            // their tileset rows are not rewritten mid-download.
            val synchronizer = Synchronizer(userId)
            offlineMapDao.getOfflineMapsAndTilesetsFlow(userId).first()
                .filter { it.offlineMap.deletedAt == null && it.offlineMap.downloadState.isStable() }
                .forEach { synchronizer.syncTilesetsForModel(it, getDownloadableTilesetZoomExtents(it.offlineMap.detailLevel)) }
        } finally {
            isSyncing.value = false
        }
    }

    /**
     * A one-shot read of the flow, so soft-deleted maps are excluded.
     */
    override suspend fun getOfflineMaps(userId: String): List<OfflineMap> = getOfflineMapsFlow(userId).first()

    /**
     * Null when the map is missing or soft-deleted.
     */
    override suspend fun getOfflineMap(offlineMapId: UUID, userId: String): OfflineMap? =
        getOfflineMapFlow(offlineMapId, userId).first()

    /**
     * The size estimate and the remote create both happen before the insert, so if either fails
     * nothing is stored locally.
     */
    override suspend fun createOfflineMap(
        userId: String,
        name: String,
        notes: String,
        polyline: String,
        detailLevel: OfflineMap.DetailLevel,
    ): OfflineMap {
        // One truncated instant for createdAt, updatedAt and syncedAt, so the next sync sees
        // updatedAt not after syncedAt and does not push the map again.
        val now = clock.now().withMillisPrecision()
        val model = OfflineMapDatabaseModel(
            id = UUID.randomUUID(),
            userId = userId,
            version = 1,
            name = name,
            notes = notes,
            polyline = polyline,
            detailLevel = detailLevel,
            downloadState = OfflineMap.Download.State.AVAILABLE,
            downloadCurrentSize = Bytes.ZERO,
            downloadTotalSize = getEstimatedTilesetSize(polyline, getDownloadableTilesetZoomExtents(detailLevel)),
            createdAt = now,
            updatedAt = now,
            deletedAt = null,
            syncedAt = null,
        )
        api().createOfflineMap(model.toApiModel()).await()
        // Stored as already synced, because the server accepted it on the line above.
        offlineMapDao.insertOfflineMap(model.copy(syncedAt = now))
        // Read back through the same mapping the flows use, so the result matches what observers
        // see; checkNotNull throws if the row cannot be read.
        return checkNotNull(getOfflineMap(model.id, userId))
    }

    /**
     * The local write comes first. If the push then fails, the exception propagates but the edit
     * stays with updatedAt after syncedAt, and sync's update branch pushes it later.
     */
    override suspend fun updateOfflineMap(offlineMap: OfflineMap): OfflineMap {
        val existing = offlineMapDao.getOfflineMapFlow(offlineMap.id, offlineMap.userId).first()
            ?: throw NoSuchElementException("No offline map ${offlineMap.id}")
        // Only the user-editable fields and updatedAt change; version, download state and sizes
        // are kept. The polygon is re-encoded as a polyline for storage.
        val updated = existing.copy(
            name = offlineMap.name,
            notes = offlineMap.notes,
            polyline = offlineMap.polygon.toPolyline(),
            detailLevel = offlineMap.detailLevel,
            updatedAt = clock.now().withMillisPrecision(),
        )
        offlineMapDao.updateOfflineMap(updated)
        // Without an API binding, the edit stays local until a build with the API runs sync.
        if (offlineMapApi.isPresent) {
            api().updateOfflineMap(updated.id, updated.toApiModel()).await()
            offlineMapDao.updateOfflineMapSyncedAt(updated.id, updated.userId, clock.now().withMillisPrecision())
        }
        return checkNotNull(getOfflineMap(offlineMap.id, offlineMap.userId))
    }

    /**
     * A cold flow, so nothing runs until it is collected. stored() reads the map with its tilesets
     * each time and throws NoSuchElementException when the map is gone.
     */
    override fun downloadOfflineMap(offlineMapId: UUID, userId: String): Flow<Float> = flow {
        suspend fun stored() = offlineMapDao.getOfflineMapsAndTilesetsFlow(userId).first()
            .firstOrNull { it.offlineMap.id == offlineMapId }
            ?: throw NoSuchElementException("No offline map $offlineMapId")
        // The map's tilesets are brought in line with the tile store (versions, sizes) before their tiles are fetched.
        stored().let { Synchronizer(userId).syncTilesetsForModel(it, getDownloadableTilesetZoomExtents(it.offlineMap.detailLevel)) }
        // Read again after the tileset sync, so the loop uses the updated tileset rows and sizes.
        val model = stored()
        val map = model.offlineMap
        // The larger of the tilesets' total sizes and the map's stored estimate. For example,
        // tilesets of 80 and 30 MB against an estimate of 100 MB give 110 MB.
        val totalSize = model.tilesets.sumOf { it.totalSize.b }.coerceAtLeast(map.downloadTotalSize.b)
        // Bytes of the tilesets already finished; progress within the current tileset is added on
        // top of this for each event.
        var downloaded = 0L
        offlineMapDao.updateOfflineMapDownload(offlineMapId, userId, OfflineMap.Download.State.DOWNLOADING)
        try {
            for (tileset in model.tilesets) {
                // Each progress event updates the tileset row, writes the map's running byte count
                // and emits a fraction. For example, 50 MB finished plus 25 MB of the current
                // tileset, over 100 MB, emits 0.75.
                tileRepository.downloadOfflineMapTileset(tileset.toTileset(), map.polyline).collect { progress ->
                    offlineMapTilesetDao.upsertOfflineMapTileset(progress.toDatabaseModel())
                    val current = downloaded + progress.downloadedSize.b
                    offlineMapDao.updateOfflineMapDownload(
                        offlineMapId, userId, OfflineMap.Download.State.DOWNLOADING, Bytes(current),
                    )
                    // A total of zero or less emits 0 instead of dividing by zero, and the clamp
                    // keeps estimates that undershoot from going past 1.
                    emit(if (totalSize <= 0L) 0f else (current.toFloat() / totalSize).coerceIn(0f, 1f))
                }
                // After a tileset finishes, its final downloaded size is read back from the
                // database and added, or 0 if the row is missing.
                downloaded += offlineMapTilesetDao.getOfflineMapTilesets(offlineMapId, userId)
                    .firstOrNull { it.name == tileset.name }?.downloadedSize?.b ?: 0L
            }
            // The total size stored is never below the bytes actually downloaded.
            offlineMapDao.updateOfflineMapDownload(
                offlineMapId, userId, OfflineMap.Download.State.DOWNLOADED, Bytes(downloaded), Bytes(maxOf(downloaded, totalSize)),
            )
            // Collectors always see a final 1 on success, even when rounding or a zero total kept
            // earlier values lower.
            emit(1f)
        } catch (e: Exception) {
            // Any exception, including coroutine cancellation, records the failure with only the
            // completed-tileset byte count before rethrowing it.
            markDownloadFailed(offlineMapId, userId, kotlin.jvm.internal.Ref.LongRef().apply { element = downloaded })
            throw e
        }
    }

    /**
     * Only a queued, running or paused download is cancelled; a missing map or any other state is
     * left alone without error.
     */
    override suspend fun cancelDownload(offlineMapId: UUID, userId: String) {
        val map = offlineMapDao.getOfflineMapFlow(offlineMapId, userId).first() ?: return
        if (map.downloadState == OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD ||
            map.downloadState == OfflineMap.Download.State.DOWNLOADING ||
            map.downloadState == OfflineMap.Download.State.PAUSED
        ) {
            // Cancelling removes the tiles fetched so far and returns the map to AVAILABLE.
            deleteOfflineMapDownload(offlineMapId, userId)
        }
    }

    /**
     * The map row stays. Its tiles are removed when a tile store is bound, its tileset download
     * progress is cleared, and it is reset to AVAILABLE with zero bytes.
     */
    override suspend fun deleteOfflineMapDownload(offlineMapId: UUID, userId: String) {
        if (optionalTileRepository.isPresent) tileRepository.deleteOfflineMapTiles(offlineMapId)
        offlineMapTilesetDao.clearTilesetDownloadStates(offlineMapId)
        offlineMapDao.updateOfflineMapDownload(offlineMapId, userId, OfflineMap.Download.State.AVAILABLE, Bytes.ZERO)
    }

    /**
     * Returns false when the map is missing or soft-deleted, or when its download already counts
     * toward the limit; throws MaxDownloadsException when the user is at the limit.
     */
    override suspend fun queueDownload(
        offlineMapId: UUID,
        userId: String,
        downloadType: OfflineMap.Download.Type,
        allowMeteredNetworks: Boolean,
        expedite: Boolean,
    ): Boolean {
        val maps = getOfflineMaps(userId)
        val map = maps.firstOrNull { it.id == offlineMapId } ?: return false
        if (map.download.countsTowardsLimit) return false
        // For example, a basic-plan user with one map downloading has active = 1 and max = 1, so
        // queueing a second map throws.
        val active = maps.count { it.download.countsTowardsLimit }
        val maxDownloads = getMaxDownloadsFlow(userId).first()
        if (active >= maxDownloads) throw MaxDownloadsException(maxDownloads)
        // True only when the DAO reports at least one updated row.
        val queued = offlineMapDao.updateOfflineMapDownload(
            offlineMapId, userId, OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD,
        ) > 0
        // The download worker runs the queued download once its network is there.
        if (queued && appContext != null) {
            // KEEP ignores this request if unique work with the same name is already pending or
            // running. Without a context the state still becomes queued, but no work is enqueued
            // here.
            WorkManager.getInstance(appContext).enqueueUniqueWork(
                workName(offlineMapId, userId), ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest(offlineMapId, userId, downloadType, allowMeteredNetworks, expedite),
            )
        }
        return queued
    }

    /**
     * Only a queued or running download can be paused; every other state, and a missing map, is
     * left unchanged.
     */
    override suspend fun pauseDownload(offlineMapId: UUID, userId: String) {
        val map = offlineMapDao.getOfflineMapFlow(offlineMapId, userId).first() ?: return
        if (map.downloadState == OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD ||
            map.downloadState == OfflineMap.Download.State.DOWNLOADING
        ) {
            offlineMapDao.updateOfflineMapDownload(offlineMapId, userId, OfflineMap.Download.State.PAUSED)
        }
    }

    /**
     * The import alias gives the top-level estimator a name no member uses, so this call cannot
     * resolve to this override itself.
     */
    override suspend fun getEstimatedOfflineMapDownloadSize(mapPolygon: ONXPolygon, detailLevel: OfflineMap.DetailLevel): Bytes =
        estimateDownloadSize(mapPolygon, detailLevel)

    override suspend fun getAvailableStorageSpace(): Bytes {
        // Free space on the data partition that is usable by the app, read from StatFs.
        val stat = android.os.StatFs(android.os.Environment.getDataDirectory().path)
        return Bytes(stat.availableBytes)
    }

    /**
     * Returns false when the map is missing or already soft-deleted. The download is removed and
     * the row soft-deleted first, so it disappears from the flows right away.
     */
    override suspend fun deleteOfflineMap(offlineMapId: UUID, userId: String): Boolean {
        val map = offlineMapDao.getOfflineMapFlow(offlineMapId, userId).first()
        if (map == null || map.deletedAt != null) return false
        deleteOfflineMapDownload(offlineMapId, userId)
        offlineMapDao.updateOfflineMapDeletedAt(offlineMapId, userId, clock.now().withMillisPrecision())
        // A map that was never synced, or a build without the API, keeps the soft-deleted row;
        // sync's delete branch removes it later, and it does the same if this remote delete
        // throws.
        if (offlineMapApi.isPresent && map.syncedAt != null) {
            api().deleteOfflineMap(offlineMapId).await()
            offlineMapDao.deleteOfflineMap(offlineMapId, userId)
        }
        return true
    }

    /**
     * Goes through the import alias for the same reason as getEstimatedOfflineMapDownloadSize: a
     * call by the plain name would resolve to this member.
     */
    override suspend fun forceOfflineMapToUpdateAvailableState(offlineMapId: UUID, userId: String) =
        forceUpdateAvailableState(offlineMapId, userId)

    override suspend fun cancelPeriodicDownloadUpdateChecks() {
        // Only clears the stored setting; no job is cancelled here.
        periodicUpdateChecks = null
    }

    override suspend fun schedulePeriodicDownloadUpdateChecks(userId: String, allowMeteredNetworks: Boolean) {
        // Only records the user and the metered-network choice in periodicUpdateChecks.
        periodicUpdateChecks = userId to allowMeteredNetworks
    }

    /** The user (and metered-network choice) whose maps are checked for updates; null when off. */
    @Volatile
    internal var periodicUpdateChecks: Pair<String, Boolean>? = null
        private set

    override suspend fun queueDownloadUpdates(
        userId: String,
        automatic: Boolean,
        allowMeteredNetworks: Boolean,
        expedite: Boolean,
    ) {
        // Automatic checks and user requests are queued with different download types.
        val type = if (automatic) OfflineMap.Download.Type.AUTOMATIC_UPDATE else OfflineMap.Download.Type.MANUAL_UPDATE
        getOfflineMaps(userId)
            .filter {
                // Only maps marked as needing an update are queued; each goes through
                // queueDownload, so a MaxDownloadsException for one map stops the remaining ones.
                it.download.state == OfflineMap.Download.State.UPDATE_AVAILABLE ||
                    it.download.state == OfflineMap.Download.State.UPDATE_REQUIRED
            }
            .forEach { queueDownload(it.id, userId, type, allowMeteredNetworks, expedite) }
    }

    /** Basic users may have one download at a time; others have no limit. */
    override fun getMaxDownloadsFlow(userId: String): Flow<Int> =
        userSubscriptionProvider.userHasBasicSubscriptionFlow(userId).map { if (it) 1 else Int.MAX_VALUE }

    /**
     * Soft-deleted rows are hidden, and each map is built together with its own tileset rows.
     */
    override fun getOfflineMapsFlow(userId: String): Flow<List<OfflineMap>> =
        offlineMapDao.getOfflineMapsAndTilesetsFlow(userId).map { models ->
            models.filter { it.offlineMap.deletedAt == null }
                .map { it.offlineMap.toOfflineMap(it.tilesets) }
        }

    /**
     * Null while the map is absent or soft-deleted, and it changes again when the row changes.
     */
    override fun getOfflineMapFlow(offlineMapId: UUID, userId: String): Flow<OfflineMap?> =
        getOfflineMapsFlow(userId).map { maps -> maps.firstOrNull { it.id == offlineMapId } }

    @Deprecated("Deprecated")
    override suspend fun fetchOldestUpdateTimeForMap(map: OfflineMap): Instant =
        offlineMapTilesetDao.getOldestUpdateTime(map.id) ?: map.updatedAt ?: map.createdAt

    @Deprecated("Deprecated")
    override fun mapCreationPolygon(polygon: ONXPolygon) {
        // The polygon becomes the replayed value for later collectors of
        // getOfflineMapCreateGeometry.
        createGeometry.tryEmit(polygon)
    }

    override fun getOfflineMapCreateGeometry(): SharedFlow<ONXPolygon> = createGeometry.asSharedFlow()

    @Deprecated("Deprecated")
    override suspend fun fetchAllOfflineMapDetailLevels(): List<OfflineMap.DetailLevel.MapDetailInfo> {
        // Fetches the full list only while some level is still uncached; once every enum entry is
        // cached, no API call is made.
        if (detailLevels.size < OfflineMap.DetailLevel.entries.size) {
            api().getAllOfflineMapDetailLevels(getVertical().toString().lowercase()).forEach { response ->
                val level = OfflineMap.DetailLevel.valueOf(response.detailLevel.uppercase())
                detailLevels[level] = mapDetailInfo(level, response.maxAreaKMs, response.tilesets)
            }
        }
        // Results follow the enum's order, and levels the API did not return are skipped.
        return OfflineMap.DetailLevel.entries.mapNotNull { detailLevels[it] }
    }

    @Deprecated("Deprecated")
    override suspend fun fetchOfflineMapDetailLevel(detailLevel: OfflineMap.DetailLevel): OfflineMap.DetailLevel.MapDetailInfo? {
        // A cached level returns without a network call; otherwise one level is fetched and
        // cached.
        detailLevels[detailLevel]?.let { return it }
        val response = api().getOfflineMapDetailLevel(detailLevel.name.lowercase(), getVertical().toString().lowercase()).await()
        return mapDetailInfo(detailLevel, response.maxAreaKms, response.tilesets).also { detailLevels[detailLevel] = it }
    }

    /**
     * Read-only view, so only sync can change the value.
     */
    override fun isSyncingFlow(): StateFlow<Boolean> = isSyncing.asStateFlow()

    @Deprecated("Deprecated")
    override fun cameraMoveStarted() {
        // Fire-and-forget: if the buffer is full the event is dropped rather than suspending the
        // caller.
        cameraMoveStartedEvents.tryEmit(Unit)
    }

    /**
     * Read-only view of the camera-move events emitted by cameraMoveStarted.
     */
    override fun getCameraMoveStarted(): SharedFlow<Unit> = cameraMoveStartedEvents.asSharedFlow()

    @Deprecated("Deprecated")
    override fun setIsDownloadOnCellular(isDownloadOnCellular: Boolean) {
        // Posted rather than set, so observers on the main thread receive it asynchronously.
        this.isDownloadOnCellular.postValue(isDownloadOnCellular)
    }

    @Deprecated("Deprecated")
    override fun getIsDownloadOnCelluar(): LiveData<Boolean> = isDownloadOnCellular

    /** The tilesets, with their zoom ranges, that a map of [detailLevel] downloads. */
    @Suppress("DEPRECATION")
    internal suspend fun getDownloadableTilesetZoomExtents(detailLevel: OfflineMap.DetailLevel): List<TilesetZoomExtent> =
        fetchOfflineMapDetailLevel(detailLevel)?.tilesetZoomExtents
            ?: error("Unable to find tileset zoom extents for $detailLevel")

    /** The tile store's estimate of the size of [zoomExtents] over [polyline]. */
    internal suspend fun getEstimatedTilesetSize(polyline: String, zoomExtents: List<TilesetZoomExtent>): Bytes =
        Bytes(
            tileRepository.checkOfflineMapTilesetDownloadAvailability(
                polyline,
                zoomExtents.map { TilesetDownloadSpec(it.name, it.zMin, it.zMax) },
            ).sumOf { it.estimatedSize.toBytes().b },
        )

    /**
     * Brings one user's tileset rows in line with the zoom extents of each map's detail level and
     * the versions the tile store has, marking maps whose downloaded tilesets have newer versions.
     */
    inner class Synchronizer(private val userId: String) {
        // Steps: drop rows for tilesets no longer in the detail level, ask the tile store about
        // the rest, update each row while keeping its download progress, then flag a downloaded
        // map if any tileset has an update.
        suspend fun syncTilesets(
            offlineMapId: UUID,
            polyline: String,
            existingTilesets: List<OfflineMapTilesetDatabaseModel>,
            tilesetZoomExtents: List<TilesetZoomExtent>,
        ) {
            // Keyed by tileset name; if names repeat, the later row wins.
            val byName = existingTilesets.associateBy { it.name }
            // A tileset whose name is absent from the detail level's extents has its row deleted.
            existingTilesets.filter { tileset -> tilesetZoomExtents.none { it.name == tileset.name } }
                .forEach { offlineMapTilesetDao.deleteOfflineMapTileset(it) }
            val availability = tileRepository.checkOfflineMapTilesetDownloadAvailability(
                polyline,
                tilesetZoomExtents.map {
                    // Passing the stored version and update time lets the tile store report
                    // whether a newer version exists; tilesets without a row pass null.
                    TilesetDownloadSpec(it.name, it.zMin, it.zMax, byName[it.name]?.currentVersion, byName[it.name]?.updatedAt)
                },
            )
            // currentVersion, downloaded size and count, cursor and updatedAt come from the
            // existing row, while the update version and size estimates come from the tile store.
            for (available in availability) {
                val existing = byName[available.spec.name]
                offlineMapTilesetDao.upsertOfflineMapTileset(
                    OfflineMapTilesetDatabaseModel(
                        offlineMapId = offlineMapId,
                        name = available.spec.name,
                        currentVersion = existing?.currentVersion,
                        updateVersion = available.updateVersion,
                        zMin = available.spec.zMin,
                        zMax = available.spec.zMax,
                        downloadedSize = existing?.downloadedSize ?: Bytes.ZERO,
                        totalSize = available.estimatedSize.toBytes(),
                        downloadedTileCount = existing?.downloadedTileCount ?: 0,
                        totalTileCount = available.estimatedTileCount,
                        downloadCursor = existing?.downloadCursor,
                        updatedAt = existing?.updatedAt,
                    ),
                )
            }
            val map = offlineMapDao.getOfflineMapFlow(offlineMapId, userId).first()
            // Only a fully downloaded map is moved to the update-available state; maps in any
            // other state keep their download state.
            if (map?.downloadState == OfflineMap.Download.State.DOWNLOADED && availability.any { it.isUpdate }) {
                forceUpdateAvailableState(offlineMapId, userId)
            }
        }
    }

    /**
     * The API's area limit is in square kilometres, and each tileset response becomes a named zoom
     * range.
     */
    private fun mapDetailInfo(
        level: OfflineMap.DetailLevel,
        maxAreaKms: Float,
        tilesets: List<TilesetZoomLevelResponse>,
    ) = OfflineMap.DetailLevel.MapDetailInfo(
        detailLevel = level,
        maxArea = SquareArea(maxAreaKms, AreaUnit.SQUARE_KILOMETER),
        tilesetZoomExtents = tilesets.map { TilesetZoomExtent(name = it.tileset, zMax = it.zMax, zMin = it.zMin) },
    )

    /**
     * Null notes are sent as an empty string, and a missing updatedAt is sent as createdAt.
     */
    private fun OfflineMapDatabaseModel.toApiModel() = OfflineMapApiModel(
        id = id,
        version = version,
        name = name,
        notes = notes.orEmpty(),
        polyline = polyline,
        detailLevel = detailLevel,
        createdAt = createdAt,
        updatedAt = updatedAt ?: createdAt,
    )

    /**
     * A closed polyline repeats its first point at the end; that point is dropped. For example, A,
     * B, C, A becomes A, B, C, while a single point stays as it is.
     */
    private fun OfflineMapDatabaseModel.toOfflineMap(tilesets: List<OfflineMapTilesetDatabaseModel>) = OfflineMap(
        id = id,
        userId = userId,
        version = version,
        name = name,
        notes = notes,
        polygon = ONXPolygon(polyline.decodePolyline().points.let { if (it.size > 1 && it.first() == it.last()) it.dropLast(1) else it }),
        detailLevel = detailLevel,
        download = OfflineMap.Download(downloadState, downloadCurrentSize, downloadTotalSize),
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        tilesets = tilesets.map { it.toTileset() },
    )

    /**
     * Positional arguments: the order must match the Tileset constructor's parameters, and it is
     * the same as in toDatabaseModel so the two conversions round-trip.
     */
    private fun OfflineMapTilesetDatabaseModel.toTileset() = OfflineMap.Tileset(
        offlineMapId, name, currentVersion, updateVersion, zMin, zMax, downloadedSize, totalSize,
        downloadedTileCount, totalTileCount, downloadCursor, updatedAt,
    )

    /**
     * Same argument order as toTileset, so a tileset read from the database and written back keeps
     * every field in place.
     */
    private fun OfflineMap.Tileset.toDatabaseModel() = OfflineMapTilesetDatabaseModel(
        offlineMapId, name, currentVersion, updateVersion, zMin, zMax, downloadedSize, totalSize,
        downloadedTileCount, totalTileCount, downloadCursor, updatedAt,
    )

    private companion object {
        // Number of size estimates kept before the least recently used one is evicted.
        const val DOWNLOAD_SIZE_CACHE_ENTRIES = 32
    }
}

/** A download that is not moving (not queued, downloading or paused) can be synced safely. */
internal fun OfflineMap.Download.State.isStable(): Boolean =
    this != OfflineMap.Download.State.QUEUED_FOR_DOWNLOAD &&
        this != OfflineMap.Download.State.DOWNLOADING &&
        this != OfflineMap.Download.State.PAUSED

/** Runs a Retrofit call, as the offline maps API's calls are made. */
internal suspend fun <T : Any> Call<T>.await(): T = kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // The call runs asynchronously; cancelling the coroutine cancels the HTTP call through the
    // handler registered above.
    enqueue(object : retrofit2.Callback<T> {
        override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
            // A successful response with no body resumes with Unit, which suits Unit-typed calls.
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                continuation.resumeWith(Result.success(response.body() ?: Unit as T))
            } else {
                // Non-2xx responses become ApiException wrapping Retrofit's HttpException.
                continuation.resumeWith(Result.failure(ApiException(HttpException(response))))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Network I/O failures become ConnectionException; any other failure becomes
            // ApiException.
            continuation.resumeWith(Result.failure(if (t is java.io.IOException) ConnectionException(t) else ApiException(t)))
        }
    })
}
