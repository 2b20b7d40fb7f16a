package com.galrotra.galrotra.trailreports

/** Which kind of [ReportChipItem] a chip is, so a chip kept as text (an offline report) reads back as its own type. */
enum class ReportChipItemType {
    BACKCOUNTRY_TRAIL_CONDITION,
    TRAFFIC_LEVEL,
    TRAILHEAD_PARKING,
    WATER_SOURCE,
}
