package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.network.ApiException
import com.galrotra.core.supergraph.domain.SavedQuery
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentQueryAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.MapSpec
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.data.offline.offlinecontent.QuerySpec
import com.galrotra.geometry.utils.toPolyline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Downloads a content as an offline map.
 *
 * Flow:
 * 1. Reuse existing offline map if one is already associated with this [contentId].
 *    Otherwise, create a new offline map from the [MapSpec].
 * 2. Link each [QuerySpec] as a saved query on the offline map.
 * 3. Queue the download via the [OfflineMapRepository], emitting progress events.
 */
internal suspend fun DefaultOfflineContentRepository.downloadContent(
    querySpecs: Set<QuerySpec<*>>,
    contentId: String,
    offlineMapSpec: MapSpec,
    userId: String,
    contentType: String?,
): Flow<OfflineContentProgress> = flow {
    // A content is offline with at least one saved query.
    require(querySpecs.isNotEmpty()) { "querySpecs must contain at least one entry" }
    // Clears any error left from an earlier attempt for this content, so a retry starts without a
    // stale error.
    getOrCreateErrorFlow(contentId).update { null }

    // Computed on every call, though it is only used when no existing association supplies a map.
    val geoJsonPolygon = offlineMapSpec.polygon.toPolyline()

    // Reuse existing offline map if one is already associated with this contentId, otherwise create a new one
    val offlineMapId = associationDao.get().getAssociation(
        userId,
        contentId,
    )?.offlineMapId ?: offlineMapRepository.createOfflineMap(
        userId,
        offlineMapSpec.name,
        "",
        geoJsonPolygon,
        offlineMapSpec.detailLevel,
    ).also { offlineMap ->
        associationDao.get().upsertAssociation(
            OfflineContentAssociationDatabaseModel(
                contentId = contentId,
                offlineMapId = offlineMap.id,
                userId = userId,
                contentType = contentType,
            ),
        )
    }.id

    val queryAssociations = querySpecs.map { querySpec ->
        val savedQueryId = savedQueryId(
            contentType = contentType,
            contentId = contentId,
            querySpec = querySpec,
        )
        val query: SavedQuery = setSavedQuery(
            id = savedQueryId,
            querySpec = querySpec,
        )
        // Stores the id returned by setSavedQuery, not the computed savedQueryId.
        OfflineContentQueryAssociationDatabaseModel(
            savedQueryId = query.id,
            contentId = contentId,
        )
    }

    // Record associations between this offline content and the new queries
    associationDao.get().upsertQueryAssociations(queryAssociations)

    // Queue the full download of the offline map
    var downloadError: OfflineContentProgress.Error.Unexpected? = null
    // Only NoSuchElementException is turned into an error state; any other exception escapes the
    // flow.
    val downloadProgressFlow = try {
        val downloadQueued = offlineMapRepository.queueDownload(
            offlineMapId,
            userId,
            OfflineMap.Download.Type.FULL,
            true,
            true,
        )
        if (downloadQueued) {
            DownloadContentProgressFlow(
                offlineMapRepository.getOfflineMapFlow(
                    offlineMapId = offlineMapId,
                    userId = userId,
                ),
            )
        } else {
            downloadError = OfflineContentProgress.Error.Unexpected(ApiException("Failed to queue download"))
            // Placeholder pair so combine still gets one emission and can emit the error.
            flowOf(0F to Bytes.ZERO)
        }
    } catch (e: NoSuchElementException) {
        downloadError = OfflineContentProgress.Error.Unexpected(e)
        flowOf(0F to Bytes.ZERO)
    }

    // Publishes the failure on the per-content error flow before anything is emitted.
    downloadError?.let { errorState ->
        getOrCreateErrorFlow(contentId).update {
            errorState
        }
    }

    // combine emits nothing until both the saved-query flow and the download flow have emitted at
    // least once.
    emitAll(
        combine(
            flow = savedQueryProgressFlow(queryAssociations),
            flow2 = downloadProgressFlow,
            transform = { state, (progress, size) ->
                // A queue error is fixed before combine starts and wins over the saved queries' error.
                OfflineContentProgress(
                    savedQueryProgress = state.progress ?: 0f,
                    offlineMapProgress = progress,
                    downloadedMapSize = size,
                    error = downloadError ?: state.error,
                )
            },
        ),
    )
}
