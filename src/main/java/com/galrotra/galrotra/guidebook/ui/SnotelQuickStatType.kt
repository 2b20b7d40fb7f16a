package com.galrotra.galrotra.guidebook.ui

/** The quick stats a snow telemetry (SNOTEL) station shows, in this order. */
enum class SnotelQuickStatType {
    ACCUM,
    DENSITY,
    DEPTH,
    TEMP,
}
