/*
 * Picks the progress flow one content item follows, based on its association model, and forwards
 * every value of that flow to the collector. With a model, it reads the offline map state for the
 * model's map and user, then follows the content's query associations.
 */
package com.galrotra.data.offline.impl

import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class ObserveContentDownloadProgressLatestTransform(
    private val repository: DefaultOfflineContentRepository,
    private val contentId: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<OfflineContentProgress?>,
        model: OfflineContentAssociationDatabaseModel?,
    ) {
        // A null model gives flowOf(null), which emits a single null and then completes.
        val flow: Flow<OfflineContentProgress?> = model?.let { associationModel ->
            val offlineMapProgressFlow = ObserveContentDownloadProgressFlowLambda11Map(
                repository.offlineMapRepository.getOfflineMapFlow(
                    associationModel.offlineMapId,
                    associationModel.userId,
                ),
            )
            // transformLatest cancels the previous inner flow whenever a new association list
            // arrives, so only the newest list drives the output.
            repository.associationDao.get().getQueryAssociationsFlow(contentId)
                .transformLatest(OfflineMapProgressLatestTransform(offlineMapProgressFlow, repository)::invoke)
        } ?: flowOf(null)

        // emitAll suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}
