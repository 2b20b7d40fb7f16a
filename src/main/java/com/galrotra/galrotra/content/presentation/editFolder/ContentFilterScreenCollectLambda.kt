/*
 * Runs one collection pass of a markup-type flow, passing each value to a
 * ContentFilterScreenCollector for the given fragment.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.common.migration.MarkupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into a [ContentFilterScreenCollector]. */
internal class ContentFilterScreenCollectLambda(
    private val flow: Flow<MarkupType>,
    private val fragment: com.galrotra.galrotra.content.presentation.editFolder.EditCollectionFragment
) {
    /**
     * Suspends until the flow completes or the caller's scope is cancelled. A new collector is
     * built on every call.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ContentFilterScreenCollector(scope, fragment))
    }
}
