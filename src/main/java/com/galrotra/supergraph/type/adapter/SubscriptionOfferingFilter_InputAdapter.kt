/*
 * Serializes a subscription offering filter, writing each Present field under its key in
 * declaration order and leaving Absent fields out. Unlike the string filters, every field here
 * passes through a nullable() wrapper, so any of them can be sent as an explicit JSON null. Prompt
 * location, membership levels and terms, and currency are written through their _ResponseAdapter
 * objects, the same ones used for responses.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SubscriptionOfferingFilter

internal object SubscriptionOfferingFilter_InputAdapter : Adapter<SubscriptionOfferingFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionOfferingFilter) {
    if (value.promptLocation is Optional.Present) {
      writer.name("promptLocation")
      SubscriptionOfferingPromptLocation_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.promptLocation)
    }
    if (value.productCodes is Optional.Present) {
      writer.name("productCodes")
      // Product codes and supported templates share one shape: a nullable list of nullable
      // strings.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productCodes)
    }
    if (value.membershipLevels is Optional.Present) {
      writer.name("membershipLevels")
      // There are two nullable() layers here. The inner one lets single elements be null, and the
      // outer one lets the whole list be null. For example, Present(listOf(x, null)) writes
      // [x,null], and Present(null) writes null.
      MembershipLevel_ResponseAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.membershipLevels)
    }
    if (value.membershipTerms is Optional.Present) {
      writer.name("membershipTerms")
      MembershipTerm_ResponseAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.membershipTerms)
    }
    if (value.supportedTemplates is Optional.Present) {
      writer.name("supportedTemplates")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.supportedTemplates)
    }
    if (value.currencyCode is Optional.Present) {
      writer.name("currencyCode")
      SupportedCurrency_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
