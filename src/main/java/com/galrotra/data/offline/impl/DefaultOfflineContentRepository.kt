/*
 * Publishes a user's offline content by joining offline map records with stored content
 * association rows, and reports download progress per content item. Progress flows are rebuilt
 * with transformLatest whenever the association rows change, which cancels the previous inner
 * collection. Per-content errors live in an in-memory map of state flows that observers and
 * removal share. Every public flow drops consecutive duplicates and runs upstream work on the
 * default dispatcher.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.coroutines.DefaultDispatcher
import com.apollographql.apollo.api.Query
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.core.supergraph.domain.SavedQuery
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentQueryAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.MapSpec
import com.galrotra.data.offline.offlinecontent.OfflineContent
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.data.offline.offlinecontent.OfflineContentRepository
import com.galrotra.data.offline.offlinecontent.QuerySpec
import dagger.Lazy
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

internal class DefaultOfflineContentRepository @Inject constructor(
    internal val associationDao: Lazy<OfflineContentAssociationDao>,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    internal val offlineMapRepository: OfflineMapRepository,
    private val supergraphClient: SupergraphClient,
) : OfflineContentRepository {

    /**
     * Keyed only by contentId, not by user, with one state flow per content item created on first
     * request. Every observer of that id collects the same instance, so one error update reaches
     * all of them.
     */
    private val downloadErrors = ConcurrentHashMap<String, MutableStateFlow<OfflineContentProgress.Error?>>()

    override fun getOfflineContentFlow(userId: String): Flow<List<OfflineContent>> {
        // combine emits nothing until both the map flow and the association flow have emitted
        // once. After that, each new value from either side rebuilds the whole merged list.
        return combine(
            offlineMapRepository.getOfflineMapsFlow(userId),
            associationDao.get().getAssociationsFlow(userId),
            offlineContentCombiner(),
        )
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)
    }

    /**
     * Each new association list cancels the progress collection for the previous list and starts
     * emitting from a fresh one. Stale rows therefore never mix with current ones.
     */
    override fun observeAllContentDownloadProgressFlow(userId: String): Flow<Map<String, OfflineContentProgress>> = associationDao.get().getAssociationsFlow(userId).transformLatest(downloadProgressLatestTransform(userId))
        .distinctUntilChanged()
        .flowOn(defaultDispatcher)

    override fun downloadContent(
        userId: String,
        contentId: String,
        contentType: String?,
        offlineMapSpec: MapSpec,
        querySpecs: Set<QuerySpec<*>>,
    ): Flow<OfflineContentProgress> {
        return flow {
            // The body runs only when the flow is collected, so each collection starts its own
            // download sequence.
            downloadContentSteps(querySpecs, contentId, offlineMapSpec, userId, contentType)
        }
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)
    }

    /**
     * For example, type "trail", id "42", a query of class FooQuery and subject "7" give
     * "trail:42:FooQuery:7". With a null type and a null subject the result is "42:FooQuery". The
     * same inputs always yield the same id.
     */
    internal fun savedQueryId(contentType: String?, contentId: String, querySpec: QuerySpec<*>): String = buildString {
        if (contentType != null) append("$contentType:")
        append("$contentId:")
        append(querySpec.query::class.simpleName)
        if (querySpec.subjectId != null) append(":${querySpec.subjectId}")
    }

    internal suspend fun setSavedQuery(id: String, querySpec: QuerySpec<*>): SavedQuery {
        // The cast is unchecked because generics are erased at runtime. It only lets the typed
        // setSavedQuery call compile.
        @Suppress("UNCHECKED_CAST")
        querySpec as QuerySpec<Query.Data>
        return supergraphClient.setSavedQuery(
            id,
            querySpec.query,
            querySpec.refreshPolicy,
        )
    }

    override fun observeContentDownloadProgressFlow(
        userId: String,
        contentId: String,
    ): Flow<OfflineContentProgress?> {
        // The error side is a StateFlow, which emits its current value at once. The first output
        // therefore waits only for the association side.
        return combine(
            associationDao.get().getAssociationFlow(userId, contentId)
                .transformLatest(contentProgressLatestTransform(contentId)),
            getOrCreateErrorFlow(contentId),
            contentProgressCombiner(),
        )
            .distinctUntilChanged()
            .flowOn(defaultDispatcher)
    }

    override suspend fun removeContent(userId: String, contentId: String) {
        withContext(defaultDispatcher) {
            // If the row is missing, the exception is thrown before anything is deleted, so
            // partial removal cannot happen this way.
            val contentToRemove =
                associationDao.get()
                    .getAssociation(userId, contentId)
                    ?: throw NoSuchElementException("No content for userId: $userId, contentId: $contentId")
            // Saved queries are removed while the association row still exists, because their ids
            // are read from the query associations.
            associationDao.get().getQueryAssociations(userId, contentId).forEach {
                supergraphClient.removeSavedQuery(it.savedQueryId)
            }
            offlineMapRepository.deleteOfflineMap(contentToRemove.offlineMapId, userId)
            associationDao.get().deleteAssociation(userId, contentId)
            // Clearing the value first notifies observers already holding this flow instance.
            // Removing the entry afterwards means a later request creates a fresh flow.
            getOrCreateErrorFlow(contentId).update { null }
            downloadErrors.remove(contentId)
        }
    }

    internal fun getOrCreateErrorFlow(contentId: String): MutableStateFlow<OfflineContentProgress.Error?> {
        // Kotlin's getOrPut on a ConcurrentMap goes through putIfAbsent. Concurrent callers
        // therefore end up with the same stored instance.
        return downloadErrors.getOrPut(contentId) { MutableStateFlow(null) }
    }

    internal fun savedQueryProgressFlow(queryAssociations: List<OfflineContentQueryAssociationDatabaseModel>): Flow<OfflineContentState> {
        // Duplicate saved query ids collapse into one entry before observing.
        val savedQueryIds = queryAssociations.map { it.savedQueryId }.toSet()
        val savedQueriesStateFlow: Flow<Set<SavedQuery>> = supergraphClient.observeSavedQueries(savedQueryIds)
        return savedQueryProgressMapper(savedQueriesStateFlow)
    }

    private fun offlineContentCombiner(): suspend (List<OfflineMap>, List<OfflineContentAssociationDatabaseModel>) -> List<OfflineContent> =
        { offlineMaps, associations -> mergeOfflineContent(offlineMaps, associations) }

    private fun downloadProgressLatestTransform(userId: String): suspend FlowCollector<Map<String, OfflineContentProgress>>.(List<OfflineContentAssociationDatabaseModel>) -> Unit =
        { associations -> emitAll(emitAllProgress(associations, userId)) }

    private suspend fun FlowCollector<OfflineContentProgress>.downloadContentSteps(
        querySpecs: Set<QuerySpec<*>>,
        contentId: String,
        offlineMapSpec: MapSpec,
        userId: String,
        contentType: String?,
    ) = emitAll(downloadContent(querySpecs, contentId, offlineMapSpec, userId, contentType))

    /**
     * Binds this repository and the content id into the transform used by transformLatest.
     */
    private fun contentProgressLatestTransform(contentId: String) = ObserveContentDownloadProgressLatestTransform(this, contentId)::invoke

    private fun contentProgressCombiner() = CombineOfflineContentProgressWithError::invoke

    private fun savedQueryProgressMapper(savedQueries: Flow<Set<SavedQuery>>): Flow<OfflineContentState> = SavedQueryProgressFlowMap(savedQueries)

    companion object
}
