package com.galrotra.galrotra.map.mapbox.layer

/** Whether e-bikes are allowed on a trail, as the trails' eBikes attribute holds it ([value]). */
enum class EbikeOptions(val value: String) {
    ALLOWED("Allowed"),
    NOT_ALLOWED("Not Allowed"),
    UNKNOWN("Unknown"),
}
