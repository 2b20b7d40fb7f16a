package com.galrotra.analyticsevents.external

/**
 * A map-mode filter group's toggles changed. Lists are comma-joined.
 */
class MapFilterToggle(
    categoryName: String,
    didAddToggleSet: Boolean,
    activeToggles: List<String>,
    updatedToggles: List<String>,
    activeMode: String,
    onOrigin: String,
) : AnalyticsEvent(
    "map_filter_toggle",
    *props(
        "category_name" to categoryName,
        "did_add_toggle_set" to didAddToggleSet,
        "active_toggles" to activeToggles.joinToString(","),
        "updated_toggles" to updatedToggles.joinToString(","),
        "active_mode" to activeMode,
        "on_origin" to onOrigin,
    )
) {
    /** Which range filter changed (reported in metric units). */
    enum class FilterType { TRAIL_LENGTH, ELEVATION_GAIN, ELEVATION_LOSS, LOW_HIGH_POINT, OTHER }

    /** Where the filter was changed. */
    enum class FilterOrigin(val propertyName: String) {
        DISCOVER_CARD("discover card"),
        MODE_CARD("mode card"),
    }
}
