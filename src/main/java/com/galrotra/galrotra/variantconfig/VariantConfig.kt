/*
 * Holds what each vertical configures: the activity lists per map mode, the tools tab order, the
 * bottom-navigation tabs and the layer sections each map mode's sheet lists, most of them with
 * defaults. The companion builds two presets, backcountry and motorized, from those defaults plus
 * overrides, and VariantConfigContract.config picks one. Layer sheets read a mode's sections
 * through the *SectionsCombined methods. allAllowedLayersCombined merges dirt, mtb, snow and climb
 * in that order and keeps the first entry per layer type, so an earlier mode's unlock level wins.
 * Exclusive groups hold title resource ids, such as slope angle with slope aspect.
 */
package com.galrotra.galrotra.variantconfig

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.AllowedLayer
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerSections
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType

/**
 * One vertical's configuration (see [VariantConfigContract.config]): the activities each map
 * mode offers, in the order its filters list them, the tools tab's tools in their order, and the
 * layers the layer sheets offer in each map mode (by section; [exclusiveLayerNameGroups]: layers of
 * which only one may be on at a time, by title).
 */
data class VariantConfig(
    val dirtModeActivities: List<ActivityType>,
    val mtbModeActivities: List<ActivityType>,
    val snowModeActivities: List<ActivityType>,
    val climbModeActivities: List<ActivityType>,
    val toolsTabIconOrder: List<ToolsButtonsEnum> = ToolsButtonsEnum.entries.filter { it != ToolsButtonsEnum.TRAIL_CAMERAS },
    /** The bottom navigation's tabs as (deep-link destination, tab menu id), for links that open a tab. */
    val bottomNavigationTabs: List<Pair<DeepLinkingConstants.Destination, Int>> = listOf(
        DeepLinkingConstants.Destination.DISCOVER to R.id.bottom_nav_first_tab,
        DeepLinkingConstants.Destination.OFFLINE_MAPS to R.id.bottom_nav_offline,
        DeepLinkingConstants.Destination.CONTENT to R.id.bottom_nav_content,
        DeepLinkingConstants.Destination.TOOLS to R.id.bottom_nav_tools,
        DeepLinkingConstants.Destination.TRACK to R.id.bottom_nav_track,
    ),
    val combinedLayersSheetTitle: Int = R.string.combined_layers_sheet_title,
    val dirtModeLayers: LayerSections = LayerSections(
        modeSpecificLayers = listOf(
            AllowedLayer(LayerType.TRAIL_SLOPE),
            AllowedLayer(LayerType.PRIVATE_LAND),
            AllowedLayer(LayerType.GOVERNMENT_LAND),
            AllowedLayer(LayerType.DISPERSED_CAMPING),
        ),
        otherLayers = listOf(AllowedLayer(LayerType.MY_CONTENT, unlockedAtSubscriptionLevel = null)),
        conditionsLayers = conditionsLayers,
        cellCoverageLayers = cellCoverageLayers,
    ),
    val mtbModeLayers: LayerSections = LayerSections(
        modeSpecificLayers = listOf(
            AllowedLayer(LayerType.TRAIL_SLOPE),
            AllowedLayer(LayerType.PRIVATE_LAND),
            AllowedLayer(LayerType.GOVERNMENT_LAND),
        ),
        otherLayers = listOf(AllowedLayer(LayerType.MY_CONTENT, unlockedAtSubscriptionLevel = null)),
        conditionsLayers = conditionsLayers,
        cellCoverageLayers = cellCoverageLayers,
    ),
    val snowModeLayers: LayerSections = LayerSections(
        modeSpecificLayers = listOf(
            AllowedLayer(LayerType.AVALANCHE_FORECAST),
            AllowedLayer(LayerType.SLOPE_ANGLE),
            AllowedLayer(LayerType.SLOPE_ASPECT),
            AllowedLayer(LayerType.AVALANCHE_ATES, Subscription.Level.ELITE),
            AllowedLayer(LayerType.AVALANCHE_RELEASE_AREA, Subscription.Level.ELITE),
            AllowedLayer(LayerType.AVALANCHE_RUNOUT_ZONE, Subscription.Level.ELITE),
        ),
        otherLayers = listOf(AllowedLayer(LayerType.MY_CONTENT, unlockedAtSubscriptionLevel = null)),
        conditionsLayers = conditionsLayers,
        cellCoverageLayers = cellCoverageLayers,
    ),
    val climbModeLayers: LayerSections = LayerSections(
        modeSpecificLayers = listOf(
            AllowedLayer(LayerType.SLOPE_ANGLE),
            AllowedLayer(LayerType.SLOPE_ASPECT),
            AllowedLayer(LayerType.PRIVATE_LAND),
            AllowedLayer(LayerType.GOVERNMENT_LAND),
        ),
        otherLayers = listOf(AllowedLayer(LayerType.MY_CONTENT, unlockedAtSubscriptionLevel = null)),
        conditionsLayers = conditionsLayers,
    ),
    val exclusiveLayerNameGroups: List<List<Int>> = listOf(
        listOf(LayerType.SLOPE_ANGLE.value, LayerType.SLOPE_ASPECT.value),
        listOf(LayerType.CELL_SERVICE_ATT.value, LayerType.CELL_SERVICE_VERIZON.value, LayerType.CELL_SERVICE_T_MOBILE.value),
    ),
    /** The stylesheet layers (by id) that the map-mode trail filters apply to. */
    val filterableLayerIds: List<String> = emptyList(),
) {
    // The sections are the same whatever the flags say; the flag provider is the sheets' to pass.
    fun dirtModeLayersSectionsCombined(@Suppress("UNUSED_PARAMETER") splitSDKProvider: SplitSDKProvider) = dirtModeLayers
    // This is the same fixed getter for mtb mode. The motorized preset keeps the default mtb
    // sections even though its mtb activity list is empty.
    fun mtbModeLayersSectionsCombined(@Suppress("UNUSED_PARAMETER") splitSDKProvider: SplitSDKProvider) = mtbModeLayers
    // In the motorized preset the snow override applies: snowmobile trail, avalanche forecast and
    // slope angle, each premium by AllowedLayer's default level.
    fun snowModeLayersSectionsCombined(@Suppress("UNUSED_PARAMETER") splitSDKProvider: SplitSDKProvider) = snowModeLayers
    // Climb's default sections carry no cell coverage list, so that section is null and not shown.
    // Neither preset overrides it.
    fun climbModeLayersSectionsCombined(@Suppress("UNUSED_PARAMETER") splitSDKProvider: SplitSDKProvider) = climbModeLayers

    /** Every layer some map mode offers, each once. */
    val allAllowedLayersCombined: List<AllowedLayer>
        get() = listOf(dirtModeLayers, mtbModeLayers, snowModeLayers, climbModeLayers).flatMap { it.all }.distinctBy { it.layerType }

    // Returns the preset's list unchanged: ["trails", "climbs"] for backcountry, ["trails"] for
    // motorized, and empty by default. With the empty list, isAFilterableLayer is false for every
    // id. For example, "climbs$2" matches under backcountry but not under motorized.
    fun filterableLayers(): List<String> = filterableLayerIds

    /** A layer the renderer splits ("trails$1") counts as its parent ("trails"). */
    fun isAFilterableLayer(layerId: String): Boolean = layerId.substringBefore('$') in filterableLayerIds

    // The private lists come first because companion properties initialise in the order written,
    // and the two presets read them through the constructor defaults. Placed below the presets,
    // they would still be null when the presets are built. Backcountry keeps the default tools
    // order without TRAIL_CAMERAS, while motorized lists every tool.
    companion object {
        /**
         * These are shared by every mode's conditions section. The entries give no level, so
         * AllowedLayer's default makes each one premium.
         */
        private val conditionsLayers = listOf(
            AllowedLayer(LayerType.ACTIVE_WILDFIRE),
            AllowedLayer(LayerType.AIR_QUALITY_CURRENT),
            AllowedLayer(LayerType.WILDFIRE_SMOKE_FORECAST),
            AllowedLayer(LayerType.HISTORIC_WILDFIRE),
            AllowedLayer(LayerType.TEMPERATURE),
            AllowedLayer(LayerType.PRECIPITATION_RADAR),
        )

        /**
         * Each carrier layer needs elite. The three also form one exclusive group, so only one of
         * them can be on at a time.
         */
        private val cellCoverageLayers = listOf(
            AllowedLayer(LayerType.CELL_SERVICE_ATT, Subscription.Level.ELITE),
            AllowedLayer(LayerType.CELL_SERVICE_VERIZON, Subscription.Level.ELITE),
            AllowedLayer(LayerType.CELL_SERVICE_T_MOBILE, Subscription.Level.ELITE),
        )

        /** Human-powered trails: hiking, biking, snow travel and climbing. */
        val backcountry = VariantConfig(
            dirtModeActivities = listOf(ActivityType.HIKE, ActivityType.BACKPACK),
            mtbModeActivities = listOf(ActivityType.MTB),
            snowModeActivities = listOf(ActivityType.SNOWSHOEING, ActivityType.SKI_TOURING, ActivityType.XC_SKIING),
            climbModeActivities = listOf(ActivityType.CLIMB),
            filterableLayerIds = listOf("trails", "climbs"),
        )

        /** Motorized trails: dirt by vehicle class, snow by snowmobile. */
        val motorized = VariantConfig(
            dirtModeActivities = listOf(
                ActivityType.ATV,
                ActivityType.DIRTBIKE,
                ActivityType.MODIFIED,
                ActivityType.SIXTY_INCH,
                ActivityType.OVERLAND,
            ),
            mtbModeActivities = emptyList(),
            snowModeActivities = listOf(ActivityType.SNOWMOBILING),
            climbModeActivities = emptyList(),
            toolsTabIconOrder = ToolsButtonsEnum.entries,
            dirtModeLayers = LayerSections(
                modeSpecificLayers = listOf(
                    AllowedLayer(LayerType.MOTORIZED_TRAILS),
                    AllowedLayer(LayerType.PRIVATE_LAND),
                    AllowedLayer(LayerType.GOVERNMENT_LAND),
                    AllowedLayer(LayerType.DISPERSED_CAR_CAMPING),
                ),
                otherLayers = listOf(AllowedLayer(LayerType.MY_CONTENT, unlockedAtSubscriptionLevel = null)),
                conditionsLayers = conditionsLayers,
                cellCoverageLayers = cellCoverageLayers,
            ),
            snowModeLayers = LayerSections(
                modeSpecificLayers = listOf(
                    AllowedLayer(LayerType.SNOWMOBILE_TRAIL),
                    AllowedLayer(LayerType.AVALANCHE_FORECAST),
                    AllowedLayer(LayerType.SLOPE_ANGLE),
                ),
                otherLayers = listOf(AllowedLayer(LayerType.MY_CONTENT, unlockedAtSubscriptionLevel = null)),
                conditionsLayers = conditionsLayers,
                cellCoverageLayers = cellCoverageLayers,
            ),
            filterableLayerIds = listOf("trails"),
        )
    }
}
