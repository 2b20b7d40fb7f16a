/*
 * Maps the subscriptionOfferings object to SubscriptionOfferingsQuery.SubscriptionOfferings and
 * back, handing each nested part to its own adapter: tiers to the Tier adapter, template to the
 * Template adapter and currencyCode to the SupportedCurrency enum adapter. fromJson gathers fields
 * into locals in any key order and builds the result once the object's keys run out. toJson writes
 * the four keys in the fixed order of RESPONSE_NAMES.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.SupportedCurrency
import com.galrotra.supergraph.type.adapter.SupportedCurrency_ResponseAdapter

public object SubscriptionOfferingsQuery_ResponseAdapter_SubscriptionOfferings : Adapter<SubscriptionOfferingsQuery.SubscriptionOfferings> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.SubscriptionOfferings {
    var __typename: String? = null
    var tiers: List<SubscriptionOfferingsQuery.Tier>? = null
    var template: SubscriptionOfferingsQuery.Template? = null
    var currencyCode: SupportedCurrency? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null, but each element is read through obj() without nullable(),
        // so every element is expected to be an object.
        1 -> tiers =
            SubscriptionOfferingsQuery_ResponseAdapter_Tier.obj().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> template =
            SubscriptionOfferingsQuery_ResponseAdapter_Template.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> currencyCode =
            SupportedCurrency_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // __typename has no default, so an object without that key throws through missingField instead
    // of building a value.
    if (__typename == null) missingField(reader, "__typename")

    return SubscriptionOfferingsQuery.SubscriptionOfferings(
      __typename = __typename,
      tiers = tiers,
      template = template,
      currencyCode = currencyCode,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.SubscriptionOfferings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.__typename)
    writer.name("tiers")
    SubscriptionOfferingsQuery_ResponseAdapter_Tier.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tiers)
    writer.name("template")
    SubscriptionOfferingsQuery_ResponseAdapter_Template.obj().nullable().toJson(writer, customScalarAdapters, value.template)
    writer.name("currencyCode")
    SupportedCurrency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
        value.currencyCode)
  }

  /**
   * The index order here is the contract for the when branches in fromJson: 0 is __typename, 1 is
   * tiers, 2 is template and 3 is currencyCode.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "tiers",
    "template",
    "currencyCode",
  )
}
