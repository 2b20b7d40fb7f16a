/*
 * Downloads ski tour snow zones for offline use. It fetches the zone's relations from the network,
 * turns the zone's geometry into a map polygon, and passes a map spec plus detail query specs to
 * the offline content repository. Failures that happen before that hand-off are kept in a per-zone
 * state flow in downloadErrors. The observe method combines these errors with the repository's own
 * progress, so watchers still see them. Starting a download clears the zone's stored error, and
 * removing a zone clears it and then drops it.
 */
package com.galrotra.data.snow.impl

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.apollo.executeThrowing
import com.galrotra.core.supergraph.RefreshPolicy
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.data.offline.offlinecontent.MapSpec
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.data.offline.offlinecontent.OfflineContentRepository
import com.galrotra.data.offline.offlinecontent.QuerySpec
import com.galrotra.data.snow.SnowRepository
import com.galrotra.data.snow.impl.mapper.toPolygon
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.SnowZoneRelationQueryByIdQuery
import com.galrotra.supergraph.type.SnowRouteFilter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

internal class DefaultSnowRepository(
    private val supergraphClient: SupergraphClient,
    private val offlineContentRepository: OfflineContentRepository
) : SnowRepository {

    /**
     * Keyed by zone id alone, so the same zone under different user ids shares one error flow;
     * getOrPut keeps concurrent callers on a single instance per id.
     */
    private val downloadErrors = ConcurrentHashMap<String, MutableStateFlow<OfflineContentProgress.Error?>>()

    override fun observeSnowZoneDownloadProgressFlow(
        id: String,
        userId: String
    ): Flow<OfflineContentProgress?> = combine(
        offlineContentRepository.observeContentDownloadProgressFlow(userId, id),
        getOrCreateErrorFlow(id)
    ) { progress, error ->
        if (progress != null) {
            // An error reported by the repository wins over the locally stored one; for example, a
            // stored Connection error is shown only if progress.error is null.
            progress.copy(error = progress.error ?: error)
        } else if (error != null) {
            // The repository has no progress, but a pre-download failure was recorded, so a
            // zero-progress value is built to carry that error to observers.
            OfflineContentProgress(savedQueryProgress = 0f, offlineMapProgress = 0f, downloadedMapSize = Bytes.ZERO, error = error)
        } else {
            null
        }
    }
        .distinctUntilChanged()

    override fun downloadSnowZoneFlow(
        id: String,
        userId: String
    ): Flow<OfflineContentProgress> = flow {
        // Clears any error from an earlier attempt, so a retry does not keep showing the old
        // failure to observers.
        getOrCreateErrorFlow(id).update { null }
        emit(OfflineContentProgress(savedQueryProgress = 0f, offlineMapProgress = 0f, downloadedMapSize = Bytes.ZERO))

        val snowZone =
            try {
                supergraphClient.query(SnowZoneRelationQueryByIdQuery(id))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .executeThrowing()
                    .snowZone
            } catch (e: Exception) {
                // Cancellation is rethrown so that stopping the collector ends the flow instead of
                // being reported as an Unexpected error.
                if (e is CancellationException) throw e
                val error = if (e is ConnectionException) {
                    OfflineContentProgress.Error.Connection(e)
                } else {
                    OfflineContentProgress.Error.Unexpected(e)
                }
                // The error is stored as well as emitted, because observers of the progress flow
                // may get no repository progress for a download that never started.
                getOrCreateErrorFlow(id).update { error }
                emit(OfflineContentProgress(savedQueryProgress = 0f, offlineMapProgress = 0f, downloadedMapSize = Bytes.ZERO, error = error))
                return@flow
            }
        // Ends up null if the zone is missing, has no geometry, or its geometry does not convert
        // to a polygon; each case is reported as NoGeometry.
        val geometry = snowZone
            ?.geometry
            ?.let { snowZone.geometry?.toONXGeometry() }
            ?.toPolygon()

        if (snowZone == null || geometry == null) {
            getOrCreateErrorFlow(id).update { OfflineContentProgress.Error.NoGeometry }
            emit(OfflineContentProgress(savedQueryProgress = 0f, offlineMapProgress = 0f, downloadedMapSize = Bytes.ZERO, error = OfflineContentProgress.Error.NoGeometry))
            return@flow
        }

        val mapSpec = MapSpec(
            name = snowZone.getMapName(),
            polygon = geometry
        )

        // From here on, the repository's progress values are forwarded unchanged, including any
        // error it reports.
        offlineContentRepository.downloadContent(
            userId = userId,
            contentId = id,
            contentType = "SKI_ZONE",
            offlineMapSpec = mapSpec,
            querySpecs = buildQuerySpecs(id, snowZone)
        )
            .collect { emit(it) }
    }

    private fun buildQuerySpecs(
        id: String,
        snowZone: SnowZoneRelationQueryByIdQuery.SnowZone
    ): Set<QuerySpec<*>> {
        // Every spec built below shares this one-day maximum age.
        val max24HoursMaxAge = 1.toDuration(DurationUnit.DAYS)
        val refreshPolicy = RefreshPolicy.MaxAge(max24HoursMaxAge)

        return buildSet {
            add(
                QuerySpec(
                    query = SkiTourZoneDetailsQueryByIdQuery(id),
                    refreshPolicy = refreshPolicy
                )
            )

            // Adds one route detail query per route, using the route id as the subject; a null
            // route list adds none.
            snowZone.routes?.forEach { route ->
                add(
                    QuerySpec(
                        query = SkiTourRouteDetailsQueryByIdQuery(
                            SnowRouteFilter(
                                id = Optional.presentIfNotNull(route.id)
                            )
                        ),
                        refreshPolicy = refreshPolicy,
                        subjectId = route.id
                    )
                )
            }

            // The region query is added only when the zone has a region with a non-null id.
            snowZone.region?.id?.let { regionId ->
                add(
                    QuerySpec(
                        query = SkiTourRegionDetailsQueryByIdQuery(regionId),
                        refreshPolicy = refreshPolicy,
                        subjectId = regionId
                    )
                )
            }
        }
    }

    private fun getOrCreateErrorFlow(
        contentId: String
    ): MutableStateFlow<OfflineContentProgress.Error?> = downloadErrors.getOrPut(contentId) {
        MutableStateFlow(null)
    }

    /**
     * Clears the stored error before dropping it, so collectors still holding the old flow see
     * null; a later getOrCreateErrorFlow call then starts a fresh flow.
     */
    override suspend fun removeSnowZone(
        id: String,
        userId: String
    ) {
        offlineContentRepository.removeContent(userId, id)
        getOrCreateErrorFlow(id).update { null }
        downloadErrors.remove(id)
    }

    private fun SnowZoneRelationQueryByIdQuery.SnowZone.getMapName(): String {
        // A null, empty or whitespace-only name falls back to "Ski Tour Zone".
        return if (this.name.orEmpty().isBlank()) {
            "Ski Tour Zone"
        } else {
            name.orEmpty()
        }
    }
}
