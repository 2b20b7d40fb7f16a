package com.galrotra.backcountry.ski.ui.model

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** An avalanche center's forecast for a ski area: its danger, the center's name, its page and when it was issued. */
@OptIn(ExperimentalTime::class)
data class AvalancheForecastData(
    val severity: AvalancheSeverity?,
    val name: String?,
    val url: String?,
    val date: Instant?,
)
