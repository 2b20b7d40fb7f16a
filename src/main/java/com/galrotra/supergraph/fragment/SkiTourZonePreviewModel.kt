/*
 * Holds one ski-tour zone preview as immutable values: the zone's id, name and slope aspects, plus
 * lists of avalanche forecasts, photos and snow telemetry sites, each element of which is its own
 * nested class. Every class writes its own equals, hashCode and toString over all of its fields.
 * Equality and hashing therefore go down through the nested objects and lists, because each level
 * calls the equals or hashCode of the level below it. The outer class implements Apollo's
 * Fragment.Data, so it can be used as the data of a fragment.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.SlopeAspect

/**
 * The aspects, avalancheForecasts, name and snowTelemetrySites properties are nullable, but photos
 * is not. A null list is unequal to an empty one, and the two also hash differently: null adds 0
 * to the hash, while an empty List hashes to 1.
 */
class SkiTourZonePreviewModel(
    /**
     * Can be used to distinguish the type of this Fragment.
     */
    val __typename: String,
    val id: String,
    /**
     * Cardinal-direction aspects describing the slope orientations of this zone.
     */
    val aspects: List<SlopeAspect>?,
    val avalancheForecasts: List<AvalancheForecast>?,
    val name: String?,
    val photos: List<Photo>,
    val snowTelemetrySites: List<SnowTelemetrySite>?
) : Fragment.Data {
    class AvalancheForecast(
        /**
         * Can be used to distinguish the type of this Fragment.
         */
        val __typename: String,
        /**
         * Avalanche danger rating of this forecast.
         */
        val dangerRating: Int?,
        val id: String
    ) {
        /**
         * Checks identity first, then compares the fields in order and returns false at the first
         * mismatch. A null dangerRating equals only another null.
         */
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is AvalancheForecast) return false
            if (__typename != other.__typename) return false
            if (dangerRating != other.dangerRating) return false
            if (id != other.id) return false
            return true
        }

        /**
         * Folds the fields in order as h = 31 * h + fieldHash, starting from the __typename hash.
         * Overflow wraps silently in Int arithmetic.
         */
        override fun hashCode(): kotlin.Int {
            var __result = __typename.hashCode()
            // A null rating adds 0, the same as a rating of 0 (Int 0 hashes to 0). The two still
            // hash alike but are unequal under equals.
            __result = 31 * __result + (dangerRating?.hashCode() ?: 0)
            __result = 31 * __result + id.hashCode()
            return __result
        }

        override fun toString(): kotlin.String =
                "AvalancheForecast(__typename=$__typename, dangerRating=$dangerRating, id=$id)"
    }

    class Photo(
        /**
         * Can be used to distinguish the type of this Fragment.
         */
        val __typename: String,
        val backcountryPhotoModel: BackcountryPhotoModel
    ) {
        /**
         * Two photos are equal only when their BackcountryPhotoModel values are equal by that
         * class's own equals.
         */
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Photo) return false
            if (__typename != other.__typename) return false
            if (backcountryPhotoModel != other.backcountryPhotoModel) return false
            return true
        }

        /**
         * The hash depends on BackcountryPhotoModel.hashCode, so that class must stay consistent
         * with its equals for Photo to work as a set or map key.
         */
        override fun hashCode(): kotlin.Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + (backcountryPhotoModel.hashCode())
            return __result
        }

        override fun toString(): kotlin.String =
                "Photo(__typename=$__typename, backcountryPhotoModel=$backcountryPhotoModel)"
    }

    class SnowAccumulation(
        /**
         * Can be used to distinguish the type of this Fragment.
         */
        val __typename: String,
        /**
         * How much snow has accumulated at this site.
         */
        val value: Double?
    ) {
        /**
         * value is a nullable Double, so two sites that both lack a measurement compare equal
         * here.
         */
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is SnowAccumulation) return false
            if (__typename != other.__typename) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + (value?.hashCode() ?: 0)
            return __result
        }

        override fun toString(): kotlin.String =
                "SnowAccumulation(__typename=$__typename, value=$value)"
    }

    class SnowTelemetrySite(
        /**
         * Can be used to distinguish the type of this Fragment.
         */
        val __typename: String,
        val snowAccumulation: SnowAccumulation,
        /**
         * Snow depth at this site.
         */
        val snowDepth: Double?,
        val id: String
    ) {
        /**
         * Compares the nested snowAccumulation by its own equals, so the whole tree is compared by
         * value and not by reference.
         */
        override fun equals(other: kotlin.Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is SnowTelemetrySite) return false
            if (__typename != other.__typename) return false
            if (snowAccumulation != other.snowAccumulation) return false
            if (snowDepth != other.snowDepth) return false
            if (id != other.id) return false
            return true
        }

        /**
         * snowAccumulation is never null, so it is hashed directly. Only snowDepth needs the
         * null-to-0 fallback.
         */
        override fun hashCode(): kotlin.Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + (snowAccumulation.hashCode())
            __result = 31 * __result + (snowDepth?.hashCode() ?: 0)
            __result = 31 * __result + id.hashCode()
            return __result
        }

        override fun toString(): kotlin.String =
                "SnowTelemetrySite(__typename=$__typename, snowAccumulation=$snowAccumulation, snowDepth=$snowDepth, id=$id)"
    }

    /**
     * List properties compare element by element in order. The same forecasts in a different order
     * make two models unequal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is SkiTourZonePreviewModel) return false
        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (aspects != other.aspects) return false
        if (avalancheForecasts != other.avalancheForecasts) return false
        if (name != other.name) return false
        if (photos != other.photos) return false
        if (snowTelemetrySites != other.snowTelemetrySites) return false
        return true
    }

    /**
     * List hashCode also depends on order, which matches equals: reordering photos changes both
     * the hash and the result of equals.
     */
    override fun hashCode(): kotlin.Int {
        var __result = __typename.hashCode()
        __result = 31 * __result + id.hashCode()
        __result = 31 * __result + (aspects?.hashCode() ?: 0)
        __result = 31 * __result + (avalancheForecasts?.hashCode() ?: 0)
        __result = 31 * __result + (name?.hashCode() ?: 0)
        __result = 31 * __result + photos.hashCode()
        __result = 31 * __result + (snowTelemetrySites?.hashCode() ?: 0)
        return __result
    }

    /**
     * The nested lists print through each element's own toString, so the output shows the full
     * tree.
     */
    override fun toString(): kotlin.String =
            "SkiTourZonePreviewModel(__typename=$__typename, id=$id, aspects=$aspects, avalancheForecasts=$avalancheForecasts, name=$name, photos=$photos, snowTelemetrySites=$snowTelemetrySites)"
}
