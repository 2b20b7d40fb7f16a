/*
 * Removes one collection from an area by calling the view model with the area's uuid and the AREA
 * markup type, and returns that result unchanged.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.markups.data.entity.Area
import com.galrotra.galrotra.collections.ContentCollection

class RemoveCollectionFromArea(
    private val model: CreateEditAreaViewModel,
    private val collection: ContentCollection,
    private val area: Area
) {
    suspend operator fun invoke(): ONXResult<ContentCollection> {
        return model.removeFromCollection(collection, area.uuid, MarkupType.AREA)
    }
}
