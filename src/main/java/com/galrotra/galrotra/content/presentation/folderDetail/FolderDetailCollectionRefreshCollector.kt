/*
 * On each unit signal, reloads the collection display from the database, unless initial loading is
 * still in progress or no collection id is set.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import kotlinx.coroutines.flow.FlowCollector

internal class FolderDetailCollectionRefreshCollector(private val model: FolderDetailViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val state = model.folderDetailState.value
        if (!state.isInitialLoading) {
            model.collectionId.value?.let { model.refreshCollectionDisplayFromDB(it) }
        }
    }
}
