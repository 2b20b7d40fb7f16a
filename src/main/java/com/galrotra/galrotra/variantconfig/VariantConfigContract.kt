package com.galrotra.galrotra.variantconfig

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * What differs between the app's variants (its verticals): the trail activities each map mode
 * offers, and the layer types that map modes switch. [config] is the running vertical's.
 */
object VariantConfigContract {

    /** Trail activities; their names are stored in saved map-mode filters, so they must stay. */
    enum class ActivityType {
        HIKE,
        BACKPACK,
        MTB,
        CLIMB,
        SNOWSHOEING,
        SKI_TOURING,
        XC_SKIING,
        ATV,
        DIRTBIKE,
        MODIFIED,
        SIXTY_INCH,
        OVERLAND,
        SNOWMOBILING,
        ;

        /** The activity as marketing events name it: lower case, words joined by "_". */
        fun toMarketingString(): String = name.lowercase()
    }

    /** Layer types that map modes and their filters switch on and off (stored by name). */
    enum class LayerType {
        PRIVATE_LAND,
        TRAIL_SLOPE,
        AVALANCHE_RELEASE_AREA,
        AVALANCHE_RUNOUT_ZONE,
        AVALANCHE_ATES,
        SLOPE_ANGLE,
        SLOPE_ASPECT,
        TEMPERATURE,
        PRECIPITATION_RADAR,
        CELL_SERVICE_ATT,
        CELL_SERVICE_VERIZON,
        CELL_SERVICE_T_MOBILE,
        DISPERSED_CAR_CAMPING,
        DISPERSED_CAMPING,
        AVALANCHE_FORECAST,
        ACTIVE_WILDFIRE,
        GOVERNMENT_LAND,
        AIR_QUALITY_CURRENT,
        WILDFIRE_SMOKE_FORECAST,
        HISTORIC_WILDFIRE,
        MY_CONTENT,
        MOTORIZED_TRAILS,
        SNOWMOBILE_TRAIL,
    }

    /** The running vertical's configuration. */
    val config: VariantConfig by lazy {
        handleVerticalSpecificBehavior(
            { VariantConfig.motorized },
            { VariantConfig.motorized },
            { VariantConfig.backcountry },
            { VariantConfig.motorized },
        )
    }
}
