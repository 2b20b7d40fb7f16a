/*
 * Converts a tier's trialTerm object between JSON and SubscriptionOfferingsQuery.TrialTerm: a
 * required __typename, a duration unit decoded by the SubscriptionDurationUnit enum adapter, and
 * an optional amount. Its shape matches the Term adapter, but its keys are indexed in a different
 * order. The Tier adapter reaches it through obj().nullable(), so only a present, non-null
 * trialTerm object is read here.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.SubscriptionDurationUnit
import com.galrotra.supergraph.type.adapter.SubscriptionDurationUnit_ResponseAdapter

public object SubscriptionOfferingsQuery_ResponseAdapter_TrialTerm : Adapter<SubscriptionOfferingsQuery.TrialTerm> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.TrialTerm {
    var __typename: String? = null
    var unit: SubscriptionDurationUnit? = null
    var amount: Int? = null

    while (true) {
      // Example: {"__typename":"TrialTerm","amount":7} selects 0 and then 2, so amount is 7 and
      // unit stays null; a repeated key overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unit =
            SubscriptionDurationUnit_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
        2 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename, missingField throws rather than building a TrialTerm with a null type
    // name.
    if (__typename == null) missingField(reader, "__typename")

    return SubscriptionOfferingsQuery.TrialTerm(
      __typename = __typename,
      unit = unit,
      amount = amount,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.TrialTerm,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("unit")
    SubscriptionDurationUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
        value.unit)
    writer.name("amount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "unit",
    "amount",
  )
}
