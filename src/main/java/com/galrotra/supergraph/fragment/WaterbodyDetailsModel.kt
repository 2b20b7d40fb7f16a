/*
 * Holds one waterbody's detail record as a tree of immutable nested value types, and implements
 * Apollo's Fragment.Data so the root can serve as fragment data. The root carries scalar facts,
 * Mapbox GeoJSON geometry and lists of small wrapper types. Most of those wrappers pair a
 * __typename string with one other model object. Fishing areas come through
 * FishingAreasConnection: each Edge holds an optional Node, and PageInfo tells whether more items
 * follow. Every type hand-writes equals, hashCode and toString over all its properties in
 * declaration order, so two instances match only when every nested value matches too; no state is
 * shared and no call order is required.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.HydrographicCategory
import com.galrotra.supergraph.type.WaterbodyAttribute

/**
 * The root value of the tree. Most properties are nullable, but __typename, id and
 * fishingAreasConnection are non-null and must always be supplied. As a data class it still gets
 * generated copy() and componentN functions from the constructor, while the three overrides below
 * replace the generated equality, hashing and string form.
 */
data class WaterbodyDetailsModel(
    val __typename: String,
    val id: String,
    val name: String?,
    val description: String?,
    val identifiers: List<String>?,
    val location: Point?,
    val extent: Any?,
    val geometry: Geometry?,
    val area: Double?,
    val maxDepth: Double?,
    val averageWaterClarity: Double?,
    val category: HydrographicCategory?,
    val attributes: List<WaterbodyAttribute>?,
    val latestFishSurveyYear: Int?,
    val fishSurveySummaries: List<FishSurveySummary>?,
    val abundantFish: List<AbundantFish>?,
    val trophyFish: List<TrophyFish>?,
    val highStockingEffortFish: List<HighStockingEffortFish>?,
    val stockingSummary: StockingSummary?,
    val waterAccessSites: List<WaterAccessSite>?,
    val amenities: List<Amenity>?,
    val fishingAreasConnection: FishingAreasConnection,
    val fishingRegions: List<FishingRegion>?,
    val fishingAuthorities: List<FishingAuthority>?,
    val additionalFishingRegulations: List<AdditionalFishingRegulation>?,
    val coverPhoto: CoverPhoto?,
    val favorited: Boolean?
) : Fragment.Data {
    /**
     * Compares every property in declaration order and returns false at the first mismatch. Cheap
     * differences such as __typename and id are therefore found before the deeper list and
     * nested-object comparisons further down.
     */
    override fun equals(other: Any?): Boolean {
        // A shared reference short-circuits the whole chain, which matters because the later
        // checks walk nested lists.
        if (this === other) return true
        // Data classes are final, so this check admits only another WaterbodyDetailsModel and also
        // rejects null.
        if (other !is WaterbodyDetailsModel) return false
        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        // List equality is element-wise and ordered. The same identifiers in a different order
        // compare unequal, and a null list is not equal to an empty one.
        if (identifiers != other.identifiers) return false
        if (location != other.location) return false
        // Because extent is typed Any?, this delegates to the runtime object's own equals, so the
        // comparison is only as deep as that object's type defines.
        if (extent != other.extent) return false
        if (geometry != other.geometry) return false
        if (area != other.area) return false
        if (maxDepth != other.maxDepth) return false
        if (averageWaterClarity != other.averageWaterClarity) return false
        if (category != other.category) return false
        if (attributes != other.attributes) return false
        if (latestFishSurveyYear != other.latestFishSurveyYear) return false
        if (fishSurveySummaries != other.fishSurveySummaries) return false
        if (abundantFish != other.abundantFish) return false
        if (trophyFish != other.trophyFish) return false
        if (highStockingEffortFish != other.highStockingEffortFish) return false
        if (stockingSummary != other.stockingSummary) return false
        if (waterAccessSites != other.waterAccessSites) return false
        if (amenities != other.amenities) return false
        // Since fishingAreasConnection is non-null, this compares two connection objects directly,
        // which in turn compares their edges, nodes and page info.
        if (fishingAreasConnection != other.fishingAreasConnection) return false
        if (fishingRegions != other.fishingRegions) return false
        if (fishingAuthorities != other.fishingAuthorities) return false
        if (additionalFishingRegulations != other.additionalFishingRegulations) return false
        if (coverPhoto != other.coverPhoto) return false
        if (favorited != other.favorited) return false
        return true
    }

    /**
     * Folds each property's hash into an Int with the multiply-by-31 scheme, in the same order as
     * equals, so equal instances always hash equal. A null property contributes 0, and Int
     * overflow wraps without error.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Worked example: if __typename.hashCode() were 2 and id.hashCode() were 3, result here
        // becomes 31 * 2 + 3 = 65. The next line multiplies 65 by 31 before adding name's hash, so
        // swapping two field values usually changes the result.
        result = 31 * result + id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // A null list adds 0, while an empty list adds its own hash of 1, so null and empty
        // identifiers also hash differently, consistent with equals.
        result = 31 * result + (identifiers?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (extent?.hashCode() ?: 0)
        result = 31 * result + (geometry?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + (maxDepth?.hashCode() ?: 0)
        result = 31 * result + (averageWaterClarity?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (latestFishSurveyYear?.hashCode() ?: 0)
        result = 31 * result + (fishSurveySummaries?.hashCode() ?: 0)
        result = 31 * result + (abundantFish?.hashCode() ?: 0)
        result = 31 * result + (trophyFish?.hashCode() ?: 0)
        result = 31 * result + (highStockingEffortFish?.hashCode() ?: 0)
        result = 31 * result + (stockingSummary?.hashCode() ?: 0)
        result = 31 * result + (waterAccessSites?.hashCode() ?: 0)
        result = 31 * result + (amenities?.hashCode() ?: 0)
        // No elvis is needed here because fishingAreasConnection cannot be null.
        result = 31 * result + fishingAreasConnection.hashCode()
        result = 31 * result + (fishingRegions?.hashCode() ?: 0)
        result = 31 * result + (fishingAuthorities?.hashCode() ?: 0)
        result = 31 * result + (additionalFishingRegulations?.hashCode() ?: 0)
        result = 31 * result + (coverPhoto?.hashCode() ?: 0)
        result = 31 * result + (favorited?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds one string from all 27 properties, with nested values printed through their own
     * toString, so a full record produces a long line. No property is omitted or masked.
     */
    override fun toString(): String = "WaterbodyDetailsModel(__typename=$__typename, id=$id, name=$name, description=$description, identifiers=$identifiers, location=$location, extent=$extent, geometry=$geometry, area=$area, maxDepth=$maxDepth, averageWaterClarity=$averageWaterClarity, category=$category, attributes=$attributes, latestFishSurveyYear=$latestFishSurveyYear, fishSurveySummaries=$fishSurveySummaries, abundantFish=$abundantFish, trophyFish=$trophyFish, highStockingEffortFish=$highStockingEffortFish, stockingSummary=$stockingSummary, waterAccessSites=$waterAccessSites, amenities=$amenities, fishingAreasConnection=$fishingAreasConnection, fishingRegions=$fishingRegions, fishingAuthorities=$fishingAuthorities, additionalFishingRegulations=$additionalFishingRegulations, coverPhoto=$coverPhoto, favorited=$favorited)"

    /**
     * Payload of one Edge in FishingAreasConnection. Unlike the root, it uses FishSurveySummary1,
     * which holds a FishType wrapper rather than a FishSurveySummaryModel, and it adds
     * waterFeatures with their parent links.
     */
    data class Node(
    val __typename: String,
    val id: String,
    val name: String?,
    val description: String?,
    val favorited: Boolean?,
    val fishSurveySummaries: List<FishSurveySummary1>?,
    val waterFeatures: List<WaterFeature>?
  ) {
        /**
         * Same field-by-field early-return pattern as the root, covering all seven properties.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (favorited != other.favorited) return false
            if (fishSurveySummaries != other.fishSurveySummaries) return false
            if (waterFeatures != other.waterFeatures) return false
            return true
        }

        /**
         * A seven-step fold with multiplier 31 in equals order, where nullable properties add 0
         * when null.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (favorited?.hashCode() ?: 0)
            result = 31 * result + (fishSurveySummaries?.hashCode() ?: 0)
            result = 31 * result + (waterFeatures?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Node(__typename=$__typename, id=$id, name=$name, description=$description, favorited=$favorited, fishSurveySummaries=$fishSurveySummaries, waterFeatures=$waterFeatures)"
    }

    /**
     * Wraps one FishTypeModel together with its __typename. AbundantFish, TrophyFish,
     * HighStockingEffortFish and FishType share this exact shape but are distinct classes, so
     * instances of different ones never compare equal even when they hold the same model.
     */
    data class AbundantFish(
    val __typename: String,
    val fishTypeModel: FishTypeModel
  ) {
        /**
         * Two wrappers match only when both the __typename string and the wrapped FishTypeModel
         * match, and the model's own equals decides the second part.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AbundantFish) return false
            if (__typename != other.__typename) return false
            if (fishTypeModel != other.fishTypeModel) return false
            return true
        }

        /**
         * With two properties, the result is 31 * hash(__typename) + hash(fishTypeModel). The
         * model is non-null, so no null fallback is needed.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishTypeModel.hashCode()
            return result
        }

        override fun toString(): String = "AbundantFish(__typename=$__typename, fishTypeModel=$fishTypeModel)"
    }

    /**
     * Counterpart of AbundantFish used by the root's trophyFish list: same layout, separate type.
     */
    data class TrophyFish(
    val __typename: String,
    val fishTypeModel: FishTypeModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrophyFish) return false
            if (__typename != other.__typename) return false
            if (fishTypeModel != other.fishTypeModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishTypeModel.hashCode()
            return result
        }

        override fun toString(): String = "TrophyFish(__typename=$__typename, fishTypeModel=$fishTypeModel)"
    }

    /**
     * The same wrapper layout again, used by the root's highStockingEffortFish list.
     */
    data class HighStockingEffortFish(
    val __typename: String,
    val fishTypeModel: FishTypeModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HighStockingEffortFish) return false
            if (__typename != other.__typename) return false
            if (fishTypeModel != other.fishTypeModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishTypeModel.hashCode()
            return result
        }

        override fun toString(): String = "HighStockingEffortFish(__typename=$__typename, fishTypeModel=$fishTypeModel)"
    }

    /**
     * Wraps a FishSurveySummaryModel for the root's fishSurveySummaries list. It differs from
     * FishSurveySummary1, which Node uses and which holds a FishType instead.
     */
    data class FishSurveySummary(
    val __typename: String,
    val fishSurveySummaryModel: FishSurveySummaryModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishSurveySummary) return false
            if (__typename != other.__typename) return false
            if (fishSurveySummaryModel != other.fishSurveySummaryModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishSurveySummaryModel.hashCode()
            return result
        }

        override fun toString(): String = "FishSurveySummary(__typename=$__typename, fishSurveySummaryModel=$fishSurveySummaryModel)"
    }

    /**
     * The root holds at most one StockingSummary, as a single optional value rather than a list.
     */
    data class StockingSummary(
    val __typename: String,
    val fishStockingSummaryModel: FishStockingSummaryModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StockingSummary) return false
            if (__typename != other.__typename) return false
            if (fishStockingSummaryModel != other.fishStockingSummaryModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishStockingSummaryModel.hashCode()
            return result
        }

        override fun toString(): String = "StockingSummary(__typename=$__typename, fishStockingSummaryModel=$fishStockingSummaryModel)"
    }

    /**
     * Wrapper for each entry of the root's waterAccessSites list. Equality and hashing defer to
     * WaterAccessSiteModel for everything except __typename.
     */
    data class WaterAccessSite(
    val __typename: String,
    val waterAccessSiteModel: WaterAccessSiteModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WaterAccessSite) return false
            if (__typename != other.__typename) return false
            if (waterAccessSiteModel != other.waterAccessSiteModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + waterAccessSiteModel.hashCode()
            return result
        }

        override fun toString(): String = "WaterAccessSite(__typename=$__typename, waterAccessSiteModel=$waterAccessSiteModel)"
    }

    /**
     * Wrapper for each entry of the root's amenities list, with the same two-part equality as the
     * other wrappers.
     */
    data class Amenity(
    val __typename: String,
    val amenityModel: AmenityModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Amenity) return false
            if (__typename != other.__typename) return false
            if (amenityModel != other.amenityModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + amenityModel.hashCode()
            return result
        }

        override fun toString(): String = "Amenity(__typename=$__typename, amenityModel=$amenityModel)"
    }

    /**
     * Wrapper for each entry of the root's fishingAuthorities list.
     */
    data class FishingAuthority(
    val __typename: String,
    val fishingAuthorityModel: FishingAuthorityModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishingAuthority) return false
            if (__typename != other.__typename) return false
            if (fishingAuthorityModel != other.fishingAuthorityModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishingAuthorityModel.hashCode()
            return result
        }

        override fun toString(): String = "FishingAuthority(__typename=$__typename, fishingAuthorityModel=$fishingAuthorityModel)"
    }

    /**
     * Unlike the wrappers, both payload properties are nullable strings. A photo with neither URL
     * nor caption still equals another such photo with the same __typename.
     */
    data class CoverPhoto(
    val __typename: String,
    val contentUrl: String?,
    val caption: String?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoverPhoto) return false
            if (__typename != other.__typename) return false
            if (contentUrl != other.contentUrl) return false
            if (caption != other.caption) return false
            return true
        }

        /**
         * Worked example: with contentUrl and caption both null, the result is 31 * (31 *
         * hash(__typename) + 0) + 0, which is 961 times the __typename hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (contentUrl?.hashCode() ?: 0)
            result = 31 * result + (caption?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the URL and caption exactly as stored.
         */
        override fun toString(): String = "CoverPhoto(__typename=$__typename, contentUrl=$contentUrl, caption=$caption)"
    }

    /**
     * One item of FishingAreasConnection.edges. Its node may be null, and an Edge with a null node
     * equals another only if that one's node is also null.
     */
    data class Edge(
    val __typename: String,
    val node: Node?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false
            if (__typename != other.__typename) return false
            if (node != other.node) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (node?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
    }

    /**
     * Paging state for FishingAreasConnection. hasNextPage is a required flag and endCursor an
     * optional string, following the cursor-connection shape of edges, node and pageInfo.
     */
    data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val endCursor: String?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false
            if (__typename != other.__typename) return false
            if (hasNextPage != other.hasNextPage) return false
            if (endCursor != other.endCursor) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Because hasNextPage is a non-null Boolean, its hash is used directly:
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            result = 31 * result + hasNextPage.hashCode()
            result = 31 * result + (endCursor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
    }

    /**
     * Container that the root always has. edges is a non-null list that can still be empty, count
     * is a separate optional number that nothing here checks against edges.size, and pageInfo may
     * be missing.
     */
    data class FishingAreasConnection(
    val __typename: String,
    val count: Int?,
    val edges: List<Edge>,
    val pageInfo: PageInfo?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishingAreasConnection) return false
            if (__typename != other.__typename) return false
            if (count != other.count) return false
            // Ordered element-wise comparison, so equal connections need the same edges in the
            // same order.
            if (edges != other.edges) return false
            if (pageInfo != other.pageInfo) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (count?.hashCode() ?: 0)
            result = 31 * result + edges.hashCode()
            result = 31 * result + (pageInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "FishingAreasConnection(__typename=$__typename, count=$count, edges=$edges, pageInfo=$pageInfo)"
    }

    /**
     * Region record referenced by the root's fishingRegions list. Besides id and location, it
     * holds several free-text properties and an optional list of per-species tips.
     */
    data class FishingRegion(
    val __typename: String,
    val id: String,
    val name: String?,
    val description: String?,
    val location: Point?,
    val summary: String?,
    val features: String?,
    val forage: String?,
    val seasonalFishMovement: String?,
    val fishSpeciesFishingTips: List<FishSpeciesFishingTip>?
  ) {
        /**
         * Compares all ten properties, ending with the nested tips list, whose equals in turn
         * compares FishType1 and FishingTip values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishingRegion) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (location != other.location) return false
            if (summary != other.summary) return false
            if (features != other.features) return false
            if (forage != other.forage) return false
            if (seasonalFishMovement != other.seasonalFishMovement) return false
            if (fishSpeciesFishingTips != other.fishSpeciesFishingTips) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + (summary?.hashCode() ?: 0)
            result = 31 * result + (features?.hashCode() ?: 0)
            result = 31 * result + (forage?.hashCode() ?: 0)
            result = 31 * result + (seasonalFishMovement?.hashCode() ?: 0)
            result = 31 * result + (fishSpeciesFishingTips?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "FishingRegion(__typename=$__typename, id=$id, name=$name, description=$description, location=$location, summary=$summary, features=$features, forage=$forage, seasonalFishMovement=$seasonalFishMovement, fishSpeciesFishingTips=$fishSpeciesFishingTips)"
    }

    /**
     * Link from a WaterFeature to one parent. onWaterFeature may be null, and two parents with
     * null onWaterFeature are equal whenever their __typename strings match.
     */
    data class Parent(
    val __typename: String,
    val onWaterFeature: OnWaterFeature?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Parent) return false
            if (__typename != other.__typename) return false
            if (onWaterFeature != other.onWaterFeature) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onWaterFeature?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Parent(__typename=$__typename, onWaterFeature=$onWaterFeature)"
    }

    /**
     * Named feature attached to a Node. parents is non-null and may be empty, and its order
     * matters for equality.
     */
    data class WaterFeature(
    val __typename: String,
    val name: String?,
    val parents: List<Parent>
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WaterFeature) return false
            if (__typename != other.__typename) return false
            if (name != other.name) return false
            if (parents != other.parents) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + parents.hashCode()
            return result
        }

        override fun toString(): String = "WaterFeature(__typename=$__typename, name=$name, parents=$parents)"
    }

    /**
     * FishTypeModel wrapper used inside FishSurveySummary1, with the same layout as AbundantFish.
     */
    data class FishType(
    val __typename: String,
    val fishTypeModel: FishTypeModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishType) return false
            if (__typename != other.__typename) return false
            if (fishTypeModel != other.fishTypeModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishTypeModel.hashCode()
            return result
        }

        override fun toString(): String = "FishType(__typename=$__typename, fishTypeModel=$fishTypeModel)"
    }

    /**
     * Per-species entry in a FishingRegion, made of an optional FishType1 reference plus an
     * optional list of tips.
     */
    data class FishSpeciesFishingTip(
    val __typename: String,
    val fishType: FishType1?,
    val fishingTips: List<FishingTip>?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishSpeciesFishingTip) return false
            if (__typename != other.__typename) return false
            if (fishType != other.fishType) return false
            if (fishingTips != other.fishingTips) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fishType?.hashCode() ?: 0)
            result = 31 * result + (fishingTips?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "FishSpeciesFishingTip(__typename=$__typename, fishType=$fishType, fishingTips=$fishingTips)"
    }

    /**
     * The only nested type without __typename, so its equality and hash depend only on id, slug
     * and shortName. id is its one required property.
     */
    data class OnWaterFeature(
    val id: String,
    val slug: String?,
    val shortName: String?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnWaterFeature) return false
            if (id != other.id) return false
            if (slug != other.slug) return false
            if (shortName != other.shortName) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash starts from id, since this type has no __typename to seed it.
            var result = id.hashCode()
            result = 31 * result + (slug?.hashCode() ?: 0)
            result = 31 * result + (shortName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "OnWaterFeature(id=$id, slug=$slug, shortName=$shortName)"
    }

    /**
     * A single piece of advice text, which may be null.
     */
    data class FishingTip(
    val __typename: String,
    val advice: String?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishingTip) return false
            if (__typename != other.__typename) return false
            if (advice != other.advice) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (advice?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "FishingTip(__typename=$__typename, advice=$advice)"
    }

    /**
     * Node's survey entry, which holds a required FishType wrapper rather than the
     * FishSurveySummaryModel used by the root's FishSurveySummary.
     */
    data class FishSurveySummary1(
    val __typename: String,
    val fishType: FishType
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishSurveySummary1) return false
            if (__typename != other.__typename) return false
            if (fishType != other.fishType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fishType.hashCode()
            return result
        }

        override fun toString(): String = "FishSurveySummary1(__typename=$__typename, fishType=$fishType)"
    }

    /**
     * Wrapper for each entry of the root's additionalFishingRegulations list.
     */
    data class AdditionalFishingRegulation(
    val __typename: String,
    val waterbodyFishingRegulationsModel: WaterbodyFishingRegulationsModel
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalFishingRegulation) return false
            if (__typename != other.__typename) return false
            if (waterbodyFishingRegulationsModel != other.waterbodyFishingRegulationsModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + waterbodyFishingRegulationsModel.hashCode()
            return result
        }

        override fun toString(): String = "AdditionalFishingRegulation(__typename=$__typename, waterbodyFishingRegulationsModel=$waterbodyFishingRegulationsModel)"
    }

    /**
     * Lightweight fish reference used by FishSpeciesFishingTip, identified only by an optional
     * slug. Unlike FishType, it carries no FishTypeModel.
     */
    data class FishType1(
    val __typename: String,
    val slug: String?
  ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FishType1) return false
            if (__typename != other.__typename) return false
            if (slug != other.slug) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (slug?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "FishType1(__typename=$__typename, slug=$slug)"
    }
}
