/*
 * Describes the selections of a mutation that records an onboarding result for a device. It passes
 * three variables as arguments and reads back the device id and completion flag, both declared
 * non-null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.OnboardingResult

public object CreateOnboardingResultMutationSelections {
  /**
   * All three fields are non-null, including the onboardingComplete boolean.
   */
  private val __createOnboardingResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "deviceID",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "onboardingComplete",
        type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The deviceID argument is bound to a variable spelled deviceId, and variables are looked up by
   * that exact spelling, so the operation must declare deviceId. result and setupSelection use the
   * same name for argument and variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "createOnboardingResult",
        type = OnboardingResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__createOnboardingResult_deviceID).value(CompiledVariable("deviceId")).build(),
      CompiledArgument.Builder(Mutation.__createOnboardingResult_result).value(CompiledVariable("result")).build(),
      CompiledArgument.Builder(Mutation.__createOnboardingResult_setupSelection).value(CompiledVariable("setupSelection")).build()
    )).selections(__createOnboardingResult).build()
  )
}
