package com.galrotra.galrotra.guidebook.ui

import com.galrotra.backcountry.guidebook.RegionId
import com.galrotra.galrotra.guidebook.StringOrResource
import com.galrotra.ui.compose.customcomposables.ComposeImage

/**
 * UI-ready model describing a guidebook region card.
 */
data class GuideBookRegionItemDisplay(
    val name: String,
    val regionId: RegionId,
    val backgroundImage: ComposeImage,
    val lastMeasurementTime: StringOrResource,
    val aveyForecast: GuideBookRegionStatDisplay,
    val snowDepth: GuideBookRegionStatDisplay,
    val recentAccum: GuideBookRegionStatDisplay,
    val snotelStation: String,
)
