/*
 * Wraps a distance, time or angle unit so range controls can treat them as one type and get each
 * unit's abbreviated label string resource.
 */
package com.galrotra.galrotra.mapmode.ui

import com.galrotra.core.measurement.geometry.AngleUnit
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.time.TimeUnit
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.core.measurement.ui.time.abbreviatedStringRes as timeAbbreviatedStringRes

sealed class RangeUnit {
    data class Distance(val unit: DistanceUnit) : RangeUnit()
    data class Time(val unit: TimeUnit) : RangeUnit()
    class Angle(val unit: AngleUnit) : RangeUnit()

    /**
     * Distance calls an extension function, while time and angle read extension properties; the
     * time import is aliased to keep its name apart.
     */
    fun label(): Int = when (this) {
        is Distance -> unit.abbreviatedStringRes()
        is Time -> unit.timeAbbreviatedStringRes
        is Angle -> unit.abbreviatedStringRes
    }
}
