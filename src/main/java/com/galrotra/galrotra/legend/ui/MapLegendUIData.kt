/*
 * Declares fixed map legend content: section headers, icon-and-label rows, trail type cards and
 * point-of-interest entries, all given as Android resource IDs from this module's R, the common R
 * and the UI R. Most values come in a dirt set and a snow set of the same shape: a trail header,
 * trail icons, trail type descriptions, a points-of-interest header and points of interest. Each
 * is a read-only top-level val, initialized once with the file's class, so there is no shared
 * mutable state and no call order to keep.
 */
package com.galrotra.galrotra.legend.ui

import com.galrotra.common.R as CommonR
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR

/**
 * Holds two plain string literals rather than resource IDs, unlike every other value here. The
 * names match the dirt and snow groups below, and a third title would have no matching set of
 * values in this file.
 */
val tabTitles = listOf(
    "Dirt",
    "Snow"
)

// LAND
val landAreasHeader = LegendSection(
    titleRes = R.string.land_areas,
    descriptionRes = R.string.land_areas_desc
)

// DIRT
val motorizedTrailsHeader = LegendSection(
    titleRes = R.string.motorized_trails_header,
    descriptionRes = R.string.motorized_trails_desc
)
/**
 * Six entries, each pairing a UI-module drawable with a label from this module. The first four
 * step from easy to extreme difficulty, and the last two cover an unknown rating and unknown
 * access.
 */
val motorizedTrailIcons = listOf(
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_easy_trails,
        descriptionRes = R.string.motorized_trail_easy
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_moderate_trails,
        descriptionRes = R.string.motorized_trail_moderate
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_difficult_trails,
        descriptionRes = R.string.motorized_trail_difficult
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_extreme_trails,
        descriptionRes = R.string.motorized_trail_extreme
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_rating_unknown_trails,
        descriptionRes = R.string.motorized_trail_rating_unknown
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_unknown_access_trails,
        descriptionRes = R.string.motorized_trail_unknown_access
    )
)

// SNOW

val snowmobileTrailsHeader = LegendSection(
    titleRes = R.string.snowmobile_trails_header,
    descriptionRes = R.string.snowmobile_trails_desc
)
/**
 * Unlike the motorized icons, these drawables come from this module's R, not UiR. The groomed and
 * ungroomed labels reuse the same string IDs as the titles in snowmobileTrailTypeDescriptions, so
 * rewording one string changes both places.
 */
val snowmobileTrailIcons = listOf(
    TrailRoadIcon(
        iconRes = R.drawable.legend_featured_trails,
        descriptionRes = R.string.guided_snowmobile_trails
    ),
    TrailRoadIcon(
        iconRes = R.drawable.legend_groomed_snowmobile_trails,
        descriptionRes = R.string.groomed_snowmobile_trails
    ),
    TrailRoadIcon(
        iconRes = R.drawable.legend_ungroomed_snowmobile_trails,
        descriptionRes = R.string.ungroomed_snowmobile_trails
    )
)

/**
 * Each entry carries four IDs: a small vehicle icon from this module, a title, a longer
 * description and a larger legend drawable from UiR. Title and description IDs do not always share
 * a stem; for example, the single track title pairs with the dirt bike description. Match fields
 * by entry, not by name.
 */
val motorizedTrailTypeDescriptions = listOf(
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_truck,
        titleRes = R.string.full_width_roads,
        descriptionRes = R.string.full_width_roads_desc,
        drawableRes = UiR.drawable.legend_full_width_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_jeep,
        titleRes = R.string.high_clearance_4x4,
        descriptionRes = R.string.high_clearance_4x4_desc,
        drawableRes = UiR.drawable.legend_high_clearance_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_sxs,
        titleRes = R.string.rich_content_ride_sixty_inch,
        descriptionRes = R.string.trail_description_sixty_inch,
        drawableRes = UiR.drawable.legend_sixy_inch_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_atv,
        titleRes = R.string.fifty_inch,
        descriptionRes = R.string.fifty_inch_desc,
        drawableRes = UiR.drawable.legend_fifty_inch_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_dirt_bike,
        titleRes = R.string.single_track_title,
        descriptionRes = R.string.dirt_bike_desc,
        drawableRes = UiR.drawable.legend_single_track_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_closed,
        titleRes = R.string.seasonally_closed_trails,
        descriptionRes = R.string.seasonally_closed_trails_desc,
        drawableRes = UiR.drawable.legend_seasonally_closed_trail
    )
)

/**
 * The first two entries share the same snowmobile icon and differ only in text and legend
 * drawable. The last entry repeats the seasonally closed card of motorizedTrailTypeDescriptions
 * with identical IDs, so an edit to that card must be made in both lists.
 */
val snowmobileTrailTypeDescriptions = listOf(
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_snowmobile,
        titleRes = R.string.groomed_snowmobile_trails,
        descriptionRes = R.string.groomed_snowmobile_trails_desc,
        drawableRes = UiR.drawable.legend_groomed_snow_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_snowmobile,
        titleRes = R.string.ungroomed_snowmobile_trails,
        descriptionRes = R.string.ungroomed_snowmobile_trails_desc,
        drawableRes = UiR.drawable.legend_ungroomed_snow_trail
    ),
    TrailTypeDescription(
        trailIconRes = R.drawable.ic_closed,
        titleRes = R.string.seasonally_closed_trails,
        descriptionRes = R.string.seasonally_closed_trails_desc,
        drawableRes = UiR.drawable.legend_seasonally_closed_trail
    )
)

/**
 * Tied to neither tab by name; the only other land value is landAreasHeader. All four drawables
 * carry the new_styles suffix.
 */
val landAreaItemsNewStyles = listOf(
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_blm_new_styles,
        descriptionRes = R.string.blm_title
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_forest_service_new_styles,
        descriptionRes = R.string.forest_service_title
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_open_ride_area_new_styles,
        descriptionRes = R.string.open_ride_areas
    ),
    TrailRoadIcon(
        iconRes = UiR.drawable.legend_private_lands_new_styles,
        descriptionRes = R.string.private_land_title
    )
)

/**
 * Shares its title string with pointsOfInterestSnowHeader; only the description ID differs between
 * the two tabs.
 */
val pointsOfInterestDirtHeader = LegendSection(
    titleRes = R.string.points_of_interest_header,
    descriptionRes = R.string.points_of_interest_dirt_desc
)

/**
 * Eight entries mixing labels from the common R and this module's R. Six of these icons also
 * appear in snowmobileTrailPoiItems; obstacle and the OHV area appear only here.
 */
val motorizedTrailPoiItems = listOf(
    RecreationSite(
        iconRes = UiR.drawable.poi_trailhead,
        titleRes = CommonR.string.icon_trailhead
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_obstacle,
        titleRes = R.string.obstacle
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_non_ethanol,
        titleRes = R.string.ethanol_free
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_parking_area,
        titleRes = CommonR.string.icon_parking
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_ohv,
        titleRes = R.string.ohv_area
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_lookout,
        titleRes = CommonR.string.icon_lookout
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_campground,
        titleRes = CommonR.string.icon_campground
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_campsite,
        titleRes = R.string.dispersed_camping
    )
)

/**
 * Same title ID as pointsOfInterestDirtHeader, with a snow-specific description.
 */
val pointsOfInterestSnowHeader = LegendSection(
    titleRes = R.string.points_of_interest_header,
    descriptionRes = R.string.points_of_interest_snow_desc
)

/**
 * Also eight entries: snow park and cabin take the place of the dirt list's obstacle and OHV area.
 * The other six reuse the same drawable and label IDs as motorizedTrailPoiItems, in the same
 * relative order.
 */
val snowmobileTrailPoiItems = listOf(
    RecreationSite(
        iconRes = UiR.drawable.poi_trailhead,
        titleRes = CommonR.string.icon_trailhead
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_non_ethanol,
        titleRes = R.string.ethanol_free
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_snow_park,
        titleRes = CommonR.string.icon_snow_park
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_parking_area,
        titleRes = CommonR.string.icon_parking
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_lookout,
        titleRes = CommonR.string.icon_lookout
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_cabin,
        titleRes = CommonR.string.icon_cabin
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_campground,
        titleRes = CommonR.string.icon_campground
    ),
    RecreationSite(
        iconRes = UiR.drawable.poi_campsite,
        titleRes = R.string.dispersed_camping
    )
)
