package com.galrotra.galrotra.bottomsheet.recycler

/** The kinds of rows a bottom sheet list shows; a kind's ordinal is its view type in [BottomSheetAdapter]. */
enum class BottomSheetComponent {
    TEXT,
    TIP,
    TECHNICAL_RATING,
    EDITABLE_TITLE,
    TITLE,
    DIVIDER,
    NOTES,
    FEATURE_QUERY_GENERIC_LAYER,
    FEATURE_QUERY_HUNT,
    WEATHER_CURRENT_TITLE,
    UPSELL,
    LOADING,
    CALLOUT_TEXT,
    CHART_SECTION,
    ICON_STAT,
    LINK,
    QUICK_STATS,
}
