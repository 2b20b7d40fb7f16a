package com.galrotra.galrotra.guidebook.ui

/** A station's quick stat: its kind and its readings (the temperature's high, then low). */
data class GuideBookSnotelStatDisplay(
    val statType: SnotelQuickStatType,
    val values: List<StatValue>,
)
