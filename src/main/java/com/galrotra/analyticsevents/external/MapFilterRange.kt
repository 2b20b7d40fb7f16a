package com.galrotra.analyticsevents.external

/** A map-mode range filter changed; [updateType] says which end ("min" or "max"). */
class MapFilterRange(
    categoryName: String,
    didUpdateFilter: Boolean,
    updateType: String,
    updatedMinimum: Int,
    updatedMaximum: Int,
    activeMode: String,
    onOrigin: String,
) : AnalyticsEvent(
    "map_filter_range",
    *props(
        "category_name" to categoryName,
        "did_update_filter" to didUpdateFilter,
        "update_type" to updateType,
        "updated_minimum" to updatedMinimum,
        "updated_maximum" to updatedMaximum,
        "active_mode" to activeMode,
        "on_origin" to onOrigin,
    )
)
