/*
 * Collects the markup flow in the calling coroutine and hands each list to
 * MarkupThumbnailsCollector; returns only when the flow completes.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.launchAndCollectMarkups(
    flow: Flow<List<Markup>>,
    model: EditCollectionViewModel,
) {
        flow.collect(MarkupThumbnailsCollector(this, model))
}
