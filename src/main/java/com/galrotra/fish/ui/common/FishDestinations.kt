/*
 * Defines a closed, serializable set of destination values grouped by screen area. Most cases
 * carry a String id and a FishOrigin, so a destination can be rebuilt from its serialized form,
 * while the cases with no parameters are singleton objects. Because the hierarchy is sealed, a
 * when over it can be exhaustive, and adding a subtype forces every such when to handle it.
 */
package com.galrotra.fish.ui.common

import com.galrotra.fish.domain.FishOrigin
import kotlinx.serialization.Serializable

@Serializable
sealed class FishDestinations {
    /**
     * A data object serializes with no fields, and all references to it are equal.
     */
    @Serializable
    data object Root : FishDestinations()

    @Serializable
    sealed class WaterbodyDestination : FishDestinations() {
        /**
         * Each waterbody case repeats id and origin instead of inheriting them, because the sealed
         * parent declares no properties.
         */
        @Serializable
        data class Root(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyDestination()

        /**
         * speciesName names a species within the waterbody given by id.
         */
        @Serializable
        data class SpeciesDetail(
            val id: String,
            val origin: FishOrigin,
            val speciesName: String,
        ) : WaterbodyDestination()

        @Serializable
        data class FishingAreaDetail(
            val id: String,
            val origin: FishOrigin,
            val fishingAreaId: String,
        ) : WaterbodyDestination()

        @Serializable
        data class Tabbed(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyDestination()
    }

    @Serializable
    data class FishingAreaOverview(
        val id: String,
        val origin: FishOrigin,
    ) : FishDestinations()

    @Serializable
    data class WaterAccessSiteOverview(
        val id: String,
        val origin: FishOrigin,
    ) : FishDestinations()

    /**
     * regulationUrl may be null, but it has no default, so decoding still requires the field to be
     * present.
     */
    @Serializable
    data class RegulationsDetail(
        val id: String,
        val origin: FishOrigin,
        val regulationUrl: String?,
    ) : FishDestinations()

    /**
     * These cases carry no id or origin, so the values alone do not say which species they refer
     * to.
     */
    @Serializable
    sealed class SpeciesDetailDestination : FishDestinations() {
        @Serializable
        data object Main : SpeciesDetailDestination()

        @Serializable
        data object TipsSeeMore : SpeciesDetailDestination()

        @Serializable
        data object TipsCopyright : SpeciesDetailDestination()

        @Serializable
        data object AbundanceLearnMore : SpeciesDetailDestination()

        @Serializable
        data object StockingHistoryLearnMore : SpeciesDetailDestination()
    }

    /**
     * Each tab case holds the same id and origin pair as WaterbodyDestination.Tabbed.
     */
    @Serializable
    sealed class WaterbodyTab : FishDestinations() {
        @Serializable
        data class Overview(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyTab()

        @Serializable
        data class FishingAreas(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyTab()

        @Serializable
        data class Species(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyTab()

        @Serializable
        data class Weather(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyTab()

        @Serializable
        data class FisheryInformation(
            val id: String,
            val origin: FishOrigin,
        ) : WaterbodyTab()
    }
}
