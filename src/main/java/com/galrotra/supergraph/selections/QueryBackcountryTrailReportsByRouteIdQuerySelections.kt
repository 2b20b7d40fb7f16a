/*
 * Describes a query for the backcountry trail reports of one route, shaped as a connection. The
 * connection holds a non-null list of edges, each with a cursor and a report node, plus page info.
 * Its four arguments, after, first, routeId and sortBy, each read the same-named operation
 * variable, and they follow the common GraphQL connection pattern of cursor and count. The tree
 * runs from __root through __backcountryTrailReportsConnection to __edges, __node and __pageInfo.
 * These lists are declared children first so every initializer finds its children already built.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryTrailReportModelSelections
import com.galrotra.supergraph.fragment.selections.PageInfoSelections
import com.galrotra.supergraph.type.BackcountryTrailReport
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.BackcountryTrailReportEdge
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveRedundantQualifierName",
  "PropertyName",
  "RedundantVisibilityModifier",
  "UNUSED_PARAMETER",
  "unused",
  "USELESS_CAST",
  "RemoveExplicitTypeArguments",
  "ObjectPropertyName",
)
public object QueryBackcountryTrailReportsByRouteIdQuerySelections {
  /**
   * Report fields arrive only through BackcountryTrailReportModelSelections, gated on __typename
   * being BackcountryTrailReport.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReport",
      possibleTypes = listOf("BackcountryTrailReport")
    ).selections(
      selections = BackcountryTrailReportModelSelections.__root
    ).build()
  )

  /**
   * Both cursor and node are nullable, so an edge may come back with no cursor or with no report.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = BackcountryTrailReport.type
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * Page info fields come from the shared PageInfoSelections fragment rather than being listed
   * here, so changing what page info holds means changing that fragment.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(
      selections = PageInfoSelections.__root
    ).build()
  )

  /**
   * edges is [BackcountryTrailReportEdge!]!, so a page with no reports arrives as an empty list,
   * never null, while pageInfo may be null.
   */
  private val __backcountryTrailReportsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = BackcountryTrailReportEdge.type.notNull().list().notNull()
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
   * The root field is itself nullable, so the whole connection may be null even though its edges
   * list is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backcountryTrailReportsConnection",
      type = BackcountryTrailReportConnection.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Query.__backcountryTrailReportsConnection_after
        ).value(
          value = CompiledVariable("after")
        ).build(),
        CompiledArgument.Builder(
          Query.__backcountryTrailReportsConnection_first
        ).value(
          value = CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          Query.__backcountryTrailReportsConnection_routeId
        ).value(
          value = CompiledVariable("routeId")
        ).build(),
        CompiledArgument.Builder(
          Query.__backcountryTrailReportsConnection_sortBy
        ).value(
          value = CompiledVariable("sortBy")
        ).build()
      )
    ).selections(
      selections = __backcountryTrailReportsConnection
    ).build()
  )
}
