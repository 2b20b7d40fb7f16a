package com.galrotra.galrotra.variantconfig

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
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

    /**
     * Layer types that map modes and their filters switch on and off (stored by name). [value] is
     * the layer's title (the layer sheets find a layer by it), [layerGroupUniqueCode] the layer
     * group it switches.
     */
    enum class LayerType(@StringRes val value: Int, val layerGroupUniqueCode: LayerGroupUniqueCode) {
        PRIVATE_LAND(R.string.map_mode_layer_private_land, LayerGroupUniqueCode.PRIVATE_LAND),
        TRAIL_SLOPE(R.string.map_mode_layer_trail_slope, LayerGroupUniqueCode.TRAIL_SLOPE),
        AVALANCHE_RELEASE_AREA(R.string.map_mode_layer_avalanche_release_area, LayerGroupUniqueCode.AVALANCHE_RELEASE_AREA),
        AVALANCHE_RUNOUT_ZONE(R.string.map_mode_layer_avalanche_runout_zone, LayerGroupUniqueCode.AVALANCHE_RUNOUT_ZONE),
        AVALANCHE_ATES(R.string.map_mode_layer_avalanche_ates, LayerGroupUniqueCode.AVALANCHE_ATES),
        SLOPE_ANGLE(R.string.map_mode_layer_slope_angle, LayerGroupUniqueCode.SLOPE_ANGLE),
        SLOPE_ASPECT(R.string.map_mode_layer_slope_aspect, LayerGroupUniqueCode.SLOPE_ASPECT),
        TEMPERATURE(R.string.map_mode_layer_temperature, LayerGroupUniqueCode.TEMPERATURE),
        PRECIPITATION_RADAR(R.string.map_mode_layer_precipitation_radar, LayerGroupUniqueCode.PRECIPITATION_RADAR),
        CELL_SERVICE_ATT(R.string.map_mode_layer_cell_service_att, LayerGroupUniqueCode.CELL_SERVICE_ATT),
        CELL_SERVICE_VERIZON(R.string.map_mode_layer_cell_service_verizon, LayerGroupUniqueCode.CELL_SERVICE_VERIZON),
        CELL_SERVICE_T_MOBILE(R.string.map_mode_layer_cell_service_t_mobile, LayerGroupUniqueCode.CELL_SERVICE_T_MOBILE),
        DISPERSED_CAR_CAMPING(R.string.map_mode_layer_dispersed_car_camping, LayerGroupUniqueCode.DISPERSED_CAR_CAMPING),
        DISPERSED_CAMPING(R.string.map_mode_layer_dispersed_camping, LayerGroupUniqueCode.DISPERSED_CAMPING),
        AVALANCHE_FORECAST(R.string.map_mode_layer_avalanche_forecast, LayerGroupUniqueCode.AVALANCHE_FORECAST),
        ACTIVE_WILDFIRE(R.string.map_mode_layer_active_wildfire, LayerGroupUniqueCode.ACTIVE_WILDFIRE),
        GOVERNMENT_LAND(R.string.map_mode_layer_government_land, LayerGroupUniqueCode.GOVERNMENT_LAND),
        AIR_QUALITY_CURRENT(R.string.map_mode_layer_air_quality_current, LayerGroupUniqueCode.AIR_QUALITY_CURRENT),
        WILDFIRE_SMOKE_FORECAST(R.string.map_mode_layer_wildfire_smoke_forecast, LayerGroupUniqueCode.WILDFIRE_SMOKE_FORECAST),
        HISTORIC_WILDFIRE(R.string.map_mode_layer_historic_wildfire, LayerGroupUniqueCode.HISTORIC_WILDFIRE),
        MY_CONTENT(R.string.map_mode_layer_my_content, LayerGroupUniqueCode.NONE),
        MOTORIZED_TRAILS(R.string.map_mode_layer_motorized_trails, LayerGroupUniqueCode.MOTORIZED_TRAILS),
        SNOWMOBILE_TRAIL(R.string.map_mode_layer_snowmobile_trail, LayerGroupUniqueCode.SNOWMOBILE_TRAIL),
    }

    /** The layer groups map layers switch, by their unique code; NONE: the layer is the app's own (my content). */
    enum class LayerGroupUniqueCode(val value: String) {
        NONE(""),
        PRIVATE_LAND("private-land"),
        TRAIL_SLOPE("trail-slope"),
        AVALANCHE_RELEASE_AREA("avalanche-release-area"),
        AVALANCHE_RUNOUT_ZONE("avalanche-runout-zone"),
        AVALANCHE_ATES("avalanche-ates"),
        SLOPE_ANGLE("slope-angle"),
        SLOPE_ASPECT("slope-aspect"),
        TEMPERATURE("temperature"),
        PRECIPITATION_RADAR("precipitation-radar"),
        CELL_SERVICE_ATT("cell-service-att"),
        CELL_SERVICE_VERIZON("cell-service-verizon"),
        CELL_SERVICE_T_MOBILE("cell-service-t-mobile"),
        DISPERSED_CAR_CAMPING("dispersed-car-camping"),
        DISPERSED_CAMPING("dispersed-camping"),
        AVALANCHE_FORECAST("avalanche-forecast"),
        ACTIVE_WILDFIRE("active-wildfire"),
        GOVERNMENT_LAND("government-land"),
        AIR_QUALITY_CURRENT("air-quality-current"),
        WILDFIRE_SMOKE_FORECAST("wildfire-smoke-forecast"),
        HISTORIC_WILDFIRE("historic-wildfire"),
        MOTORIZED_TRAILS("motorized-trails"),
        SNOWMOBILE_TRAIL("snowmobile-trail"),
    }

    /**
     * The fish layers' source layers (vector tile layers) a map tap is matched against (FishFeatureQueryHandlerImpl).
     * No stylesheet is in the tree: the names are chosen here.
     */
    enum class SourceLayerId(val value: String) {
        FISHING_AREAS("fishing-areas"),
        WATER_ACCESS_SITE("water-access-sites"),
        LAKE_LOCATION("lake-locations"),
        LAKE_GEOMETRY("lake-geometries"),
    }

    /**
     * A layer a layer sheet offers: open to everyone when [unlockedAtSubscriptionLevel] is null,
     * else to members with that level's access (elite: elite only; premium: premium or elite).
     */
    data class AllowedLayer(
        val layerType: LayerType,
        val unlockedAtSubscriptionLevel: Subscription.Level? = Subscription.Level.PREMIUM,
        @DrawableRes val thumbnail: Int = R.drawable.layer_default_placeholder,
    ) {
        fun unlockedWhen(subscription: Subscription): Boolean = when (unlockedAtSubscriptionLevel) {
            null -> true
            Subscription.Level.ELITE -> Subscription.hasEliteAccess(subscription)
            else -> Subscription.hasPremiumAccess(subscription)
        }
    }

    /** The layers a map mode's sheet lists, by section; a null section is not shown. */
    data class LayerSections(
        val modeSpecificLayers: List<AllowedLayer>,
        val otherLayers: List<AllowedLayer> = emptyList(),
        val conditionsLayers: List<AllowedLayer>? = null,
        val cellCoverageLayers: List<AllowedLayer>? = null,
    ) {
        val all: List<AllowedLayer> get() = modeSpecificLayers + otherLayers + conditionsLayers.orEmpty() + cellCoverageLayers.orEmpty()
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
