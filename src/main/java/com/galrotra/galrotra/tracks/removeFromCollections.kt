/*
 * Starts one concurrent removal per collection in the receiver scope and returns their Deferred
 * results without awaiting them, so the caller must await them.
 */
package com.galrotra.galrotra.tracks

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.collections.ContentCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

fun CoroutineScope.removeFromCollections(
    model: EditTrackViewModel,
    collectionsToRemove: List<ContentCollection>,
    track: Track
): List<Deferred<ONXResult<ContentCollection>>> {
    val removeFromCollections = mutableListOf<Deferred<ONXResult<ContentCollection>>>()
    for (collection in collectionsToRemove) {
        removeFromCollections.add(
            async {
                model.removeFromCollection.invoke(
                    collection,
                    track.uuid,
                    MarkupType.TRACK
                )
            }
        )
    }

    // An empty input list gives an empty result.
    return removeFromCollections
}
