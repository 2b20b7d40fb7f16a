/*
 * Compiles the selections for the updateBackcountryTrailReport mutation. It sends the
 * BackcountryTrailReportUpdateInput variable as the input argument and reads back only the
 * result's __typename and id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.UpdateBackcountryTrailReport

object UpdateBackcountryTrailReportMutationSelections {
  /**
   * Only identity fields are selected. Any other field of the updated report must be added here
   * before it can be read from the response.
   */
  private val __updateBackcountryTrailReport: List<CompiledSelection> = listOf(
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
   * The variable is named BackcountryTrailReportUpdateInput, so the operation's variables map must
   * use that exact key.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateBackcountryTrailReport",
      type = UpdateBackcountryTrailReport.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__updateBackcountryTrailReport_input).value(CompiledVariable("BackcountryTrailReportUpdateInput")).build()
    )).selections(__updateBackcountryTrailReport).build()
  )
}
