package com.galrotra.backcountry.snotel

/** One reading of a station: its value and unit as sent, and when it was observed (yyyy-MM-dd'T'HH:mm:ss'Z'). */
data class ApiSnotelMeasurement(
    val value: String? = null,
    val unit: String? = null,
    val observedAt: String? = null,
)

/** A station's readings by kind: accumulation and density are single readings, the rest time series. */
data class ApiSnotelMeasurements(
    val snowAccumulation: ApiSnotelMeasurement? = null,
    val snowDensity: ApiSnotelMeasurement? = null,
    val snowDepth: List<ApiSnotelMeasurement> = emptyList(),
    val snowWaterEquivalent: List<ApiSnotelMeasurement> = emptyList(),
    val temperature: List<ApiSnotelMeasurement> = emptyList(),
    val windSpeed: List<ApiSnotelMeasurement> = emptyList(),
    val windDirection: List<ApiSnotelMeasurement> = emptyList(),
)

/** The answer of SnotelAPI.getStation: the station and its readings. */
data class ApiSnotelStationData(
    val station: ApiSnotelStation,
    val measurements: ApiSnotelMeasurements = ApiSnotelMeasurements(),
)
