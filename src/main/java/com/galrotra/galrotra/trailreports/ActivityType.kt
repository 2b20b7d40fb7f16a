package com.galrotra.galrotra.trailreports

/** The activity a report was made on; the names are the supergraph's. A name this client does not know reads as null. */
enum class ActivityType {
    ;

    companion object {
        fun safeValueFromString(name: String?): ActivityType? = entries.firstOrNull { it.name == name }
    }
}
