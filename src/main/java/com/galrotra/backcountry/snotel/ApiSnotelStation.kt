package com.galrotra.backcountry.snotel

/**
 * A snow telemetry station as the snow telemetry API (SnotelAPI) sends it. Every field is a string
 * or missing: SnotelStation.fromApi parses each one on its own and drops what does not parse.
 */
data class ApiSnotelStation(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val stationNumber: String? = null,
    val location: ApiSnotelLocation? = null,
)

/** Where a station stands: latitude, longitude and elevation with its unit ("m" or "ft"). */
data class ApiSnotelLocation(
    val lat: String? = null,
    val lon: String? = null,
    val elevation: String? = null,
    val elevationUnit: String? = null,
)
