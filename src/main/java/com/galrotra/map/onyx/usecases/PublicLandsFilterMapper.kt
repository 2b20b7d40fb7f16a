package com.galrotra.map.onyx.usecases

import com.galrotra.onyx.api.data.filter.FilterNode
import galrotra.layermanagementservice.api.data.LMSLocation

/**
 * Builds a [FilterNode] matching features that carry the country/state properties of the given LMS locations.
 *
 * - Locations are grouped by country; locations without a country are ignored.
 * - Each country becomes hasProperty(country), or ALL(hasProperty(country), subdivision filter) when it has
 *   non-empty subdivisions. Several subdivisions are combined with ANY.
 * - A single country filter is returned as is; several are combined with ANY.
 *
 * Returns null when [locations] is empty or no country filter could be built.
 */
@Suppress("LongMethod")
class PublicLandsFilterMapper {
    operator fun invoke(locations: List<LMSLocation>): FilterNode? {
        if (locations.isEmpty()) return null

        // Insertion order is kept, so country filters follow each country's first appearance. Null
        // subdivisions are kept here and dropped in buildCountryFilter.
        val byCountry = buildMap<String, MutableList<String?>> {
            for (location in locations) {
                val country = location.countryCode ?: continue
                getOrPut(country) { mutableListOf() }.add(location.subdivision)
            }
        }

        val countryExpressions = buildList {
            for ((country, subdivisions) in byCountry) {
                add(buildCountryFilter(country, subdivisions))
            }
        }

        return when {
            // Empty when every location lacked a country code.
            countryExpressions.isEmpty() -> null
            countryExpressions.size == 1 -> countryExpressions.single()
            else -> FilterNode.Any(countryExpressions)
        }
    }

    fun buildCountryFilter(
        country: String,
        subdivisions: List<String?>,
    ): FilterNode {
        val countryExpr = FilterNode.HasProperty("data:country:$country")
        // Duplicates are not removed; ["CA", "CA"] yields ANY of two identical state filters.
        val validSubdivisions = subdivisions.filterNotNull().filter { it.isNotEmpty() }
        if (validSubdivisions.isEmpty()) return countryExpr
        val subFilters = validSubdivisions.map { sub ->
            FilterNode.HasProperty("data:state:$sub")
        }
        val subExpr = if (subFilters.size == 1) {
            subFilters.single()
        } else {
            FilterNode.Any(subFilters)
        }
        // Example: "US" with ["CA", "NV"] gives ALL(data:country:US, ANY(data:state:CA,
        // data:state:NV)).
        return FilterNode.All(listOf(countryExpr, subExpr))
    }
}
