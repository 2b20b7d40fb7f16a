/*
 * Builds the preview row of a region; snow amounts pass through adjustedSnowfall, so the numbers
 * match the snowfallUnits chosen by the same unitSystem.
 */
package com.galrotra.galrotra.ski.ui.region.util

import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.snowfallUnits
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel

/** A ski region's preview card in [unitSystem]'s units: snow from its first telemetry site, danger from its first forecast. */
fun SkiTourRegionPreviewModel.toSkiTourRegionPreviewdata(unitSystem: UnitSystem): SkiTourRegionPreviewData {
    // Telemetry sites after the first are ignored. With no site, or a missing field, snowDepth or
    // newSnow stays null rather than zero. zoneCount stays null when there is no connection,
    // unlike the detail card, which falls back to 0.
    val snowSite = snowTelemetrySites?.firstOrNull()
    return SkiTourRegionPreviewData(
        id = id,
        name = name.orEmpty(),
        avalancheSeverity = AvalancheSeverity.fromRating(avalancheForecasts?.firstOrNull()?.dangerRating),
        snowfallUnits = unitSystem.snowfallUnits,
        snowDepth = snowSite?.snowDepth?.let { unitSystem.adjustedSnowfall(it) },
        newSnow = snowSite?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it) },
        zoneCount = zonesConnection?.count,
    )
}
