package com.galrotra.galrotra.variantconfig

import com.galrotra.galrotra.R
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType

/**
 * One vertical's configuration (see [VariantConfigContract.config]): the activities each map
 * mode offers, in the order its filters list them, and the tools tab's tools in their order.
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
    /** The stylesheet layers (by id) that the map-mode trail filters apply to. */
    val filterableLayerIds: List<String> = emptyList(),
) {
    fun filterableLayers(): List<String> = filterableLayerIds

    /** A layer the renderer splits ("trails$1") counts as its parent ("trails"). */
    fun isAFilterableLayer(layerId: String): Boolean = layerId.substringBefore('$') in filterableLayerIds

    companion object {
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
            filterableLayerIds = listOf("trails"),
        )
    }
}
