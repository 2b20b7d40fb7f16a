/*
 * Describes a GraphQL mutation that changes one notification preference from an id, an optional
 * delivery method and an enabled flag. The Apollo runtime writes the three variables through the
 * generated variables adapter, sends the operation text or fixed id, and parses the reply with
 * adapter() into Data holding UpdateNotificationPreference. The preference fields come from the
 * notificationPreferenceModel fragment, whose definition is appended to the operation text so the
 * spread can be resolved. Equality, hashing and toString use all three variables.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.UpdateNotificationPreferenceMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.UpdateNotificationPreferenceMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.NotificationPreferenceModel
import com.galrotra.supergraph.selections.UpdateNotificationPreferenceMutationSelections
import com.galrotra.supergraph.type.NotificationMethod
import java.io.IOException

/**
 * Only method is nullable in the operation text, so it is wrapped in Optional to tell an omitted
 * value from a supplied one; notifID and enabled are required.
 */
class UpdateNotificationPreferenceMutation(
  notifID: String,
  method: Optional<out NotificationMethod>,
  enabled: Boolean,
) : Mutation<UpdateNotificationPreferenceMutation.Data> {
  data class Data(
    val updateNotificationPreference: UpdateNotificationPreference,
  ) : Mutation.Data

  /**
   * notificationPreferenceModel holds the fragment's fields (id, method, name, description,
   * availableMethods, enabled), read from the same JSON object as __typename.
   */
  data class UpdateNotificationPreference(
    val __typename: String,
    val notificationPreferenceModel: NotificationPreferenceModel,
  )

  val notifID: String

  val method: Optional<NotificationMethod>

  val enabled: Boolean

  init {
    this.notifID = notifID
    this.method = method
    this.enabled = enabled
  }

  override fun id(): String = "1e16c282402763831f51876d938b63b16d146a2732758e4cc0032d1767072ba9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "updateNotificationPreference"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = UpdateNotificationPreferenceMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = UpdateNotificationPreferenceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Mutation.type
    )
    .selections(UpdateNotificationPreferenceMutationSelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateNotificationPreferenceMutation) return false
    // All three variables must match; method is compared through Optional's own equals.
    return notifID == other.notifID &&
        method == other.method &&
        enabled == other.enabled
  }

  /**
   * Combines the three hashes with multiplier 31 in equals' field order, giving (31 * h(notifID) +
   * h(method)) * 31 + h(enabled), with Int overflow wrapping silently.
   */
  override fun hashCode(): Int {
    var result=notifID.hashCode()
    result = 31 * result + method.hashCode()
    result = 31 * result + enabled.hashCode()
    return result
  }

  override fun toString(): String =
      "UpdateNotificationPreferenceMutation(notifID=$notifID, method=$method, enabled=$enabled)"

  companion object {
    /**
     * The field argument is spelled notifId while the variable is $notifID; both spellings must
     * stay as the server schema and the variables adapter expect.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateNotificationPreference(\$notifID: ID!, \$method: NotificationMethod, \$enabled: Boolean!) { updateNotificationPreference(notifId: \$notifID, method: \$method, enabled: \$enabled) { __typename ...notificationPreferenceModel } }  fragment notificationPreferenceModel on NotificationPreference { __typename id method name description availableMethods enabled }"
  }
}
