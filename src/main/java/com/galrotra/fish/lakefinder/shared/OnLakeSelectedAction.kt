package com.galrotra.fish.lakefinder.shared

import com.galrotra.fish.domain.Location
import com.galrotra.geometry.ONXBoundingBox

/**
 * Represents the action to perform when a lake is selected.
 */
fun interface OnLakeSelectedAction {

    /**
     * Invoked when a lake is selected by the user.
     *
     * @param lakeId The unique identifier of the selected lake.
     * @param location The geographical location of the selected lake.
     * @param boundingBox The bounding box of the selected lake (null when the lake's location carries none).
     */
    operator fun invoke(
        lakeId: String,
        location: Location,
        boundingBox: ONXBoundingBox?
    )
}
