/*
 * For each emitted markup list, passes the markups' uuids to the repository's photo fetch and
 * emits the result into the view model's _markupsAndThumbnails; lists are handled one at a time.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class MarkupThumbnailsCollector(
    private val scope: CoroutineScope,
    private val model: EditCollectionViewModel,
) : FlowCollector<List<Markup>> {
    override suspend fun emit(markups: List<Markup>) {
        model._markupsAndThumbnails.emit(
            model.markupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(
                markups.map { it.uuid }
        ))
    }
}
