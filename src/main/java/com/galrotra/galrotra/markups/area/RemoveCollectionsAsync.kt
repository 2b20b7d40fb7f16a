/*
 * Starts, in the given scope, one concurrent removal of the area from each listed collection. It
 * returns the deferred results in list order without awaiting them.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.common.result.ONXResult
import com.galrotra.markups.data.entity.Area
import com.galrotra.galrotra.collections.ContentCollection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class RemoveCollectionsAsync(
    private val collectionsToRemove: List<ContentCollection>,
    private val model: CreateEditAreaViewModel,
    private val area: Area
) {
    operator fun invoke(scope: CoroutineScope):List<Deferred<ONXResult<ContentCollection>>>{
        // An empty list yields an empty list and starts no work.
        return collectionsToRemove.map { collectionToRemove ->
            scope.async {
                RemoveCollectionFromArea(model, collectionToRemove, area).invoke()
            }
        }
    }
}
