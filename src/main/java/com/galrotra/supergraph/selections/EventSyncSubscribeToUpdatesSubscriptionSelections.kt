/*
 * Describes, as Apollo compiled selections, a subscription that streams entity events. It has one
 * root field, which takes the "input" variable, and reads nine fields from each event. The child
 * list is defined before __root, which embeds it, because object properties initialize in
 * declaration order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.EntityEvent
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Subscription
import com.galrotra.supergraph.type.Time

public object EventSyncSubscribeToUpdatesSubscriptionSelections {
  /**
   * accountId, payload and version lack notNull, so the runtime accepts null for them. The other
   * six fields must be present in each event.
   */
  private val __eventSyncSubscribeToUpdates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entityId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "entityType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accountId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "command",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "payload",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build()
  )

  /**
   * The root field type has no notNull, so a response whose event is null still matches this tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "eventSyncSubscribeToUpdates",
      type = EntityEvent.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(Subscription.__eventSyncSubscribeToUpdates_input)
          .value(CompiledVariable("input")).build()
      ))
      .selections(__eventSyncSubscribeToUpdates)
      .build()
  )
}
