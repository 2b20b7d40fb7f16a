/*
 * Converts the notification-preference update mutation response between JSON and its generated
 * classes. The nested object carries only __typename directly; the rest of its fields are read by
 * the NotificationPreferenceModel fragment adapter from the same JSON object. To allow that second
 * pass, Data reads the nested object with obj(true), which buffers it. The nested reader then
 * rewinds after collecting __typename, before handing the reader to the fragment adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.UpdateNotificationPreferenceMutation
import com.galrotra.supergraph.fragment.NotificationPreferenceModelImpl_ResponseAdapter

public object UpdateNotificationPreferenceMutation_ResponseAdapter {
  public object Data : Adapter<UpdateNotificationPreferenceMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateNotificationPreference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationPreferenceMutation.Data {
      var _updateNotificationPreference: UpdateNotificationPreferenceMutation.UpdateNotificationPreference? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is required here: without it, the rewind in
          // UpdateNotificationPreference.fromJson would have no buffered object to return to.
          0 -> _updateNotificationPreference = UpdateNotificationPreference.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateNotificationPreferenceMutation.Data(
        updateNotificationPreference = _updateNotificationPreference ?: missingField(reader, "updateNotificationPreference")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationPreferenceMutation.Data) {
      writer.name("updateNotificationPreference")
      UpdateNotificationPreference.obj(true).toJson(writer, customScalarAdapters, value.updateNotificationPreference)
    }
  }

  public object UpdateNotificationPreference : Adapter<UpdateNotificationPreferenceMutation.UpdateNotificationPreference> {
    /**
     * Only __typename is matched in the first pass; the fragment's keys are handled after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationPreferenceMutation.UpdateNotificationPreference {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object again
      reader.rewind()
      val __onNotificationPreferenceConnection = NotificationPreferenceModelImpl_ResponseAdapter.NotificationPreferenceModel.fromJson(reader, customScalarAdapters)
      // The fragment result is stored as notificationPreferenceModel. __typename still has to be
      // present, or missingField raises an error.
      return UpdateNotificationPreferenceMutation.UpdateNotificationPreference(
        __typename = __typename ?: missingField(reader, "__typename"),
        notificationPreferenceModel = __onNotificationPreferenceConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationPreferenceMutation.UpdateNotificationPreference) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object right after __typename,
      // not as a nested object, matching how fromJson read them.
      NotificationPreferenceModelImpl_ResponseAdapter.NotificationPreferenceModel.toJson(writer, customScalarAdapters, value.notificationPreferenceModel)
    }
  }
}
