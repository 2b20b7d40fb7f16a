package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FolderDetailStateCollector(
    private val scope: CoroutineScope,
    private val model: FolderDetailViewModel
) : FlowCollector<List<Markup>> {
    override suspend fun emit(value: List<Markup>) {
        // True when no markup is selected, including for an empty list; its negation is stored as
        // selectionMode.
        val selectionEmpty = value.none { it.isSelected }

        model._folderDetailState.update { folderDetailState ->
            folderDetailState.copy(selectionMode = !selectionEmpty)
        }
    }
}
