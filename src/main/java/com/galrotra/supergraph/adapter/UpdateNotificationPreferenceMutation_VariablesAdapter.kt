/*
 * Writes the variables of UpdateNotificationPreferenceMutation into an already open JSON object.
 * notifID and enabled are always written, while method is written only when the caller supplied
 * one.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.UpdateNotificationPreferenceMutation
import com.galrotra.supergraph.type.adapter.NotificationMethod_ResponseAdapter

internal object UpdateNotificationPreferenceMutation_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: UpdateNotificationPreferenceMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("notifID")
        StringAdapter.toJson(writer, customScalarAdapters, value.notifID)
        // An Optional.Absent method produces no "method" key at all, so the variable counts as
        // omitted rather than null. present() unwraps the Present value before
        // NotificationMethod_ResponseAdapter writes it.
        if (value.method is Optional.Present) {
            writer.name("method")
            NotificationMethod_ResponseAdapter.present().toJson(writer, customScalarAdapters,
                value.method)
        }
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
