package com.galrotra.backcountry.peak.util

import com.galrotra.supergraph.type.Peak

/** The peak's supergraph type name (its content type as the routes' origin). */
object PeakConsts {
    val peakTypeName: String = Peak.type.name
}
