/*
 * Describes the promotedSnowRoutesGroup GraphQL query to the Apollo runtime. The optional
 * snowFilter and limit are held in the constructor and written by the variables adapter, and id(),
 * document() and name() return the companion-object constants. Responses are parsed into Data, a
 * list of SnowRoute entries, each with its own id and a nullable richPlace carrying the
 * richContentPlacePreview fragment. equals and hashCode use only the two variables.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PromotedSnowRoutesGroupQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PromotedSnowRoutesGroupQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PromotedSnowRoutesGroupQuerySelections
import com.galrotra.supergraph.type.SnowRouteFilter

/**
 * Each variable is an Optional, so an absent filter or limit is kept apart from an explicit null.
 */
class PromotedSnowRoutesGroupQuery(
  val snowFilter: Optional<SnowRouteFilter?>,
  val limit: Optional<Int?>
) : Query<PromotedSnowRoutesGroupQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Hands this instance to the variables adapter and passes withDefaultValues through unchanged.
    PromotedSnowRoutesGroupQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PromotedSnowRoutesGroupQuery_ResponseAdapter.Data.obj()

  /**
   * Names the response root "data", types it as the schema Query type and attaches the generated
   * __root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(PromotedSnowRoutesGroupQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotedSnowRoutesGroupQuery) return false
    return snowFilter == other.snowFilter &&
        limit == other.limit
  }

  /**
   * Starts at 0 and folds in each variable with factor 31, giving 31 * snowFilter.hashCode() +
   * limit.hashCode(); for hash values 3 and 4 the result is 97.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = __result * 31 + snowFilter.hashCode()
    __result = __result * 31 + limit.hashCode()
    return __result
  }

  override fun toString(): String = "PromotedSnowRoutesGroupQuery(snowFilter=$snowFilter, limit=$limit)"

  data class Data(
    val snowRoutes: List<SnowRoute>
  ) : Query.Data

  /**
   * Unlike the hike query's route type, this one has a non-null id, because the document selects
   * id on each snowRoutes element next to richPlace.
   */
  data class SnowRoute(
    val __typename: String,
    val richPlace: RichPlace?,
    val id: String
  )

  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview
  )

  companion object {
    const val OPERATION_ID: String =
        "8c1ede958f7cf7edd89fcee0b44500853c3fc211449cb6b4517da58ccd392aa9"

    /**
     * Exposed through a getter rather than as a const; ${'$'} emits a literal dollar sign, so
     * $snowFilter and $limit stay GraphQL variables instead of Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query promotedSnowRoutesGroup(${'$'}snowFilter: SnowRouteFilter, ${'$'}limit: Int) { snowRoutes(filter: ${'$'}snowFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } id } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"

    const val OPERATION_NAME: String = "promotedSnowRoutesGroup"
  }
}
