/*
 * Describes, as Apollo compiled selections, a mutation that deletes a backcountry trail report by
 * ID. It reads back the typename and the non-null id of the removed object. The child list is
 * defined first so it is already initialized when __root embeds it.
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

public object DeleteBackcountryTrailReportByIdMutationSelections {
  private val __deleteBackcountryTrailReportByID: List<CompiledSelection> = listOf(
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
   * The id argument takes its value from the operation variable named "id", which is resolved when
   * the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteBackcountryTrailReportByID",
      type = BackcountryTrailReport.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__deleteBackcountryTrailReportByID_id)
          .value(CompiledVariable("id")).build()
      ))
      .selections(__deleteBackcountryTrailReportByID)
      .build()
  )
}
