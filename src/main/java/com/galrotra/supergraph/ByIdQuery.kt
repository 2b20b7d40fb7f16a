/*
 * Describes a GraphQL query that fetches one place by its id and reads its fields through the
 * richContentPlaceModel fragment. Apollo takes the operation text, id and name from the companion
 * constants. ByIdQuery_VariablesAdapter writes the id variable, and ByIdQuery_ResponseAdapter
 * turns the response JSON into Data. rootField ties the Query root type to the generated selection
 * tree. An instance holds nothing but the id, and as a data class two queries with the same id
 * compare equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.ByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.selections.ByIdQuerySelections

/**
 * The id value fills the non-null $id variable of the document, so every request needs one.
 */
data class ByIdQuery(
  val id: String,
) : Query<ByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes the id into the JSON writer;
   * withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    ByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a whole JSON object; Apollo parses the data
   * field of the response with the result.
   */
  override fun adapter(): Adapter<Data> = ByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(selections = ByIdQuerySelections.__root)
      .build()

  data class Data(
    val place: Place,
  ) : Query.Data

  /**
   * The fragment property is non-null, so each parsed place carries the full RichContentPlaceModel
   * alongside its concrete __typename.
   */
  data class Place(
    val __typename: String,
    val richContentPlaceModel: RichContentPlaceModel,
  )

  companion object {
    const val OPERATION_ID: String =
        "5115e34e4b6dc9f69462b54a1a86e4837d815b30ec3d6939cbf21e965902b1d6"

    /**
     * The \$ escapes stop Kotlin from reading $id as a string template. The text holds both the
     * query and the fragment it spreads, because the server needs both in one document.
     */
    val OPERATION_DOCUMENT: String = "query byId(\$id: String!) { place(id: "+
        "\$id) { __typename ...richContentPlaceModel } }  fragment richContentPlaceModel on RichPlace { __typename id name category source versionDate route { __typename id name elevationProfile elevationGain elevationLoss elevationMax elevationMin promotionReasons ... on HikeRoute { id name favorited communityQualityRating { __typename ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { __typename totalCount } } ... on OffroadRoute { id name favorited } ... on SnowmobileRoute { id name favorited } ... on SnowRoute { id name favorited } ... on BikeRoute { id name favorited communityQualityRating { __typename ratingCount ratingValue } localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating commentsConnection { __typename totalCount } } } attachments { __typename photos { __typename url } } attributes { __typename accessDescription areaIds bestTime bike blurb description difficultyRating difficultySymbol dirtBike eBikes fiftyInch history hikeHours hikeDifficultyDisplay elevationMax modified overview floraAndFauna pets needToKnow sixtyInch snowmobile submittedBy suv technicalRating hikeHours motorHours elevationGain elevationLoss elevationMax elevationMin elevationPreview riddenWith routeType cons congestion parkingPass pros lengthInMeters primaryAspect verticalDescent trailheadElevation hikeBackpack mountaineer backcountrySkiBoard crossCountrySki snowshoeMicrospike features specialConsiderations primarySurface itinerary otherActivities sideTrips colorRating parking maintenance maintenanceFrequency maintenanceSeason maintenanceBy maintenanceWebsite width } geometry { __typename type coordinates geobuf pointOnSurface { __typename lat lon } } }"

    const val OPERATION_NAME: String = "byId"
  }
}
