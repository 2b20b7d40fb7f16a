/*
 * Pairs an amenity display with a route entity type and maps that type to a fixed string code.
 */
package com.galrotra.search

data class QuickSearchToggle(
    val display: AmenityDisplay,
    val entityType: QuickSearchEntityType,
) {
    /**
     * Used as an expression, this when must cover every entity type to compile.
     */
    fun toONXType() = when (entityType) {
        QuickSearchEntityType.HIKE_ROUTE -> "HIKE_BACKPACK"
        QuickSearchEntityType.OFFROAD_ROUTE -> "OVERLAND"
    }
}
