/*
 * Supplies fixed sample data for guidebook UI previews: four region stat lists and one snow
 * telemetry display. Each list holds an Avalanche, a SnowDepth and an Accumulation entry in that
 * order. Depths are preformatted strings, and unit labels pass through toStringOrResource. The
 * telemetry fixture gives each quick-stat type a list of StatValue entries, each a display string
 * paired with a string resource, and TEMP carries two such values. No value is computed, so edits
 * only change what previews render.
 */
package com.galrotra.galrotra.guidebook.ui

import com.galrotra.galrotra.R
import com.galrotra.galrotra.guidebook.toStringOrResource

// ---------------------------------------------------------------------------
//  Preview fixture data for GuideBook UI previews.
// ---------------------------------------------------------------------------


//  region Preview Fixture Stat Bundles

val guideBookPreviewRegionStatsSnoqualmie = listOf(
    GuideBookRegionStatDisplay.Avalanche(dangerRating = 3),
    GuideBookRegionStatDisplay.SnowDepth(depth = "38.0", unitLabel = "in".toStringOrResource()),
    GuideBookRegionStatDisplay.Accumulation(depth = "2.4", unitLabel = "in".toStringOrResource())
)

/**
 * Baker sample uses danger rating 4 and large depths, giving previews a high-end case next to
 * Snoqualmie's rating 3.
 */
val guideBookPreviewRegionStatsBaker = listOf(
    GuideBookRegionStatDisplay.Avalanche(dangerRating = 4),
    GuideBookRegionStatDisplay.SnowDepth(depth = "188.0", unitLabel = "in".toStringOrResource()),
    GuideBookRegionStatDisplay.Accumulation(depth = "18.0", unitLabel = "in".toStringOrResource())
)

/**
 * Berthoud sample sets danger rating 1 and accumulation "0.0", a low-end case where the zero
 * amount is still a shown string rather than null.
 */
val guideBookPreviewRegionStatsBerthoud = listOf(
    GuideBookRegionStatDisplay.Avalanche(dangerRating = 1),
    GuideBookRegionStatDisplay.SnowDepth(depth = "48.0", unitLabel = "in".toStringOrResource()),
    GuideBookRegionStatDisplay.Accumulation(depth = "0.0", unitLabel = "in".toStringOrResource())
)

// Every stat left at its defaults
val guideBookPreviewRegionStatsCameron = listOf(
    GuideBookRegionStatDisplay.Avalanche(),
    GuideBookRegionStatDisplay.SnowDepth(),
    GuideBookRegionStatDisplay.Accumulation()
)
//  endregion

//  region SnoTel Quick Stats Fixtures
val guideBookPreviewSnotelData = GuideBookSnowTelemetryDisplay(
    "",
    "Olallie Meadows",
    "679",
    "4,376",
    null,
    com.galrotra.core.measurement.ui.R.string.feet_abbreviation,
    "1h ago".toStringOrResource(),
    listOf(
        GuideBookSnotelStatDisplay(
            statType = SnotelQuickStatType.ACCUM,
            values = listOf(
                StatValue("10.0", com.galrotra.core.measurement.ui.R.string.inches_abbreviation)
            )
        ),
        GuideBookSnotelStatDisplay(
            statType = SnotelQuickStatType.DENSITY,
            values = listOf(
                StatValue("1.1", R.string.snow_density_label)
            )
        ),
        GuideBookSnotelStatDisplay(
            statType = SnotelQuickStatType.DEPTH,
            values = listOf(
                StatValue("47", com.galrotra.core.measurement.ui.R.string.inches_abbreviation)
            )
        ),
        GuideBookSnotelStatDisplay(
            statType = SnotelQuickStatType.TEMP,
            values = listOf(
                StatValue("27.6", R.string.quick_stats_degree_symbol),
                StatValue("-1.5", R.string.quick_stats_degree_symbol)
            )
        )
    )
)
//  endregion
