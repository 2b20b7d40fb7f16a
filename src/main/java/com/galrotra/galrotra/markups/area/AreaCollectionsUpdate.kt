/*
 * Takes loaded content collections and sorts them into a display-ordered set. It stores that set
 * on the view model and publishes the same set through its collections flow.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.galrotra.collections.ContentCollection
import kotlinx.coroutines.flow.update

class AreaCollectionsUpdate(
    private val model: CreateEditAreaViewModel,
) : (List<ContentCollection>) -> Unit {

    /**
     * Stores the loaded collections sorted for display and publishes them.
     */
    override fun invoke(collections: List<ContentCollection>) {

        model.initialCollections = with(ContentCollection) { collections.toSortedSetForDisplay() }
        model._collections.update { model.initialCollections }
    }
}
