/*
 * Compiled Apollo shape of the notificationPreferences query: a root field with no arguments
 * returning NotificationPreference objects, whose fields come from
 * NotificationPreferenceModelSelections when __typename matches. __root nests the private child
 * list, which is declared first so it is initialized before __root reads it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.NotificationPreferenceModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.NotificationPreference

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object NotificationPreferencesQuerySelections {
  private val __notificationPreferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NotificationPreference",
      possibleTypes = listOf("NotificationPreference")
    ).selections(
      selections = NotificationPreferenceModelSelections.__root
    ).build()
  )

  /**
   * notNull().list().notNull() encodes a non-null list of non-null elements, so an empty list is a
   * valid result but a null list or a null element is not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notificationPreferences",
      type = NotificationPreference.type.notNull().list().notNull()
    ).selections(__notificationPreferences).build()
  )
}
