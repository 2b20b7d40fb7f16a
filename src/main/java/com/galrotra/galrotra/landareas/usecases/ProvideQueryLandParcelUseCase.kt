/*
 * Finds the land parcel section under a tapped map point by running a text query and then checking
 * each result against the tap location.
 */
package com.galrotra.galrotra.landareas.usecases

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.search.searchby.impl.search.QueryByPrivateLand

internal class ProvideQueryLandParcelUseCase(
    private val queryByPrivateLand: QueryByPrivateLand
) {
     suspend operator fun invoke(query: String, tapPoint: ONXPoint?): LandAreaSection? {
         // Without a tap point there is nothing to test, so the query is skipped.
         if (tapPoint == null) return null
         // Gives the first section whose geometry contains the tap, or null if none does.
         return queryByPrivateLand.parcelQuery(query, tapPoint)
             .filter { it.geometry.contains(tapPoint.toPoint()) }
             .firstOrNull()
    }
}
