/*
 * Wraps the EventSyncSubscribeToUpdates subscription for the Apollo client. Unlike a query, it can
 * be answered many times, and each message passes through the response adapter into one Data. The
 * event's fields (entity id and type, account, command, payload, version and creation time) mirror
 * the document's selection set one for one. The only variable is the input object, which the
 * variables adapter writes, and id(), document() and name() identify the operation to the server.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.EventSyncSubscribeToUpdatesSubscription_ResponseAdapter
import com.galrotra.supergraph.adapter.EventSyncSubscribeToUpdatesSubscription_VariablesAdapter
import com.galrotra.supergraph.selections.EventSyncSubscribeToUpdatesSubscriptionSelections
import com.galrotra.supergraph.type.EventSyncSubscribeToUpdatesInput
import java.time.ZonedDateTime

/**
 * Streams the user-created-content events that match input.filter (entity type, cursor, command).
 */
data class EventSyncSubscribeToUpdatesSubscription(
  val input: EventSyncSubscribeToUpdatesInput,
) : Subscription<EventSyncSubscribeToUpdatesSubscription.Data> {
  /**
   * sha256 of OPERATION_DOCUMENT (the persisted-query id); change the two together.
   */
  override fun id(): String = "7f36420013009347b79486cc4805d9d872ed704680b283bd537ba283b72e77cc"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "EventSyncSubscribeToUpdates"

  /**
   * Expression body: the variables adapter writes the input object under $input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) =
      EventSyncSubscribeToUpdatesSubscription_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> =
      EventSyncSubscribeToUpdatesSubscription_ResponseAdapter.Data.obj()

  /**
   * Rooted at the Subscription type rather than Query, matching the document's operation kind.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Subscription.type
  )
          .selections(EventSyncSubscribeToUpdatesSubscriptionSelections.__root)
          .build()

  /**
   * One Data value is produced for each event the subscription delivers; the event may be null.
   */
  data class Data(
    val eventSyncSubscribeToUpdates: EventSyncSubscribeToUpdates?,
  ) : Subscription.Data

  /**
   * Fields follow the document's selection in name and order. payload stays a nullable String, so
   * any further parsing of it is left to the caller. createdAt arrives already as a ZonedDateTime.
   */
  data class EventSyncSubscribeToUpdates(
    val __typename: String,
    val id: String,
    val entityId: String,
    val entityType: String,
    val accountId: String?,
    val command: String,
    val payload: String?,
    val version: String?,
    val createdAt: ZonedDateTime,
  )

  companion object {
    /**
     * A field added to this selection also needs a property in EventSyncSubscribeToUpdates and
     * handling in the response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription EventSyncSubscribeToUpdates(${'$'}input: EventSyncSubscribeToUpdatesInput!) { eventSyncSubscribeToUpdates(input: ${'$'}input) { __typename id entityId entityType accountId command payload version createdAt } }"
  }
}
