package com.galrotra.hunt.uccliveevents.domain.model

/** The kind of entity an event is about, read from the server's entity type string. */
enum class UCCEventEntityType(val value: String) {
    MARKUP("markup"),
    AREA("area"),
    LINE("line"),
    ROUTE("route"),
    TRACK("track"),
    WAYPOINT("waypoint"),
    UNKNOWN("unknown"),
    ;

    companion object {
        fun mapFromString(value: String): UCCEventEntityType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
