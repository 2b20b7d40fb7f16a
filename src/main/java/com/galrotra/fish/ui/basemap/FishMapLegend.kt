/*
 * Builds the fish map legend screen from fixed lists of label and image resource pairs.
 * FishMapLegend draws a back button and title above a lazy list whose items come from
 * ComposableSingletonsFishMapLegend. The internal section functions wrap their rows in
 * LegendSection, which puts a title and description above the content. LegendRow draws one 32 dp
 * image beside its label. Land areas, lake details and recreation sites take their rows from the
 * lists here, in list order, while contours and fishing areas use full-width images instead.
 */
package com.galrotra.fish.ui.basemap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.fish.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.ui.R.string as UiString
import com.galrotra.yellowstone.R.drawable as YsDrawable

// The fish map's legend (written from ComposableSingletonsFishMapLegend, which holds its list's items, and from the
// legend's strings and drawables): land areas, lake details (icons and vegetation patterns), lake contours,
// recreation sites and fishing areas.

private val landAreas = listOf(
    LandAreaData(R.string.fish_map_legend_land_government, R.drawable.legend_land_government),
    LandAreaData(R.string.fish_map_legend_land_park, R.drawable.legend_land_park),
    LandAreaData(R.string.fish_map_legend_land_tribal, R.drawable.legend_land_tribal),
)

/**
 * IconData takes the drawable first and the label second. This is the reverse of LandAreaData and
 * VegetationPatternData, which take the label first.
 */
private val lakeDetailIcons = listOf(
    IconData(R.drawable.legend_icon_buoy, R.string.fish_map_legend_icon_buoys),
    IconData(R.drawable.legend_icon_deadfall, R.string.fish_map_legend_icon_deadfall),
    IconData(R.drawable.legend_icon_hazard, R.string.fish_map_legend_icon_hazards),
    IconData(R.drawable.legend_icon_veg_misc, R.string.fish_map_legend_icon_misc_vegetation),
)

/**
 * Drawn after the detail icons in the same section; the list order is the row order.
 */
private val vegetationPatterns = listOf(
    VegetationPatternData(R.string.fish_map_legend_veg_bog, R.drawable.legend_pattern_bog),
    VegetationPatternData(R.string.fish_map_legend_veg_eelgrass, R.drawable.legend_pattern_eel_grass),
    VegetationPatternData(R.string.fish_map_legend_veg_emergent, R.drawable.legend_pattern_emergent_veg),
    VegetationPatternData(R.string.fish_map_legend_veg_hazard_obstruction, R.drawable.legend_pattern_hazard_or_obstruction),
    VegetationPatternData(R.string.fish_map_legend_veg_submergent, R.drawable.legend_pattern_submergent_veg),
    VegetationPatternData(R.string.fish_map_legend_veg_timber, R.drawable.legend_pattern_submergent_timber),
    VegetationPatternData(R.string.fish_map_legend_veg_wetland, R.drawable.legend_pattern_wetland_fill),
    VegetationPatternData(R.string.fish_map_legend_veg_wild_rice, R.drawable.legend_pattern_wild_rice),
)

/**
 * Rows of the recreation sites section in list order; entries use IconData's drawable-then-label
 * argument order.
 */
private val recreationSites = listOf(
    IconData(R.drawable.legend_icon_bait_shop, R.string.fish_map_legend_rec_bait_shop),
    IconData(R.drawable.legend_icon_boat_dock, R.string.fish_map_legend_rec_boat_dock),
    IconData(R.drawable.legend_icon_boat_ramp, R.string.fish_map_legend_rec_boat_ramp),
    IconData(R.drawable.legend_icon_boat_trailer_parking, R.string.fish_map_legend_rec_boat_trailer_parking),
    IconData(R.drawable.legend_icon_canoe_trailhead, R.string.fish_map_legend_rec_canoe_trailhead),
    IconData(R.drawable.legend_icon_hand_launch, R.string.fish_map_legend_rec_carry_in_launch),
    IconData(R.drawable.legend_icon_fishing_access, R.string.fish_map_legend_rec_fishing_access),
    IconData(R.drawable.legend_icon_fishing_pier, R.string.fish_map_legend_rec_fishing_pier),
    IconData(R.drawable.legend_icon_gauging_station, R.string.fish_map_legend_rec_gauging_station),
    IconData(R.drawable.legend_icon_licensing_agent, R.string.fish_map_legend_rec_licensing_agent),
    IconData(R.drawable.legend_icon_marina, R.string.fish_map_legend_rec_marina),
    IconData(R.drawable.legend_icon_pier_dock, R.string.fish_map_legend_rec_pier),
    IconData(R.drawable.legend_icon_shore_fishing, R.string.fish_map_legend_rec_shore_fishing),
)

/** The legend: its title with a back button ([onBack]) over the sections' list. */
@Composable
fun FishMapLegend(onBack: () -> Unit) {
    // The horizontal padding applies to both the header row and the list below it.
    Column(Modifier.fillMaxSize().padding(horizontal = YellowstoneTheme.spacing.spacing200)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon button runs onBack, and the icon's content description is the shared back
            // string so screen readers can name it.
            IconButton(onClick = onBack) {
                Icon(painterResource(YsDrawable.ysback), stringResource(UiString.back_button), tint = YellowstoneTheme.colors.iconPrimary)
            }
            Text(stringResource(R.string.fish_map_legend_title), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle3)
        }
        // spacing300 separates the leading spacer and the five sections from one another.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing300)) {
            // The list items are prebuilt composable lambdas held by
            // ComposableSingletonsFishMapLegend; the order here is their order on screen.
            item(content = ComposableSingletonsFishMapLegend.legendSpacer)
            item(content = ComposableSingletonsFishMapLegend.landAreasSection)
            item(content = ComposableSingletonsFishMapLegend.lakeDetailsSection)
            item(content = ComposableSingletonsFishMapLegend.lakeContoursSection)
            item(content = ComposableSingletonsFishMapLegend.recreationSitesSection)
            item(content = ComposableSingletonsFishMapLegend.fishingAreasSection)
        }
    }
}

@Composable
internal fun LandAreasSection() = LegendSection(R.string.fish_map_legend_land_areas_title, R.string.fish_map_legend_land_areas_body) {
    // Land area rows use the area images as the row image.
    landAreas.forEach { LegendRow(it.imageRes, it.labelRes) }
}

@Composable
internal fun LakeDetailsSection() = LegendSection(R.string.fish_map_legend_lake_details_title, R.string.fish_map_legend_lake_details_body) {
    lakeDetailIcons.forEach { LegendRow(it.iconRes, it.labelRes) }
    // Icons are listed before vegetation patterns, and all of them sit under one title and
    // description.
    vegetationPatterns.forEach { LegendRow(it.imageRes, it.labelRes) }
}

@Composable
internal fun LakeContoursSection() = LegendSection(R.string.fish_map_legend_lake_contours_title, R.string.fish_map_legend_lake_contours_body) {
    // A single full-width image, unlike the row sections, so it carries its own content
    // description; no label sits beside it.
    Image(painterResource(R.drawable.legend_lake_contours), stringResource(R.string.fish_map_legend_lake_contours_image_desc), Modifier.fillMaxWidth())
}

@Composable
internal fun RecreationSitesSection() = LegendSection(R.string.fish_map_legend_recreation_sites_title, R.string.fish_map_legend_recreation_sites_body) {
    recreationSites.forEach { LegendRow(it.iconRes, it.labelRes) }
}

@Composable
internal fun FishingAreasSection() = LegendSection(R.string.fish_map_legend_fishing_areas_title, R.string.fish_map_legend_fishing_areas_body) {
    // The two images share the row equally through weight 1f each, with spacing200 between them.
    Row(horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200)) {
        Image(painterResource(R.drawable.legend_fishing_areas_left), stringResource(R.string.fish_map_legend_fishing_areas_left_image_desc), Modifier.weight(1f))
        Image(painterResource(R.drawable.legend_fishing_areas_right), stringResource(R.string.fish_map_legend_fishing_areas_right_image_desc), Modifier.weight(1f))
    }
}

/** A section: its title and description over [content]. */
@Composable
private fun LegendSection(@StringRes title: Int, @StringRes body: Int, content: @Composable () -> Unit) {
    // The title, the description and the content are separated by spacing150.
    Column(verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)) {
        Text(stringResource(title), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textTitle4)
        Text(stringResource(body), color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody1)
        content()
    }
}

/** One legend entry: its image (decorative: the label says what it is) and label. */
@Composable
private fun LegendRow(@DrawableRes image: Int, @StringRes label: Int) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200)) {
        // Images are fixed at 32 dp, whatever the drawable's own size.
        Image(painterResource(image), null, Modifier.size(32.dp))
        Text(stringResource(label), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
    }
}
