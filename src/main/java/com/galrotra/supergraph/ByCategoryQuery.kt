/*
 * Describes a GraphQL query that fetches places through a required filter plus optional sort,
 * after and limit arguments, and models its result. The query object holds the variables, which
 * serializeVariables passes to the variables adapter. adapter() and rootField() give the response
 * adapter and the compiled selection tree. Data holds a list of places whose content comes from
 * the richContentPlaceModel fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ByCategoryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ByCategoryQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.selections.ByCategoryQuerySelections
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.Sort
import java.io.IOException

/**
 * filter has no default and is not Optional, while sort, after and limit default to
 * Optional.Absent, so ByCategoryQuery(filter) leaves those three unset.
 */
class ByCategoryQuery(
  val filter: Filter,
  sort: Optional<List<Sort>> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<ByCategoryQuery.Data> {
  /**
   * sort arrives as a plain constructor parameter and is assigned here, so it still takes part in
   * equals, hashCode and toString like the other variables.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  val sort: Optional<List<Sort>> = sort
  override fun id(): String = OPERATION_ID

  @Suppress("unused")
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the adapter can read filter and the three Optional properties;
    // withDefaultValues is forwarded unchanged, and an IOException from the writer propagates.
    ByCategoryQuery_VariablesAdapter.serializeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
    )
  }

  /**
   * The Data adapter is nested inside ByCategoryQuery_ResponseAdapter, and obj() wraps it for
   * reading the response object.
   */
  override fun adapter(): Adapter<Data> = ByCategoryQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a new CompiledField named data on every call, typed as the schema Query and carrying
   * the prebuilt ByCategoryQuerySelections tree.
   */
  @Suppress("RedundantNullableReturnType")
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
          ByCategoryQuerySelections.__root
        ).build()

  /**
   * places is non-null but may hold null entries, so readers must handle missing places.
   */
  class Data(
    val places: List<Place?>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Data) return false
      if (places != other.places) return false

      return true
    }

    // Uses only the list hash because places is the only field equals checks; an empty list hashes
    // to 1.
    override fun hashCode(): Int = places.hashCode()

    override fun toString(): String = "Data(places=$places)"
  }

  /**
   * Pairs the concrete type name reported by the server with the fragment data, which is non-null
   * here, unlike the nullable richPlace in the bike-routes query.
   */
  class Place(
    @Suppress("PropertyName") val __typename: String,
    val richContentPlaceModel: RichContentPlaceModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is Place) return false
      if (__typename != other.__typename) return false
      if (richContentPlaceModel != other.richContentPlaceModel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlaceModel.hashCode()
      return result
    }

    override fun toString(): String = "Place(__typename=$__typename, richContentPlaceModel=$richContentPlaceModel)"
  }

  /**
   * Two queries are equal only when filter and all three Optionals match, so Absent and
   * Present(null) for after or limit make different queries.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ByCategoryQuery) return false
    if (filter != other.filter) return false
    if (sort != other.sort) return false
    if (after != other.after) return false
    if (limit != other.limit) return false

    return true
  }

  /**
   * Combines the four variable hashes with multiplier 31 in the same order that equals compares
   * them.
   */
  override fun hashCode(): Int {
    var result = filter.hashCode()
    result = 31 * result + sort.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String = "ByCategoryQuery(filter=$filter, sort=$sort, after=$after, limit=$limit)"

  companion object {
    /**
     * Fixed hex identifier returned by id(); it is not computed from the document text.
     */
    const val OPERATION_ID: String = "ae68fccc2d8c68f1a7899f6e91bb1c68337acc403ae06e2e23581f792841272f"

    /**
     * $filter is declared Filter!, which fits the non-Optional filter property, while $sort,
     * $after and $limit have no bang and match the Optional properties; each ${'$'} puts a literal
     * dollar sign into the Kotlin string.
     */
    val OPERATION_DOCUMENT: String = "query byCategory(${'$'}filter: Filter!, ${'$'}sort: [Sort], ${'$'}after: String, ${'$'}limit: Int) { places(filter: ${'$'}filter, sort: ${'$'}sort, after: ${'$'}after, limit: ${'$'}limit) { __typename ...richContentPlaceModel } }  fragment richContentPlaceModel on RichPlace { __typename id name category source versionDate route { __typename id name elevationProfile elevationGain elevationLoss elevationMax elevationMin promotionReasons ... on HikeRoute { id name favorited communityQualityRating { __typename ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { __typename totalCount } } ... on OffroadRoute { id name favorited } ... on SnowmobileRoute { id name favorited } ... on SnowRoute { id name favorited } ... on BikeRoute { id name favorited communityQualityRating { __typename ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { __typename totalCount } } } attachments { __typename photos { __typename url } } attributes { __typename accessDescription areaIds bestTime bike blurb description difficultyRating difficultySymbol dirtBike eBikes fiftyInch history hikeHours hikeDifficultyDisplay elevationMax modified overview floraAndFauna pets needToKnow sixtyInch snowmobile submittedBy suv technicalRating hikeHours motorHours elevationGain elevationLoss elevationMax elevationMin elevationPreview riddenWith routeType cons congestion parkingPass pros lengthInMeters primaryAspect verticalDescent trailheadElevation hikeBackpack mountaineer backcountrySkiBoard crossCountrySki snowshoeMicrospike features specialConsiderations primarySurface itinerary otherActivities sideTrips colorRating parking maintenance maintenanceFrequency maintenanceSeason maintenanceBy maintenanceWebsite width } geometry { __typename type coordinates geobuf pointOnSurface { __typename lat lon } } }"

    /**
     * Matches the operation name written after the query keyword in OPERATION_DOCUMENT and is
     * returned by name().
     */
    const val OPERATION_NAME: String = "byCategory"
  }
}
