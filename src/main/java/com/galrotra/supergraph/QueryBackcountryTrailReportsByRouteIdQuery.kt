/*
 * Defines a GraphQL query that fetches one page of backcountry trail reports for a route, with
 * optional page size, cursor and sort order. The Apollo runtime reads the operation text, name and
 * id from it. It writes variables through the generated variables adapter and parses the reply
 * with the response adapter into Data, then BackcountryTrailReportsConnection, Edge and Node. Each
 * node holds the report fields as a BackcountryTrailReportModel fragment. PageInfo holds the
 * shared pageInfo fragment, whose cursors can be fed back through after to request the next page.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.QueryBackcountryTrailReportsByRouteIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.QueryBackcountryTrailReportsByRouteIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryTrailReportModel
import com.galrotra.supergraph.selections.QueryBackcountryTrailReportsByRouteIdQuerySelections
import com.galrotra.supergraph.type.BackcountryTrailReportSort

/**
 * routeId is required (declared ID! in the document). The other three default to Optional.Absent,
 * which leaves the variable out of the request, as distinct from Optional.Present(null), which
 * carries an explicit null.
 */
data class QueryBackcountryTrailReportsByRouteIdQuery(
  val routeId: String,
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
  val sortBy: Optional<BackcountryTrailReportSort?> = Optional.Absent,
) : Query<QueryBackcountryTrailReportsByRouteIdQuery.Data> {
  override fun id(): String = "98f454f81da49cb6892949342a201f5c0efd519ca8d7dd28acfe00f8c004c4b7"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "queryBackcountryTrailReportsByRouteId"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writing is delegated entirely to the generated variables adapter; withDefaultValues is
    // passed through unchanged.
    QueryBackcountryTrailReportsByRouteIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      QueryBackcountryTrailReportsByRouteIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type; the precompiled
   * selections tree mirrors the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galrotra.supergraph.type.Query.type)
      .selections(QueryBackcountryTrailReportsByRouteIdQuerySelections.__root)
      .build()

  /**
   * The connection can be null, which callers must handle separately from a connection with an
   * empty edges list.
   */
  data class Data(
    val backcountryTrailReportsConnection: BackcountryTrailReportsConnection?,
  ) : Query.Data

  data class BackcountryTrailReportsConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  data class Edge(
    val __typename: String,
    val cursor: String?,
    val node: Node?,
  )

  /**
   * The fragment is kept as a nested object rather than being flattened into Node's own fields.
   */
  data class Node(
    val __typename: String,
    val backcountryTrailReportModel: BackcountryTrailReportModel,
  )

  data class PageInfo(
    val __typename: String,
    val pageInfo: com.galrotra.supergraph.fragment.PageInfo,
  )

  companion object {
    /**
     * ${'$'} produces a literal dollar sign, since a bare $ would start a Kotlin string template.
     * The text also carries every fragment definition it spreads, including reporterModel, which
     * is used only inside backcountryTrailReportModel.
     */
    val OPERATION_DOCUMENT: String =
        "query queryBackcountryTrailReportsByRouteId(${'$'}routeId: ID!, ${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: BackcountryTrailReportSort) { backcountryTrailReportsConnection(routeId: ${'$'}routeId, first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy) { __typename edges { __typename cursor node { __typename ...backcountryTrailReportModel } } pageInfo { __typename ...pageInfo } } }  fragment reporterModel on Profile { __typename name }  fragment backcountryTrailReportModel on BackcountryTrailReport { __typename id observedOn activityType checkInDayPeriod expectedOpenDate primarySurfaceCondition trafficLevel trailObstructions trailStatus reporterProfile { __typename ...reporterModel } reportedBy { __typename ... on User { isCurrentUser } } photos { __typename contentUrl id } details moderationStatus parkingAvailability snowStatus snowConditions skinTrackCondition snowDepth snowLine snowGear waterSources }  fragment pageInfo on PageInfo { __typename hasPreviousPage hasNextPage startCursor endCursor }"
  }
}
