/*
 * Parses geo URIs into GeoSchemeData: the part before "?" is split on ";" for coordinates and
 * uncertainty, and the part after it is split into query pairs for search text and zoom. Any
 * failure is logged through Timber and yields null.
 */
package com.galrotra.common.utils.geoscheme

import timber.log.Timber

private fun parseQueryParams(paramString: String?): Map<String, String> {
    // Only pairs with exactly one "=" are kept, so "q=a=b" is dropped, and a repeated key keeps
    // its last value.
    return paramString?.split("&")?.mapNotNull {
        it.split("=").let { if (it.size == 2) it[0] to it[1] else null }
    }?.toMap() ?: emptyMap()

}

/**
 * u parameter (uncertainty) -
 * equipment-dependent parameter of accuracy
 */
private fun parseUncertainly(input: List<String>): Int? {
    // Only the second ";" segment is read, and its key "u" is matched case-insensitively, so
    // "1,2;u=35" gives 35.
    return if (input.size >= 2) {
        val uParam = input[1].split("=")
        return if (uParam.size == 2 && uParam[0].equals("u", true))
            uParam[1].toIntOrNull()
        else null
    } else null
}

/**
 * Parses a geo URI in the format `geo:latitude,longitude[,altitude];u=uncertainty[?q=searchQuery][&z=zoom]`
 *
 * @param uri The geo URI to parse.
 * @return A [GeoSchemeData] object containing the parsed data, or null if parsing fails.
 */
fun parseGeoSchemeUri(uri: String): GeoSchemeData? {
    val trimmedUri = uri.trim()
    return if (!trimmedUri.startsWith("geo:")) {
        Timber.w("Failed to parse geo uri: $trimmedUri")
        null
    } else {
        // Example: "geo:52.1,4.3,10;u=5?q=cafe&z=12" yields latitude 52.1, longitude 4.3, altitude
        // 10.0, uncertainty 5, query "cafe" and zoom 12.
        val geoPart = trimmedUri.substringAfter(":")
        val geoParts = geoPart.split("?")
        val mapPart = geoParts[0]
        val queryPart = geoParts.getOrNull(1)

        val mapParts = mapPart.split(";")
        val location = mapParts.getOrNull(0)
        val locationParts = location?.split(",") ?: emptyList()

        if (locationParts.size < 2) {
            Timber.w("Failed to parse geo coordinates, no location parts found: $trimmedUri")
            return null
        }

        val lat = locationParts[0].toDoubleOrNull()
        val lon = locationParts[1].toDoubleOrNull()
        // An altitude that cannot be parsed becomes null instead of failing the whole parse.
        val alt = locationParts.getOrNull(2)?.toDoubleOrNull()

        val uncertainly = parseUncertainly(mapParts)

        //parse query
        val params = parseQueryParams(queryPart)
        val searchQuery = params["q"]
        val zoom = params["z"]?.toIntOrNull()

        if (lat == null || lon == null) {
            Timber.w("Failed to parse geo coordinates: $trimmedUri")
            return null
        }

        GeoSchemeData(
            latitude = lat,
            longitude = lon,
            altitude = alt,
            uncertainty = uncertainly,
            zoom = zoom,
            searchQuery = searchQuery
        )
    }
}
