/*
 * Describes the selections of a mutation that creates a backcountry trail report and reads back
 * only its __typename and id. __root uses the private list declared above it, which must stay
 * first because object properties initialize in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BackcountryTrailReport
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation

public object CreateBackcountryTrailReportMutationSelections {
  private val __backcountryTrailReport: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The input argument is bound to a variable named BackcountryTrailReportInput, looked up by that
   * exact spelling in the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "backcountryTrailReport",
        type = BackcountryTrailReport.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__backcountryTrailReport_input).value(CompiledVariable("BackcountryTrailReportInput")).build()
    )).selections(__backcountryTrailReport).build()
  )
}
