/*
 * Models the kinds of map feature a search result can describe as a closed set of data classes,
 * each carrying a nullable id and type name. Being sealed, a when over these cases can be
 * exhaustive without an else branch.
 */
package com.galrotra.search

sealed interface About {
    /**
     * The unique identifier of the feature.
     */
    val id: String?

    /**
     * The entity type of the feature.
     */
    val typeName: String?

    data class TrailHead(
        override val id: String?,
        override val typeName: String?
    ) : About

    /**
     * The only case with an extra field; its nullable amenity slug also takes part in the
     * generated equality and copy.
     */
    data class WaterAccessSite(
        override val id: String?,
        override val typeName: String?,
        val primaryAmenitySlug: String?
    ) : About

    data class FishingArea(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class HikeRoute(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class BikeRoute(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class SnowmobileRoute(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class OffroadRoute(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class SnowRoute(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class RichContent(
        override val id: String?,
        override val typeName: String?
    ) : About

    data class Lake(
        override val id: String?,
        override val typeName: String?
    ) : About
}
