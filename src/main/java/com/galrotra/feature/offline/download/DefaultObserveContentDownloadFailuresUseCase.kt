package com.galrotra.feature.offline.download

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.data.offline.offlinecontent.OfflineContentRepository
import com.galrotra.identity.domain.IdentityClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest

/**
 * Emits each [OfflineContentProgress.Error] once per failure episode, i.e. once
 * when a content transitions from "not errored" to "errored" within a snapshot. The emission is
 * suppressed while a uid keeps failing across successive snapshots.
 *
 * A failing uid is allowed to re-emit only after this use case has observed it transition
 * "not-errored" -> "errored" again (the accumulator forgets reported ids the moment a uid drops
 * out of the failing set), so a persistent failure does not flood and a true new failure episode
 * always surfaces.
 */
class DefaultObserveContentDownloadFailuresUseCase(
    private val identityClient: IdentityClient,
    private val offlineContentRepository: OfflineContentRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) : ObserveContentDownloadFailuresUseCase {

    /**
     * transformLatest cancels the previous user's repository flow whenever the user changes.
     */
    override fun invoke(): Flow<OfflineContentProgress.Error> =
        identityClient.userFlow
            .transformLatest { user ->
                val userId = user?.userId
                // A missing or blank user id emits one empty snapshot, which clears reportedIds,
                // so errors seen after sign-in emit again.
                if (userId.isNullOrBlank()) {
                    emitAll(flowOf(emptyMap()))
                } else {
                    emitAll(offlineContentRepository.observeAllContentDownloadProgressFlow(userId))
                }
            }
            .scan(Accumulator()) { acc, progress: Map<String, OfflineContentProgress> ->
                val currentErrors = progress
                    .filterValues { it.error != null }
                    .mapValues { it.value.error }
                val currentIds = currentErrors.keys

                // A failing uid must re-emit only after it has been observed in the
                // "not-errored" phase. Forget reported ids that are no longer failing so new
                // episodes for the same uid are not permanently suppressed.
                val stillFailing = acc.reportedIds.intersect(currentIds)
                // Example: reported {a, b}, now failing {b, c}. b stays suppressed, c is new, and
                // a is forgotten so its next failure emits.
                val newIds = currentIds - acc.reportedIds

                // newErrors holds only this snapshot's new failures. The initial empty Accumulator
                // that scan emits first adds nothing downstream.
                Accumulator(
                    reportedIds = stillFailing + newIds,
                    newErrors = newIds.mapNotNull { currentErrors[it] },
                )
            }
            .flatMapConcat { it.newErrors.asFlow() }
            .flowOn(defaultDispatcher)

    /**
     * reportedIds carries state between snapshots; newErrors is rebuilt for each snapshot.
     */
    data class Accumulator(
        val reportedIds: Set<String> = emptySet(),
        val newErrors: List<OfflineContentProgress.Error> = emptyList(),
    )
}
