package com.galrotra.galrotra.landareas

/** What the land-area screens report for marketing, through [LandAreasViewModel.handleMarketingEvent]. */
sealed interface LandAreasMarketingEvent {
    /** The details' tab [tab] (its marketing name) was picked. */
    data class LandAreaTabChanged(val tab: String) : LandAreasMarketingEvent
}
