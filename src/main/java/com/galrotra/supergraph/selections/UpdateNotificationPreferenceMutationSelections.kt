/*
 * Compiles the selections for the updateNotificationPreference mutation. The mutation passes three
 * variables, notifID, method and enabled, as arguments. It reads the result's __typename and
 * spreads the notification preference model fragment over it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.NotificationPreferenceModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.UpdateNotificationPreference

object UpdateNotificationPreferenceMutationSelections {
  /**
   * The fragment condition and its only possible type are both NotificationPreference. The model
   * fields are read only when the result's __typename equals that name.
   */
  private val __updateNotificationPreference: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NotificationPreference",
      possibleTypes = listOf("NotificationPreference")
    ).selections(NotificationPreferenceModelSelections.__root).build()
  )

  /**
   * The argument is notifId, but the variable it binds is notifID, so the variables map must use
   * the latter spelling. The three arguments are listed in the order notifID, method, enabled.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateNotificationPreference",
      type = UpdateNotificationPreference.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__updateNotificationPreference_notifId).value(CompiledVariable("notifID")).build(),
      CompiledArgument.Builder(Mutation.__updateNotificationPreference_method).value(CompiledVariable("method")).build(),
      CompiledArgument.Builder(Mutation.__updateNotificationPreference_enabled).value(CompiledVariable("enabled")).build()
    )).selections(__updateNotificationPreference).build()
  )
}
