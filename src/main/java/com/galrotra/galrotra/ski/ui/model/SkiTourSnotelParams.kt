package com.galrotra.galrotra.ski.ui.model

/** The SNOTEL station a ski card's station row opens. */
data class SkiTourSnotelParams(
    val stationId: String,
)
