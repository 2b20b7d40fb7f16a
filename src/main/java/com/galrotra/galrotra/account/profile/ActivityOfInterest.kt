package com.galrotra.galrotra.account.profile

import com.galrotra.map.MapMode

/**
 * An activity the user picks in the onboarding activity selector. [type] is the name stored in
 * preferences and sent to analytics lists, [analyticsEvent] the map-mode value reported when the
 * selector closes, [mapMode] the map mode the activity opens (backpacking has none of its own).
 */
enum class ActivityOfInterest(val type: String, val analyticsEvent: String, val mapMode: MapMode?) {
    HIKE("hike", "hike", MapMode.DIRT),
    BACKPACK("backpack", "backpack", null),
    MOUNTAIN_BIKE("mountain_bike", "mountain_bike", MapMode.MTB),
    SKI("ski", "ski", MapMode.SNOW),
    CLIMB("climb", "climb", MapMode.CLIMB),
    ;

    companion object {
        /** The activity stored under [type]; null for a name no activity has. */
        fun from(type: String?): ActivityOfInterest? = entries.firstOrNull { it.type == type }

        /** The map mode of the activity stored under [type]; null when it has none or is unknown. */
        fun toMapModeOrNull(type: String?): MapMode? = from(type)?.mapMode
    }
}
