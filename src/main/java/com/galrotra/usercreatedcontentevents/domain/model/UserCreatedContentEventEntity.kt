package com.galrotra.usercreatedcontentevents.domain.model

/**
 * The kind of entity an event is about. [value] is the server's entity type string, the one
 * UserCreatedContentEventApiMapper reads back.
 */
enum class UserCreatedContentEventEntity(val value: String) {
    MARKUP("markup"),
    AREA("area"),
    LINE("line"),
    ROUTE("route"),
    TRACK("track"),
    WAYPOINT("waypoint"),
    UNKNOWN("unknown"),
}
