/*
 * Describes, as Apollo compiled selection objects, the full field tree that one fragment requests
 * for a waterbody: identity, geometry, survey and stocking data, access sites, amenities, fishing
 * areas, regions, authorities, regulations and a cover photo. Each private list is the selection
 * set of one nested field, and `__root` assembles them into the fragment's top-level selection,
 * which is the only public member. Where a nested type already has its own model fragment, the
 * list wraps that fragment's `__root` in a `CompiledFragment` instead of spelling out fields.
 * Kotlin initializes the object's properties top to bottom, so every list must be declared above
 * any list that refers to it, ending with `__root` last.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.BoundingBox
import com.galrotra.supergraph.type.FishSpeciesFishingTip
import com.galrotra.supergraph.type.FishStockingSummary
import com.galrotra.supergraph.type.FishSurveySummary
import com.galrotra.supergraph.type.FishType
import com.galrotra.supergraph.type.FishingArea
import com.galrotra.supergraph.type.FishingAreaConnection
import com.galrotra.supergraph.type.FishingAreaEdge
import com.galrotra.supergraph.type.FishingAuthority
import com.galrotra.supergraph.type.FishingRegion
import com.galrotra.supergraph.type.FishingTip
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HydrographicCategory
import com.galrotra.supergraph.type.Lake
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Taxon
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.WaterAccessSite
import com.galrotra.supergraph.type.WaterFeature
import com.galrotra.supergraph.type.WaterbodyAttribute
import com.galrotra.supergraph.type.WaterbodyFishingRegulations

/**
 * Holds only immutable lists built once when the object is first accessed; nothing here is
 * computed per request. Nullability is encoded in the types: a bare type such as
 * `GraphQLString.type` allows null, while `CompiledNotNullType(...)` marks a value the response
 * must always contain.
 */
object WaterbodyDetailsModelSelections {
    /**
     * Selection for the top-level `fishSurveySummaries` field, which reuses the survey-summary
     * model fragment. The leading `__typename` field is what lets the runtime check the object's
     * concrete type against the fragment's `possibleTypes` before applying the nested selections;
     * the same pattern repeats in every fragment-wrapping list below.
     */
    private val __fishSurveySummaries = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishSurveySummary",
            possibleTypes = listOf("FishSurveySummary")
        ).selections(
            selections = FishSurveySummaryModelSelections.__root
        ).build()
    )

    /**
     * Selection for `abundantFish`, delegating to the fish-type model fragment. Its content is
     * identical to `__trophyFish`, `__highStockingEffortFish` and `__fishType`, but each is a
     * separate list, so editing one leaves the others unchanged.
     */
    private val __abundantFish = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishType",
            possibleTypes = listOf("FishType")
        ).selections(
            selections = FishTypeModelSelections.__root
        ).build()
    )

    /**
     * Selection for `trophyFish`; same fish-type fragment as `__abundantFish`, attached to a
     * different field of the root.
     */
    private val __trophyFish = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishType",
            possibleTypes = listOf("FishType")
        ).selections(
            selections = FishTypeModelSelections.__root
        ).build()
    )

    /**
     * Selection for `highStockingEffortFish`; again the fish-type fragment, with the result count
     * fixed by the limit argument set in `__root`.
     */
    private val __highStockingEffortFish = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishType",
            possibleTypes = listOf("FishType")
        ).selections(
            selections = FishTypeModelSelections.__root
        ).build()
    )

    /**
     * Selection for the single, nullable `stockingSummary` object, delegating entirely to the
     * stocking-summary model fragment.
     */
    private val __stockingSummary = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishStockingSummary",
            possibleTypes = listOf("FishStockingSummary")
        ).selections(
            selections = FishStockingSummaryModelSelections.__root
        ).build()
    )

    /**
     * Selection for each water access site, delegating to the access-site model fragment; the
     * field that uses it asks for at most 20 sites.
     */
    private val __waterAccessSites = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "WaterAccessSite",
            possibleTypes = listOf("WaterAccessSite")
        ).selections(
            selections = WaterAccessSiteModelSelections.__root
        ).build()
    )

    /**
     * The amenity fragment is declared on `Amenity` but lists five concrete types as
     * `possibleTypes`. An element whose `__typename` is, for example, `PlaceAmenity` receives the
     * fragment's fields; an element of any other type gets only `__typename`, so adding a new
     * amenity type requires adding its name here.
     */
    private val __amenities = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Amenity",
            possibleTypes = listOf("BikeRouteAmenity", "HikeRouteAmenity", "PlaceAmenity",
                "RouteAmenity", "WaterAmenity")
        ).selections(
            selections = AmenityModelSelections.__root
        ).build()
    )

    /**
     * Fish-type selection used only inside `__fishSurveySummaries1`, that is, for surveys nested
     * under fishing areas rather than those on the waterbody itself.
     */
    private val __fishType = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishType",
            possibleTypes = listOf("FishType")
        ).selections(
            selections = FishTypeModelSelections.__root
        ).build()
    )

    /**
     * Survey selection nested in fishing-area nodes. The numeric suffix separates it from the
     * root-level `__fishSurveySummaries`: this version skips the survey-summary fragment and asks
     * only for each survey's non-null `fishType`.
     */
    private val __fishSurveySummaries1 = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "fishType",
            type = CompiledNotNullType(FishType.type)
        ).selections(
            selections = __fishType
        ).build()
    )

    /**
     * Plain fields applied to a parent taxon when it turns out to be a `WaterFeature`; `id` is
     * required, while `slug` and `shortName` may be null.
     */
    private val __onWaterFeature = listOf(
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "slug",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "shortName",
            type = GraphQLString.type
        ).build()
    )

    /**
     * The `parents` field is typed as `Taxon`, yet the inline fragment matches only
     * `WaterFeature`. A parent whose `__typename` is any other taxon type therefore carries just
     * `__typename` and none of the `__onWaterFeature` fields.
     */
    private val __parents = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "WaterFeature",
            possibleTypes = listOf("WaterFeature")
        ).selections(
            selections = __onWaterFeature
        ).build()
    )

    /**
     * Selection for the water features of a fishing area. `parents` is wrapped as non-null list of
     * non-null taxa, so the response must supply a list (possibly empty) and no null elements,
     * unlike the nullable lists elsewhere in this file.
     */
    private val __waterFeatures = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "parents",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Taxon.type)))
        ).selections(
            selections = __parents
        ).build()
    )

    /**
     * Fields read for one fishing area inside the connection: its required `id`, optional text
     * fields, favorite flag, nested survey fish types and water features. The node itself is
     * nullable in `__edges`, so an edge may arrive without any of these.
     */
    private val __node = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "favorited",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "fishSurveySummaries",
            type = CompiledListType(CompiledNotNullType(FishSurveySummary.type))
        ).selections(
            selections = __fishSurveySummaries1
        ).build(),
        CompiledField.Builder(
            name = "waterFeatures",
            type = CompiledListType(CompiledNotNullType(WaterFeature.type))
        ).selections(
            selections = __waterFeatures
        ).build()
    )

    /**
     * One edge of the fishing-area connection carries only its type name and the nullable `node`;
     * no per-edge cursor is requested, so paging position comes solely from `__pageInfo`.
     */
    private val __edges = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "node",
            type = FishingArea.type
        ).selections(
            selections = __node
        ).build()
    )

    /**
     * Paging state for the fishing-area connection. `hasNextPage` is always present, while
     * `endCursor` may be null, for instance when the page has no edges.
     */
    private val __pageInfo = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "hasNextPage",
            type = CompiledNotNullType(GraphQLBoolean.type)
        ).build(),
        CompiledField.Builder(
            name = "endCursor",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Connection wrapper for fishing areas. `count` is optional and may differ from the number of
     * edges returned, since `__root` caps the page at 10 areas; `edges` is a required list with no
     * null entries, and `pageInfo` may be absent.
     */
    private val __fishingAreasConnection = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "count",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "edges",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(FishingAreaEdge.type)))
        ).selections(
            selections = __edges
        ).build(),
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type
        ).selections(
            selections = __pageInfo
        ).build()
    )

    /**
     * Minimal fish-type selection for fishing tips: only `slug` is read, in contrast to the full
     * fish-type fragment used for abundant and trophy fish.
     */
    private val __fishType1 = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "slug",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Each tip's `advice` is requested with its format argument fixed to the literal `MARKDOWN`,
     * so the returned text is in that format and no caller can choose another at runtime.
     */
    private val __fishingTips = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "advice",
            type = FormattedString.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(FishingTip.__advice_format).value("MARKDOWN").build()
            )
        ).build()
    )

    /**
     * Groups tips per species: an optional `fishType` identified by slug and a nullable list of
     * non-null tips. A species entry can thus arrive with no fish type or with a null tip list.
     */
    private val __fishSpeciesFishingTips = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "fishType",
            type = FishType.type
        ).selections(
            selections = __fishType1
        ).build(),
        CompiledField.Builder(
            name = "fishingTips",
            type = CompiledListType(CompiledNotNullType(FishingTip.type))
        ).selections(
            selections = __fishingTips
        ).build()
    )

    /**
     * Region fields combine plain values with four formatted texts (`summary`, `features`,
     * `forage`, `seasonalFishMovement`), each passing its own format argument definition from
     * `FishingRegion` with the same literal `MARKDOWN`. Changing the format for one text means
     * editing only that field's argument, leaving the other three as they are.
     */
    private val __fishingRegions = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "location",
            type = GeoJSONPoint.type
        ).build(),
        CompiledField.Builder(
            name = "summary",
            type = FormattedString.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(FishingRegion.__summary_format).value("MARKDOWN").build()
            )
        ).build(),
        CompiledField.Builder(
            name = "features",
            type = FormattedString.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(FishingRegion.__features_format).value("MARKDOWN").build()
            )
        ).build(),
        CompiledField.Builder(
            name = "forage",
            type = FormattedString.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(FishingRegion.__forage_format).value("MARKDOWN").build()
            )
        ).build(),
        CompiledField.Builder(
            name = "seasonalFishMovement",
            type = FormattedString.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(FishingRegion.__seasonalFishMovement_format).value("MARKDOWN").build()
            )
        ).build(),
        CompiledField.Builder(
            name = "fishSpeciesFishingTips",
            type = CompiledListType(CompiledNotNullType(FishSpeciesFishingTip.type))
        ).selections(
            selections = __fishSpeciesFishingTips
        ).build()
    )

    /**
     * Selection for each fishing authority, delegating to the authority model fragment.
     */
    private val __fishingAuthorities = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "FishingAuthority",
            possibleTypes = listOf("FishingAuthority")
        ).selections(
            selections = FishingAuthorityModelSelections.__root
        ).build()
    )

    /**
     * Selection for each extra regulation entry, delegating to the waterbody regulations model
     * fragment.
     */
    private val __additionalFishingRegulations = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "WaterbodyFishingRegulations",
            possibleTypes = listOf("WaterbodyFishingRegulations")
        ).selections(
            selections = WaterbodyFishingRegulationsModelSelections.__root
        ).build()
    )

    /**
     * Cover photo selection reads only the image URL and caption; both are nullable, and the photo
     * object itself is optional in `__root`.
     */
    private val __coverPhoto = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "contentUrl",
            type = URL.type
        ).build(),
        CompiledField.Builder(
            name = "caption",
            type = GraphQLString.type
        ).build()
    )

    /**
     * Top-level selection of the fragment, referencing every private list above. Argument
     * definitions for the limited fields are taken from `Lake`, with fixed values: 10 for
     * `abundantFish`, `trophyFish`, `highStockingEffortFish` and `fishingAreasConnection`, and 20
     * for `waterAccessSites` and `amenities`. `__typename` and `id` are the only non-null scalars
     * here; among the nested fields only `fishingAreasConnection` is non-null, so every other
     * scalar, object and list may be missing from a response.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "identifiers",
            type = CompiledListType(CompiledNotNullType(URL.type))
        ).build(),
        CompiledField.Builder(
            name = "location",
            type = GeoJSONPoint.type
        ).build(),
        CompiledField.Builder(
            name = "extent",
            type = BoundingBox.type
        ).build(),
        CompiledField.Builder(
            name = "geometry",
            type = GeoJSONGeometry.type
        ).build(),
        CompiledField.Builder(
            name = "area",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "maxDepth",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "averageWaterClarity",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "category",
            type = HydrographicCategory.type
        ).build(),
        CompiledField.Builder(
            name = "attributes",
            type = CompiledListType(CompiledNotNullType(WaterbodyAttribute.type))
        ).build(),
        CompiledField.Builder(
            name = "latestFishSurveyYear",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "fishSurveySummaries",
            type = CompiledListType(CompiledNotNullType(FishSurveySummary.type))
        ).selections(
            selections = __fishSurveySummaries
        ).build(),
        CompiledField.Builder(
            name = "abundantFish",
            type = CompiledListType(CompiledNotNullType(FishType.type))
        ).arguments(
            listOf(
                CompiledArgument.Builder(Lake.__abundantFish_limit).value(10).build()
            )
        ).selections(
            selections = __abundantFish
        ).build(),
        CompiledField.Builder(
            name = "trophyFish",
            type = CompiledListType(CompiledNotNullType(FishType.type))
        ).arguments(
            listOf(
                CompiledArgument.Builder(Lake.__trophyFish_limit).value(10).build()
            )
        ).selections(
            selections = __trophyFish
        ).build(),
        CompiledField.Builder(
            name = "highStockingEffortFish",
            type = CompiledListType(CompiledNotNullType(FishType.type))
        ).arguments(
            listOf(
                CompiledArgument.Builder(Lake.__highStockingEffortFish_limit).value(10).build()
            )
        ).selections(
            selections = __highStockingEffortFish
        ).build(),
        CompiledField.Builder(
            name = "stockingSummary",
            type = FishStockingSummary.type
        ).selections(
            selections = __stockingSummary
        ).build(),
        CompiledField.Builder(
            name = "waterAccessSites",
            type = CompiledListType(CompiledNotNullType(WaterAccessSite.type))
        ).arguments(
            listOf(
                CompiledArgument.Builder(Lake.__waterAccessSites_limit).value(20).build()
            )
        ).selections(
            selections = __waterAccessSites
        ).build(),
        CompiledField.Builder(
            name = "amenities",
            type = CompiledListType(CompiledNotNullType(Amenity.type))
        ).arguments(
            listOf(
                CompiledArgument.Builder(Lake.__amenities_limit).value(20).build()
            )
        ).selections(
            selections = __amenities
        ).build(),
        CompiledField.Builder(
            name = "fishingAreasConnection",
            type = CompiledNotNullType(FishingAreaConnection.type)
        ).arguments(
            listOf(
                CompiledArgument.Builder(Lake.__fishingAreasConnection_limit).value(10).build()
            )
        ).selections(
            selections = __fishingAreasConnection
        ).build(),
        CompiledField.Builder(
            name = "fishingRegions",
            type = CompiledListType(CompiledNotNullType(FishingRegion.type))
        ).selections(
            selections = __fishingRegions
        ).build(),
        CompiledField.Builder(
            name = "fishingAuthorities",
            type = CompiledListType(CompiledNotNullType(FishingAuthority.type))
        ).selections(
            selections = __fishingAuthorities
        ).build(),
        CompiledField.Builder(
            name = "additionalFishingRegulations",
            type = CompiledListType(CompiledNotNullType(WaterbodyFishingRegulations.type))
        ).selections(
            selections = __additionalFishingRegulations
        ).build(),
        CompiledField.Builder(
            name = "coverPhoto",
            type = Photo.type
        ).selections(
            selections = __coverPhoto
        ).build(),
        CompiledField.Builder(
            name = "favorited",
            type = GraphQLBoolean.type
        ).build()
    )
}
