/*
 * Runs one collection pass of a markup-type flow, sending each value to a
 * ViewCreatedCollectIn5Collector built with the pass's scope and the fragment.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.common.migration.MarkupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into a [ViewCreatedCollectIn5Collector] bound to the fragment.
 */
internal class ViewCreatedCollectIn5Lambda(
    private val flow: Flow<MarkupType>,
    private val fragment: EditCollectionFragment
) {
    /**
     * Called with the repeatOnLifecycle block's scope by ViewCreatedRepeatCollectIn5.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(ViewCreatedCollectIn5Collector(scope, fragment))
    }
}
