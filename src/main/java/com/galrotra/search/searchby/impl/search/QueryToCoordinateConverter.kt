package com.galrotra.search.searchby.impl.search

import com.galrotra.search.coordinates.CoordinateSearchResult
import com.galrotra.search.coordinates.DDMCoordinateFormat
import com.galrotra.search.coordinates.DMSCoordinateFormat
import com.galrotra.search.coordinates.DecimalCoordinateFormat
import com.galrotra.search.coordinates.UTMCoordinateFormat
import com.galrotra.search.coordinates.UTMKiloCoordinateFormat

/**
 * Coordinate query to string parser.
 *
 * Tries to parse query from different formats: DD, DDM, DMS, UTM, UTM kilo.
 */
class QueryToCoordinateConverter {
    /**
     * Each parser is created once per converter and reused for every query.
     */
    private val decimalCoordinateFormat = DecimalCoordinateFormat()
    private val dmsCoordinateFormat = DMSCoordinateFormat()
    private val ddmCoordinateFormat = DDMCoordinateFormat()
    private val utmCoordinateFormat = UTMCoordinateFormat()
    private val utmKiloCoordinateFormat = UTMKiloCoordinateFormat()

    /**
     * Try to convert a given [query] in to a [CoordinateSearchResult].
     *
     * @return A [CoordinateSearchResult] converted form the given [query], or null if no match.
     */
    operator fun invoke(query: String): CoordinateSearchResult? {
        // The first format that matches wins. Formats are tried in this order: decimal, DDM, DMS,
        // UTM, UTM kilo.
        return decimalCoordinateFormat(query)
            ?: ddmCoordinateFormat(query)
            ?: dmsCoordinateFormat(query)
            ?: utmCoordinateFormat(query)
            ?: utmKiloCoordinateFormat(query)
    }
}
