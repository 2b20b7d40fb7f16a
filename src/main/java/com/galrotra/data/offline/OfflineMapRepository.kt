package com.galrotra.data.offline

import androidx.lifecycle.LiveData
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.geometry.ONXPolygon
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant

internal interface OfflineMapRepository {
    /**
     * Syncs the user's offline maps
     *
     * @param userId ID for the user
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun sync(userId: String)

    /**
     * Returns a list of [OfflineMap]s
     *
     * @param userId ID for the user
     * @return list of [OfflineMap]s
     */
    suspend fun getOfflineMaps(userId: String): List<OfflineMap>

    /**
     * Returns a [OfflineMap] given an [OfflineMap.id]
     *
     * @param offlineMapId
     * @param userId
     * @return [OfflineMap] corresponding to [OfflineMap.id]
     */
    suspend fun getOfflineMap(offlineMapId: UUID, userId: String): OfflineMap?

    /**
     * Creates an [OfflineMap]
     *
     * @param userId
     * @param name
     * @param notes
     * @param polyline
     * @param detailLevel
     * @return a complete [OfflineMap]
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun createOfflineMap(userId: String, name: String, notes: String, polyline: String, detailLevel: OfflineMap.DetailLevel): OfflineMap

    /**
     * Updates an [OfflineMap]
     *
     * @param offlineMap
     * @return an [OfflineMap] reflecting updates
     */
    @Throws(ApiException::class, NoSuchElementException::class)
    suspend fun updateOfflineMap(offlineMap: OfflineMap): OfflineMap

    /**
     * Downloads an [OfflineMap]
     *
     * @param offlineMapId ID of the offline map to download
     * @param userId ID for the user
     */
    fun downloadOfflineMap(offlineMapId: UUID, userId: String): Flow<Float>

    /**
     * Cancels an [OfflineMap]'s download
     *
     * @param offlineMapId ID of the offline map to cancel
     * @param userId ID for the user
     */
    suspend fun cancelDownload(offlineMapId: UUID, userId: String)

    /**
     * Deletes an [OfflineMap]'s downloaded files
     *
     * @param offlineMapId ID of the offline map to delete the download of
     * @param userId ID for the user
     */
    suspend fun deleteOfflineMapDownload(offlineMapId: UUID, userId: String)

    /**
     * Queues a download from a type with specified detail
     *
     * Returns whether an offline map was added to the download queue
     *
     * @param offlineMapId ID of the offline map to download
     * @param userId ID for the user to check the max downloads
     * @param downloadType type of download (full or update)
     * @param allowMeteredNetworks if download should still occur if on a metered network
     * @param expedite whether the download should be expedited
     * @return whether an offline map was added to the download queue
     */
    suspend fun queueDownload(
        offlineMapId: UUID,
        userId: String,
        downloadType: OfflineMap.Download.Type,
        allowMeteredNetworks: Boolean,
        expedite: Boolean
    ): Boolean

    /**
     * Pauses an in-progress [OfflineMap] download
     *
     * @param offlineMapId
     * @param userId
     */
    suspend fun pauseDownload(offlineMapId: UUID, userId: String)

    /**
     * Gets the estimated download size of an offline map covering [mapPolygon] at [detailLevel].
     *
     * @param mapPolygon area of the offline map
     * @param detailLevel detail level of the offline map
     * @return An estimated amount of [Bytes]
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun getEstimatedOfflineMapDownloadSize(mapPolygon: ONXPolygon, detailLevel: OfflineMap.DetailLevel): Bytes

    /**
     * Gets the amount of tile storage space currently available to offline maps.
     */
    suspend fun getAvailableStorageSpace(): Bytes

    /**
     * Deletes an [OfflineMap]
     *
     * Returns whether the offline map was deleted, or false if it was already deleted.
     *
     * @param offlineMapId ID of the offline map to delete
     * @param userId ID for the user
     * @return whether the offline map was deleted, or false if it was already deleted.
     */
    @Throws(ApiException::class)
    suspend fun deleteOfflineMap(offlineMapId: UUID, userId: String): Boolean

    /**
     * Update the [OfflineMap] to have its updateAvailable set to true if there are updateVersions available.
     *
     * @param offlineMapId ID of the offline map to potentially update
     * @param userId ID of the user to use in finding the offline map
     */
    @Throws(NoSuchElementException::class)
    suspend fun forceOfflineMapToUpdateAvailableState(offlineMapId: UUID, userId: String)

    /**
     * Cancel downloading updates to all maps
     */
    suspend fun cancelPeriodicDownloadUpdateChecks()

    /**
     * Schedule periodic checks for updates to all maps
     */
    suspend fun schedulePeriodicDownloadUpdateChecks(userId: String, allowMeteredNetworks: Boolean)

    /**
     * Queue downloading updates to all maps
     */
    suspend fun queueDownloadUpdates(
        userId: String,
        automatic: Boolean,
        allowMeteredNetworks: Boolean,
        expedite: Boolean
    )

    /**
     * The maximum number of active downloads (either full or offline map updates) that a user can
     * have enqueued (including those in-progress).
     */
    fun getMaxDownloadsFlow(userId: String): Flow<Int>

    /**
     * Get all of the offline maps as a flow, with the latest
     * information available.
     */
    fun getOfflineMapsFlow(userId: String): Flow<List<OfflineMap>>

    /**
     * Get the offline map as a flow, with the latest
     * information available.
     */
    fun getOfflineMapFlow(offlineMapId: UUID, userId: String): Flow<OfflineMap?>

    /**
     * Deprecated with no replacement named. Unlike most members here, it takes a whole OfflineMap
     * instead of an ID and a user ID.
     */
    @Deprecated("Deprecated")
    suspend fun fetchOldestUpdateTimeForMap(map: OfflineMap): Instant

    /**
     * Deprecated, non-suspending and returns nothing, so its effect can only be observed through
     * state the implementation keeps.
     */
    @Deprecated("Deprecated")
    fun mapCreationPolygon(polygon: ONXPolygon)
    /**
     * A SharedFlow, not a StateFlow: a subscriber has no guaranteed current value and sees earlier
     * emissions only if the implementation configures replay. Subscribe before emissions are
     * expected.
     */
    fun getOfflineMapCreateGeometry(): SharedFlow<ONXPolygon>

    /**
     * Get all of the DetailLevel and their MapDetailInfo
     */
    @Deprecated("Deprecated")
    suspend fun fetchAllOfflineMapDetailLevels(): List<OfflineMap.DetailLevel.MapDetailInfo>

    /**
     * Get the DetailLevel [OfflineMap.DetailLevel.MapDetailInfo]
     */
    @Deprecated("Deprecated")
    suspend fun fetchOfflineMapDetailLevel(detailLevel: OfflineMap.DetailLevel): OfflineMap.DetailLevel.MapDetailInfo?

    /**
     * Returns a Flow representing syncing actions, such as whether an offline map is being uploaded
     * to or downloaded from the remote API.
     */
    fun isSyncingFlow(): StateFlow<Boolean>

    /**
     * Deprecated, non-suspending signal with no arguments.
     */
    @Deprecated("Deprecated")
    fun cameraMoveStarted()
    /**
     * Emits Unit, so collectors learn only that an event happened, with no camera data. As a
     * SharedFlow, a late subscriber may miss earlier events unless replay is configured.
     */
    fun getCameraMoveStarted(): SharedFlow<Unit>

    /**
     * Deprecated, non-suspending setter for the cellular download flag.
     */
    @Deprecated("Deprecated")
    fun setIsDownloadOnCellular(isDownloadOnCellular: Boolean)
    /**
     * Deprecated. It returns LiveData, whose observers are called on the Android main thread,
     * unlike the Flow-based members here.
     */
    @Deprecated("Deprecated")
    fun getIsDownloadOnCelluar(): LiveData<Boolean>
}
