/*
 * Describes a GraphQL query that sends one placeId and reads back that place's id and the id of
 * its route, if it has one. The Apollo runtime calls id(), document() and name() to identify and
 * send the operation, serializeVariables() to write placeId as a JSON variable, and adapter() to
 * turn the response JSON into Data. Data holds a Place, which holds an optional Route.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteIdByTileIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteIdByTileIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.RouteIdByTileIdQuerySelections

/**
 * placeId is bound to the $placeId variable, which the document declares as String!, so it must
 * always be supplied.
 */
public data class RouteIdByTileIdQuery(
  public val placeId: String,
) : Query<RouteIdByTileIdQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    RouteIdByTileIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The generated response adapter parses the response into Data, and obj() wraps it so it reads
   * the object-valued data field.
   */
  public override fun adapter(): Adapter<Data> = RouteIdByTileIdQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(RouteIdByTileIdQuerySelections.__root).build()

  public data class Data(
    public val place: Place,
  ) : Query.Data

  /**
   * route is nullable, so a place with no route still parses, with route set to null.
   */
  public data class Place(
    public val __typename: String,

    public val id: String,
    public val route: Route?,
  )

  public data class Route(
    public val __typename: String,

    public val id: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e3edb091223904ad9b570d922c1ec723d67c48034e0772a149fd18d9196fe251"

    /**
     * ${"$"} produces a literal dollar sign, because a bare $ in a Kotlin string would start a
     * template.
     */
    public val OPERATION_DOCUMENT: String =
        "query routeIdByTileId(${"$"}placeId: String!) { place(id: ${"$"}placeId) { __typename id route { __typename id } } }"

    public const val OPERATION_NAME: String = "routeIdByTileId"
  }
}
