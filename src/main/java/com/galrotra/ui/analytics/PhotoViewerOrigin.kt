package com.galrotra.ui.analytics

/**
 * Where the photo viewer was opened from; [origin] is the value sent as the "origin" property of
 * the photo viewer events.
 */
enum class PhotoViewerOrigin(val origin: String) {
    QUERY_CARD("query_card"),
}
