package com.galrotra.backcountry.trailhead.util

import com.galrotra.supergraph.type.Trailhead

/** The trailhead's supergraph type name (its content type in analytics and as the routes' origin). */
object TrailheadConsts {
    val trailheadTypeName: String = Trailhead.type.name
}
