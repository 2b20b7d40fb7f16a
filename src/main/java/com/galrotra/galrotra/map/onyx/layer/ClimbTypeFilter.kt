package com.galrotra.galrotra.map.onyx.layer

import com.galrotra.backcountry.mountainproject.util.ClimbRouteType
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.anyOf
import com.galrotra.onyx.api.data.filter.matchAll
import com.galrotra.onyx.api.data.filter.matchNothing

/**
 * Builds a filter from [climbTypeTileNames].
 * Features match if they have no total climb count, or a positive value for any of the tile names.
 * A null list matches nothing, an empty list matches everything.
 */
internal fun hasClimbTypeFilterNode(climbTypeTileNames: List<String>?): FilterNode {
    return climbTypeTileNames?.let { tileNames ->
        if (tileNames.isEmpty()) {
            matchAll()
        } else {
            anyOf {
                // Features with no total count always pass, whatever their per-type counts.
                property(ClimbRouteType.TOTAL.tileKeyName).doesNotExist()
                tileNames.forEach {
                    allOf {
                        // The exists check pairs with greaterThan. For example, names [a, b] match
                        // when TOTAL is missing, or a > 0, or b > 0.
                        property(it).exists()
                        property(it).greaterThan(0.0)
                    }
                }
            }
        }
    } ?: matchNothing()
}
