/*
 * Turns each event-sync subscription payload into an EventSyncSubscribeToUpdates value and back.
 * Data reads the top-level eventSyncSubscribeToUpdates field, which may be null, and delegates the
 * nested object to the EventSyncSubscribeToUpdates adapter through obj() and nullable(). That
 * adapter reads nine fields by index into local variables and then builds the value. It fails
 * through missingField for the six required fields and passes accountId, payload and version on as
 * possibly null. createdAt goes through the shared timeAdapter as a ZonedDateTime; every other
 * field is a plain or nullable string.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import java.time.ZonedDateTime

object EventSyncSubscribeToUpdatesSubscription_ResponseAdapter {
  object EventSyncSubscribeToUpdates :
      Adapter<com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.EventSyncSubscribeToUpdates> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.EventSyncSubscribeToUpdates {
      // Each variable starts as null, so after the loop null means the name never appeared or, for
      // the nullable fields, arrived as JSON null.
      var __typename: String? = null
      var id: String? = null
      var entityId: String? = null
      var entityType: String? = null
      var accountId: String? = null
      var command: String? = null
      var payload: String? = null
      var version: String? = null
      var createdAt: ZonedDateTime? = null
      while (true) {
        // The branch number is the field's position in RESPONSE_NAMES; for example, "command" at
        // index 5 goes to branch 5. Reordering the list without the branches would store values in
        // the wrong variables.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> entityType = StringAdapter.fromJson(reader, customScalarAdapters)
          // accountId, payload and version use NullableStringAdapter because the model accepts
          // null for them, and the constructor call takes them unchecked.
          4 -> accountId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> command = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> payload = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // timeAdapter produces the ZonedDateTime that createdAt holds.
          8 -> createdAt = timeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in argument order, so when several are missing, missingField
      // is reached for __typename before id, and for id before entityId.
      return com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.EventSyncSubscribeToUpdates(
          __typename
          = __typename ?: missingField(reader, "__typename"), id = id ?: missingField(reader, "id"),
          entityId = entityId ?: missingField(reader, "entityId"), entityType = entityType ?:
          missingField(reader, "entityType"), accountId = accountId, command = command ?:
          missingField(reader, "command"), payload = payload, version = version, createdAt =
          createdAt ?: missingField(reader, "createdAt"))
    }

    /**
     * Writes all nine names in RESPONSE_NAMES order, writing null for empty nullable fields, so
     * the output always has the same keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.EventSyncSubscribeToUpdates
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("entityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityId)

      writer.name("entityType")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityType)

      writer.name("accountId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountId)

      writer.name("command")
      StringAdapter.toJson(writer, customScalarAdapters, value.command)

      writer.name("payload")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payload)

      writer.name("version")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)

      writer.name("createdAt")
      timeAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "entityId", "entityType",
        "accountId", "command", "payload", "version", "createdAt")
  }

  object Data : Adapter<com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.Data> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.Data {
      // Stays null both when the field is absent and when it is JSON null; the two cases are not
      // told apart.
      var _eventSyncSubscribeToUpdatesSubscription:
          com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.EventSyncSubscribeToUpdates?
              = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              _eventSyncSubscribeToUpdatesSubscription =
                      EventSyncSubscribeToUpdates.obj().nullable().fromJson(reader,
                      customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, because Data accepts a null event.
      return com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.Data(_eventSyncSubscribeToUpdatesSubscription)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.EventSyncSubscribeToUpdatesSubscription.Data
    ) {
      writer.name("eventSyncSubscribeToUpdates")
      // nullable() lets a missing event be written as null; otherwise obj() writes the nested
      // fields as an object.
      EventSyncSubscribeToUpdates.obj().nullable().toJson(writer,
          customScalarAdapters, value.eventSyncSubscribeToUpdates)
    }

    val RESPONSE_NAMES: List<String> = listOf("eventSyncSubscribeToUpdates")
  }
}
