/*
 * Describes a GraphQL query without variables that fetches notification preferences, each read
 * through the notificationPreferenceModel fragment. adapter() parses the reply into Data using the
 * selection tree that rootField() exposes. The companion supplies the document text, name and id
 * returned by the identity methods.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.NotificationPreferencesQuery_ResponseAdapter
import com.galrotra.supergraph.fragment.NotificationPreferenceModel
import com.galrotra.supergraph.selections.NotificationPreferencesQuerySelections

class NotificationPreferencesQuery : Query<NotificationPreferencesQuery.Data> {
  /**
   * All instances compare equal because the query carries no state. hashCode uses the class hash
   * to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      other::class == NotificationPreferencesQuery::class

  override fun hashCode(): Int = NotificationPreferencesQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = NotificationPreferencesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(NotificationPreferencesQuerySelections.__root).build()

  /**
   * Writes nothing, since the operation takes no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * Unlike the upload parameters query, both the list and its entries are non-null, so having no
   * preferences shows up as an empty list rather than null.
   */
  data class Data(
    val notificationPreferences: List<NotificationPreference>,
  ) : Query.Data

  data class NotificationPreference(
    val __typename: String,
    val notificationPreferenceModel: NotificationPreferenceModel,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query notificationPreferences { notificationPreferences { __typename ...notificationPreferenceModel } }  fragment notificationPreferenceModel on NotificationPreference { __typename id method name description availableMethods enabled }"

    const val OPERATION_NAME: String = "notificationPreferences"

    const val OPERATION_ID: String =
        "ec53a0517612bbbf4bdb5b5e55d01f14c4fa5bdf8efd7943fac934e88380cbeb"
  }
}
