/*
 * Defines an Apollo GraphQL query that fetches offroad routes, optionally narrowed by a filter and
 * a limit, along with a place preview for each route. To send it, a client reads id(), document()
 * and name() and calls serializeVariables, which hands the two variables to the variables adapter.
 * adapter() parses the response JSON into a nested tree: Data holds the routes, each route may
 * hold a RichPlace, and each RichPlace wraps the RichContentPlacePreview fragment. rootField()
 * describes the same selection tree starting from the Query type. Equality and hashing depend only
 * on the two variables, so two queries built with the same filter and limit are interchangeable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadRoutesByAmenityQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadRoutesByAmenityQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.OffroadRoutesByAmenityQuerySelections
import com.galrotra.supergraph.type.OffroadRouteFilter

class OffroadRoutesByAmenityQuery(
  val filter: Optional<OffroadRouteFilter> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<OffroadRoutesByAmenityQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged, so this method makes no choice about defaults
    // itself.
    OffroadRoutesByAmenityQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = OffroadRoutesByAmenityQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema Query type, and it carries the selections
   * needed to walk the response tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(OffroadRoutesByAmenityQuerySelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact class is compared, so an instance of a subclass is never equal to this query.
    if (other == null || this::class != other::class) return false
    other as OffroadRoutesByAmenityQuery

    if (filter != other.filter) return false
    // Optional equality applies, so Absent and Present(null) make two queries unequal.
    if (limit != other.limit) return false

    return true
  }

  override fun hashCode(): Int {
    var result = filter.hashCode()
    // Uses the usual 31-multiplier mix of the same two fields that equals compares, which keeps
    // the hash consistent with equality.
    result = 31 * result + limit.hashCode()
    return result
  }

  override fun toString(): String =
      "OffroadRoutesByAmenityQuery(filter=$filter, limit=$limit)"

  class Data(
    val offroadRoutes: List<OffroadRoute>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as Data

      if (offroadRoutes != other.offroadRoutes) return false

      return true
    }

    override fun hashCode(): Int {
      var result = offroadRoutes.hashCode()
      return result
    }

    override fun toString(): String =
        "Data(offroadRoutes=$offroadRoutes)"
  }

  class OffroadRoute(
    val __typename: String,
    val richPlace: RichPlace?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as OffroadRoute

      if (__typename != other.__typename) return false
      if (richPlace != other.richPlace) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (richPlace?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OffroadRoute(__typename=$__typename, richPlace=$richPlace)"
  }

  class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as RichPlace

      if (__typename != other.__typename) return false
      if (richContentPlacePreview != other.richContentPlacePreview) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + richContentPlacePreview.hashCode()
      return result
    }

    override fun toString(): String =
        "RichPlace(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
  }

  companion object {
    /**
     * id() returns this value to identify the operation; it must stay in step with
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "0743c092f3d6fc1db80ccf095b5ccbb9cb17edc313c5e465da4daad99bbc27aa"

    /**
     * ${'$'} produces a literal dollar sign, so $filter and $limit reach the server as GraphQL
     * variables and are not treated as Kotlin templates. The fragment text has to be included
     * because the query spreads ...richContentPlacePreview.
     */
    val OPERATION_DOCUMENT: String = "query offroadRoutesByAmenity(${'$'}filter: OffroadRouteFilter, ${'$'}limit: Int) { offroadRoutes(filter: ${'$'}filter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"

    /**
     * Matches the name given in the query text inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "offroadRoutesByAmenity"
  }
}
