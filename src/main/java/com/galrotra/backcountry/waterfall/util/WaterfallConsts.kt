package com.galrotra.backcountry.waterfall.util

import com.galrotra.supergraph.type.Waterfall

/**
 * Evaluated once, on first access of this object, then reused.
 */
object WaterfallConsts {
    //Get the Supergraph Type Name for type Waterfall
    val waterfallTypeName: String = Waterfall.type.name
}
