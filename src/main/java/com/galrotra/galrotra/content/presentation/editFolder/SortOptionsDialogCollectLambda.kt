/*
 * Runs one collection pass of a markup-type flow, showing a SortOptionsDialog through
 * SortOptionsDialogCollector for each value.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.common.migration.MarkupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into a [SortOptionsDialogCollector], which shows SortOptionsDialog.
 */
internal class SortOptionsDialogCollectLambda(
    private val flow: Flow<MarkupType>,
    private val fragment: EditCollectionFragment
) {
    /**
     * Suspends until the flow completes or the passed scope is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(SortOptionsDialogCollector(scope, fragment))
    }
}
