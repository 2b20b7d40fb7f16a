/*
 * Records a vehicle map filter change with the vehicle marketing origin. Both filter lists become
 * comma-joined strings, while type and status are fixed values.
 */
package com.galrotra.analyticsevents.external

class MyGarageMapFilterChanged(
    rideId: String,
    filtersApplied: List<String>,
    filterChange: List<String>
) : AnalyticsEvent(
    name = "map_filter_changed",
    AnalyticsEvent.MarketingOrigin.MY_GARAGE_VEHICLE.toPropertyPair(),
    "vehicle_id" to rideId,
    "filter_type" to "Trail Type",
    "filter_status" to "on",
    "filters_applied" to filtersApplied.joinToString(","),
    "filter_change" to filterChange.joinToString(",")
)
