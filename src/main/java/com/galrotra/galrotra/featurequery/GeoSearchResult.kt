/*
 * Search state: a running flag plus the found property, idle and empty by default.
 */
package com.galrotra.galrotra.featurequery

data class GeoSearchResult(
    val isSearching: Boolean = false,
    val propertyInfo: PropertyInfo? = null,
)
