/*
 * Offroad trail statuses, each carrying the string resource that labels it through
 * TrailStatus.status.
 */
package com.galrotra.galrotra.trailreports

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** An offroad trail's reported status. */
enum class OffroadTrailStatus(@StringRes override val status: Int) : TrailStatus {
    /**
     * Unlike BackcountryTrailStatus, these entries have no icon and no lookup by name.
     */
    OPEN(R.string.fq_offroad_trail_status_open),
    OBSTRUCTED(R.string.fq_offroad_trail_status_obstructed),
    SEASONAL(R.string.fq_offroad_trail_status_seasonal),
    TEMPORARY(R.string.fq_offroad_trail_status_temporary),
    PERMANENT(R.string.fq_offroad_trail_status_permanent),
}
