/*
 * Apollo Kotlin operation for the previewsByCategory GraphQL query: the constructor holds the
 * query variables, serializeVariables passes them to the generated variables adapter, adapter()
 * turns the response JSON into Data, and rootField() gives the compiled selection tree under the
 * "data" root. OPERATION_DOCUMENT holds the query text, and id() returns a fixed hash string that
 * the client can use to identify the operation. equals, hashCode and toString all use the same
 * four variables, so two instances built with the same arguments count as the same operation.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PreviewsByCategoryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PreviewsByCategoryQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PreviewsByCategoryQuerySelections
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.Sort

/**
 * Only filter must be given; sort, after and limit default to Optional.Absent, which is a distinct
 * value from Optional.Present(null).
 */
class PreviewsByCategoryQuery(
  val filter: Filter,
  val sort: Optional<List<Sort>> = Optional.Absent,
  val after: Optional<String> = Optional.Absent,
  val limit: Optional<Int> = Optional.Absent,
) : Query<PreviewsByCategoryQuery.Data> {
  override fun id(): String = "315713d01af96eeed98f142fbb064bafe81949e716fc8f17c5c686c26e2a7bf8"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "previewsByCategory"

  /**
   * withDefaultValues is passed through unchanged; the generated adapter writes each field of this
   * object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    PreviewsByCategoryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PreviewsByCategoryQuery_ResponseAdapter.Data.obj()

  /**
   * The root is typed as the schema Query type, and its selections must stay in step with the
   * fields named in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
    selections = PreviewsByCategoryQuerySelections.__root
  ).build()

  /**
   * Optional values compare by their wrapper as well as their content, so a query with after =
   * Absent is not equal to one with after = Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreviewsByCategoryQuery) return false

    if (filter != other.filter) return false
    if (sort != other.sort) return false
    if (after != other.after) return false
    if (limit != other.limit) return false

    return true
  }

  /**
   * Folds the same four fields that equals compares, each step multiplying by 31, so equal queries
   * always get equal hashes.
   */
  override fun hashCode(): Int {
    var hash = filter.hashCode()
    hash = hash * 31 + sort.hashCode()
    hash = hash * 31 + after.hashCode()
    hash = hash * 31 + limit.hashCode()

    return hash
  }

  override fun toString(): String =
    "PreviewsByCategoryQuery(filter=$filter, sort=$sort, after=$after, limit=$limit)"

  data class Data(
    val places: List<Place>,
  ) : Query.Data

  /**
   * __typename sits beside the fragment, and both are read from the same JSON object for each
   * place.
   */
  data class Place(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  )

  companion object {
    /**
     * ${'$'} produces a literal dollar sign, so the GraphQL variable names are not read as Kotlin
     * string templates; the shared fragment asks for at most one photo per route, at width 300.
     */
    val OPERATION_DOCUMENT: String
      get() = "query previewsByCategory(${'$'}filter: Filter!, ${'$'}sort: [Sort], ${'$'}after: String, ${'$'}limit: Int) { places(filter: ${'$'}filter, sort: ${'$'}sort, after: ${'$'}after, limit: ${'$'}limit) { __typename ...richContentPlacePreview } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"
  }
}
