package com.galrotra.map.performance

/**
 * Names of the performance traces the map records; [key] is the trace name sent.
 */
enum class MapTraceName(val key: String) {
    ContentItemsRender("content_items_render"),
    MapboxSourceDataLoaded("mapbox_source_data_loaded"),
}
