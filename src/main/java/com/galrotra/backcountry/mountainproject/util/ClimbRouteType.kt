package com.galrotra.backcountry.mountainproject.util

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * The kinds of climbing route. [displayName] and [description] label them; [tileKeyName] is the
 * count property of a climbing area on the map tiles, [serviceKeyName] its key in the climbing
 * service's route-type counts (and in a route's list of types). [TOTAL] is the all-routes count.
 */
enum class ClimbRouteType(
    @StringRes val displayName: Int,
    @StringRes val description: Int,
    val tileKeyName: String,
    val serviceKeyName: String,
) {
    TRAD(R.string.climb_route_type_trad, R.string.climb_route_type_trad_info, "trad", "Trad"),
    SPORT(R.string.climb_route_type_sport, R.string.climb_route_type_sport_info, "sport", "Sport"),
    TOPROPE(R.string.climb_route_type_toprope, R.string.climb_route_type_toprope_info, "tr", "TR"),
    BOULDER(R.string.climb_route_type_boulder, R.string.climb_route_type_boulder_info, "boulder", "Boulder"),
    ICE_MIXED(R.string.climb_route_type_ice_mixed, R.string.climb_route_type_ice_mixed_info, "ice_mixed", "Ice/Mixed"),
    TOTAL(R.string.climb_route_type_total, R.string.empty_filter_info, "total", "Total"),
    ;

    companion object {
        /** The type whose service or tile key is [name] (case ignored), null for an unknown one. */
        fun getInstance(name: String): ClimbRouteType? = entries.firstOrNull {
            it.serviceKeyName.equals(name, ignoreCase = true) || it.tileKeyName.equals(name, ignoreCase = true)
        }
    }
}
