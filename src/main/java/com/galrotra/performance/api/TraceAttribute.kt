package com.galrotra.performance.api

/**
 * Attribute keys put on Firebase Performance traces; [key] is the attribute name sent with the trace.
 */
enum class TraceAttribute(val key: String) {
    UserUUID("user_uuid"),
    Count("count"),
    LayersSource("layers_source"),
}
