/*
 * Collects a flow of markup lists into a state collector built from the given scope and view
 * model.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class FolderDetailStateLauncher(
    private val flow: Flow<List<Markup>>,
    private val model: FolderDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(FolderDetailStateCollector(scope, model))
    }
}
