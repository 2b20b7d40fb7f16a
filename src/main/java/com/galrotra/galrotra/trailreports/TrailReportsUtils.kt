/*
 * Maps a report's status to its status icon drawable.
 */
package com.galrotra.galrotra.trailreports

import androidx.annotation.DrawableRes
import com.galrotra.galrotra.R

@DrawableRes
fun statusIcon(item: TrailReportConditionReportDisplayItem): Int? {
   // Statuses from the two status enums share icons in pairs. Any other value gives null, meaning
   // no icon.
   return when(item.status) {
       OffroadTrailStatus.OPEN, BackcountryTrailStatus.ALL_CLEAR -> {
           R.drawable.ic_trail_status_open
       }
       OffroadTrailStatus.OBSTRUCTED, BackcountryTrailStatus.SOME_ISSUES ->  {
           R.drawable.ic_trail_status_closure_warning
       }
       OffroadTrailStatus.SEASONAL, OffroadTrailStatus.TEMPORARY ->  {
           R.drawable.ic_trail_status_closure_temporary
       }
       OffroadTrailStatus.PERMANENT, BackcountryTrailStatus.CLOSED -> R.drawable.ic_trail_status_closure
       else -> null
   }
}
