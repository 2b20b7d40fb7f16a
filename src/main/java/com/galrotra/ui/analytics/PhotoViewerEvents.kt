/*
 * Builds photo viewer analytics events. Each public builder puts its arguments into a map of
 * string properties, leaving out optional entries whose argument is null, and passes that map with
 * a fixed event name to photoViewerEvent, which wraps both in an AnalyticsEvent.PhotoViewerEvent.
 */
package com.galrotra.ui.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent

fun photoViewerEvent(
    eventName: String,
    properties: Map<String, String>
): AnalyticsEvent.PhotoViewerEvent {
    return AnalyticsEvent.PhotoViewerEvent(
        eventName = eventName,
        properties = properties
    )
}

fun photoViewerOpenedEvent(
    origin: String,
    photoUUID: String,
    contentType: String? = null,
    mapMode: String? = null
): AnalyticsEvent {
    // listOfNotNull drops the null results of the optional lets, so a call with only origin and
    // photoUUID yields a two-entry map.
    val properties = listOfNotNull(
        "origin" to origin,
        "photo_uuid" to photoUUID,
        contentType?.let { "content_type" to it },
        mapMode?.let { "map_mode" to it }
    ).toMap()
    return photoViewerEvent(
        eventName = "photo_viewer_opened",
        properties = properties
    )
}

fun photoViewerClosedEvent(
    origin: String,
    photoCount: Int,
    contentType: String? = null,
    mapMode: String? = null,
    dismissalTime: Long? = null
): AnalyticsEvent {
    // Numbers are stored as strings: a photoCount of 3 becomes "3", and dismissal_time appears
    // only when dismissalTime is non-null.
    val properties = listOfNotNull(
        "origin" to origin,
        "photo_count" to photoCount.toString(),
        contentType?.let { "content_type" to it },
        mapMode?.let { "map_mode" to it },
        dismissalTime?.let { "dismissal_time" to it.toString() }
    ).toMap()
    return photoViewerEvent(
        eventName = "photo_viewer_closed",
        properties = properties
    )
}

fun photoViewedEvent(
    origin: String,
    photoUUID: String,
    contentType: String? = null,
    mapMode: String? = null,
    dismissalTime: Int? = null
): AnalyticsEvent {
    // card_state is always "full", and dismissalTime here is an Int, unlike the Long taken by the
    // closed event.
    val properties = listOfNotNull(
        "origin" to origin,
        "photo_uuid" to photoUUID,
        contentType?.let { "content_type" to it },
        mapMode?.let { "map_mode" to it },
        "card_state" to "full",
        dismissalTime?.let { "dismissal_time" to it.toString() }
    ).toMap()
    return photoViewerEvent(
        eventName = "photo_viewed",
        properties = properties
    )
}
