/*
 * Looks up one waterbody by id and parses the reply. id(), document() and name() return constants
 * from the companion, the variables adapter writes $id, and the response adapter reads the reply
 * into Data. The document filters waterbodies by id with limit 1. Only Lake results pull in
 * WaterbodyDetailsModel, which in turn spreads the fish-type, survey, stocking, access-site,
 * amenity, authority and regulation fragments listed after the query.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetWaterbodyByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetWaterbodyByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel
import com.galrotra.supergraph.selections.GetWaterbodyByIdQuerySelections

/**
 * Apollo query that fetches one waterbody by [id] (limit 1); a lake comes with its
 * WaterbodyDetailsModel, any other waterbody with only its __typename.
 */
data class GetWaterbodyByIdQuery(
  val id: String,
) : Query<GetWaterbodyByIdQuery.Data> {
  /**
   * Returns the constant rather than a literal, so OPERATION_ID is the one place the id lives.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetWaterbodyByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetWaterbodyByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the same selection as the document, as a compiled tree taken from
   * GetWaterbodyByIdQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
  .selections(selections = GetWaterbodyByIdQuerySelections.__root)
  .build()

  /**
   * The list type is non-null, so only its contents, not the list itself, can be missing.
   */
  data class Data(
    val waterbodies: List<Waterbody>,
  ) : Query.Data

  /**
   * __typename is what tells a caller which waterbody type came back, since onLake is the only
   * typed branch.
   */
  data class Waterbody(
    val __typename: String,
    val onLake: OnLake?,
  )

  /**
   * Holds the fragment as one value instead of copying its fields, so any query that spreads
   * WaterbodyDetailsModel shares one class for a lake's details.
   */
  data class OnLake(
    val waterbodyDetailsModel: WaterbodyDetailsModel,
  )

  /**
   * The document bounds its lists: 10 abundant, trophy and high-stocking fish, 20 water access
   * sites and 20 amenities. Fishing areas come 10 per page, with pageInfo.hasNextPage and
   * endCursor for reaching the rest. The fishingRegions text fields are requested as MARKDOWN.
   */
  companion object {
    /**
     * A const val, unlike OPERATION_DOCUMENT, which is a getter that rebuilds its string on each
     * read.
     */
    const val OPERATION_ID: String =
        "2a244bf0e53218c887a4aca19d007b087068e2ff1e7eabcec231cef3a4220fa2"

    /**
     * Written from GetWaterbodyByIdQuerySelections and the fragments' selections; the id above is
     * its sha256.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetWaterbodyById(${'$'}id: ID!) { waterbodies(filter: { id: ${'$'}id } , limit: 1) { __typename ... on Lake { ...WaterbodyDetailsModel } } }  fragment FishTypeModel on FishType { __typename id name slug image { __typename contentUrl caption } }  fragment FishSurveySummaryModel on FishSurveySummary { __typename id fishType { __typename ...FishTypeModel } keeperPotential fishLengthSurveyCount mostRecentFishLengthSurvey { __typename surveyDate minimumLength weightedAverageLength maximumLength lengthFrequencyDistributions { __typename rangeStart frequency } } abundanceSummary { __typename surveyMethod mostRecentFishAbundanceSurvey { __typename abundanceRating surveyDate costPerUnitEffort } classQuartile { __typename lowerQuartile upperQuartile } stateQuartile { __typename lowerQuartile upperQuartile upperBound } } trophyFishRecords { __typename surveyYear largestSurveyedLength } lastStocked stockingEffort }  fragment FishStockingSummaryModel on FishStockingSummary { __typename eventCount yearsStocked oldestStockingEvent mostRecentStockingEvent fishTypes { __typename ...FishTypeModel } }  fragment WaterAccessSiteModel on WaterAccessSite { __typename id name description location }  fragment AmenityModel on Amenity { __typename id name slug }  fragment FishingAuthorityModel on FishingAuthority { __typename id name description fishingRegulationsURL logo { __typename contentUrl } state { __typename name abbreviation } }  fragment WaterbodyFishingRegulationsModel on WaterbodyFishingRegulations { __typename id header summary createdAt fishingAuthority { __typename ...FishingAuthorityModel } }  fragment WaterbodyDetailsModel on Lake { __typename id name description identifiers location extent geometry area maxDepth averageWaterClarity category attributes latestFishSurveyYear fishSurveySummaries { __typename ...FishSurveySummaryModel } abundantFish(limit: 10) { __typename ...FishTypeModel } trophyFish(limit: 10) { __typename ...FishTypeModel } highStockingEffortFish(limit: 10) { __typename ...FishTypeModel } stockingSummary { __typename ...FishStockingSummaryModel } waterAccessSites(limit: 20) { __typename ...WaterAccessSiteModel } amenities(limit: 20) { __typename ...AmenityModel } fishingAreasConnection(limit: 10) { __typename count edges { __typename node { __typename id name description favorited fishSurveySummaries { __typename fishType { __typename ...FishTypeModel } } waterFeatures { __typename name parents { __typename ... on WaterFeature { id slug shortName } } } } } pageInfo { __typename hasNextPage endCursor } } fishingRegions { __typename id name description location summary(format: MARKDOWN) features(format: MARKDOWN) forage(format: MARKDOWN) seasonalFishMovement(format: MARKDOWN) fishSpeciesFishingTips { __typename fishType { __typename slug } fishingTips { __typename advice(format: MARKDOWN) } } } fishingAuthorities { __typename ...FishingAuthorityModel } additionalFishingRegulations { __typename ...WaterbodyFishingRegulationsModel } coverPhoto { __typename contentUrl caption } favorited }"

    /**
     * The same string as the operation name in the document's header.
     */
    const val OPERATION_NAME: String = "GetWaterbodyById"
  }
}
