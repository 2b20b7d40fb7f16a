/*
 * Describes the condition preview query: one backcountryTrailReportsConnection call for a route.
 * All connection fields are taken from ActivityDetailsConditionPreviewModelSelections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.ActivityDetailsConditionPreviewModelSelections
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

object ActivityDetailsConditionPreviewQuerySelections {
  /**
   * __typename is selected beside the fragment so the runtime can check that the connection is a
   * BackcountryTrailReportConnection before applying the model fields.
   */
  private val __backcountryTrailReportsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReportConnection",
      possibleTypes = listOf("BackcountryTrailReportConnection")
    ).selections(ActivityDetailsConditionPreviewModelSelections.__root).build()
  )

  /**
   * routeId comes from the operation variable, while first is fixed at 1 in the selection itself.
   * The connection field is nullable, so a missing result skips the whole sub-tree.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backcountryTrailReportsConnection",
      type = BackcountryTrailReportConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__backcountryTrailReportsConnection_routeId).value(CompiledVariable("routeId")).build(),
      CompiledArgument.Builder(Query.__backcountryTrailReportsConnection_first).value(1).build()
    )).selections(__backcountryTrailReportsConnection).build()
  )
}
