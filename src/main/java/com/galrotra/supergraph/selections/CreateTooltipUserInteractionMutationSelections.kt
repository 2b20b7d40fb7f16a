/*
 * Describes, as Apollo compiled selections, the shape of a mutation that creates a tooltip user
 * interaction. It has one non-null root field, fed by the "input" variable, and reads back three
 * non-null fields from the result. The runtime walks __root to match response data against this
 * tree.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.InteractionResult
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.TooltipUserInteraction

public object CreateTooltipUserInteractionMutationSelections {
  /**
   * This is declared before __root because object properties initialize in order. If it were moved
   * below, __root would read this property before it is set.
   */
  private val __createTooltipUserInteraction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "interactionResult",
      type = InteractionResult.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createTooltipUserInteraction",
      type = TooltipUserInteraction.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__createTooltipUserInteraction_input)
          .value(CompiledVariable("input")).build()
      ))
      .selections(__createTooltipUserInteraction)
      .build()
  )
}
