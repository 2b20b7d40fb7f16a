package com.galrotra.galrotra.map.mapbox.layer

/** Whether dogs are allowed on a trail, as the trails' pets attribute holds it ([value]). */
enum class PetOptions(val value: String) {
    NO_DOGS("No Dogs"),
    LEASHED("Leashed"),
    OFF_LEASH("Off Leash"),
    UNKNOWN("Unknown"),
}
