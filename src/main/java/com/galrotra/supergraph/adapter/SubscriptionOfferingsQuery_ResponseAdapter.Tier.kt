/*
 * Converts one subscription tier between JSON and SubscriptionOfferingsQuery.Tier. Scalar fields
 * go through Apollo's built-in string, int and boolean adapters, level goes through the
 * MembershipLevel enum adapter, and badge, trialTerm and term go through the Badge, TrialTerm and
 * Term adapters. fromJson collects the twelve fields into locals in whatever key order the JSON
 * uses, then checks __typename and builds the Tier. toJson writes all twelve keys, nulls included,
 * in RESPONSE_NAMES order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SubscriptionOfferingsQuery
import com.galrotra.supergraph.type.MembershipLevel
import com.galrotra.supergraph.type.adapter.MembershipLevel_ResponseAdapter

public object SubscriptionOfferingsQuery_ResponseAdapter_Tier : Adapter<SubscriptionOfferingsQuery.Tier> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.Tier {
    // Every local starts as null, so a key absent from the JSON becomes null in the Tier; only
    // __typename is then enforced.
    var __typename: String? = null
    var sku: String? = null
    var name: String? = null
    var price: Int? = null
    var level: MembershipLevel? = null
    var description: List<String>? = null
    var badge: SubscriptionOfferingsQuery.Badge? = null
    var trialTerm: SubscriptionOfferingsQuery.TrialTerm? = null
    var term: SubscriptionOfferingsQuery.Term? = null
    var offerTag: String? = null
    var isDeferredPayment: Boolean? = null
    var webPurchasingUrl: String? = null

    while (true) {
      // selectName skips keys that are not in RESPONSE_NAMES and signals the end of the object
      // with an index that falls to else and breaks the loop. Example:
      // {"__typename":"Tier","price":499} selects 0, then 3, then stops, giving price 499 with
      // every other field null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> price = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> level =
            MembershipLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        // The description list may be null, but its elements are read with the non-null
        // StringAdapter, so each entry is expected to be a string.
        5 -> description =
            StringAdapter.list().nullable().fromJson(reader,
                customScalarAdapters)
        // Nested objects are wrapped in obj(), which reads their braces, and in nullable(), which
        // maps a JSON null to a null field without calling the nested adapter.
        6 -> badge =
            SubscriptionOfferingsQuery_ResponseAdapter_Badge.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> trialTerm =
            SubscriptionOfferingsQuery_ResponseAdapter_TrialTerm.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> term =
            SubscriptionOfferingsQuery_ResponseAdapter_Term.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> offerTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> isDeferredPayment =
            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> webPurchasingUrl =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Because this check comes after the loop, a missing __typename is reported only once the
    // whole object has been consumed.
    if (__typename == null) missingField(reader, "__typename")

    return SubscriptionOfferingsQuery.Tier(
      __typename = __typename,
      sku = sku,
      name = name,
      price = price,
      level = level,
      description = description,
      badge = badge,
      trialTerm = trialTerm,
      term = term,
      offerTag = offerTag,
      isDeferredPayment = isDeferredPayment,
      webPurchasingUrl = webPurchasingUrl,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.Tier,
  ) {
    // The object's own braces are not written here; the obj() wrapper used by the
    // SubscriptionOfferings adapter writes them around these twelve name and value pairs.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("sku")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("price")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("level")
    MembershipLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
        value.level)
    writer.name("description")
    NullableStringAdapter.list().nullable().toJson(writer,
        customScalarAdapters, value.description)
    writer.name("badge")
    SubscriptionOfferingsQuery_ResponseAdapter_Badge.obj().nullable().toJson(writer, customScalarAdapters, value.badge)
    writer.name("trialTerm")
    SubscriptionOfferingsQuery_ResponseAdapter_TrialTerm.obj().nullable().toJson(writer, customScalarAdapters, value.trialTerm)
    writer.name("term")
    SubscriptionOfferingsQuery_ResponseAdapter_Term.obj().nullable().toJson(writer, customScalarAdapters, value.term)
    writer.name("offerTag")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerTag)
    writer.name("isDeferredPayment")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeferredPayment)
    writer.name("webPurchasingUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.webPurchasingUrl)
  }

  /**
   * Positions 0 through 11 are the branch numbers in fromJson, so adding or reordering a name
   * needs the matching when branch and constructor argument.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "sku",
    "name",
    "price",
    "level",
    "description",
    "badge",
    "trialTerm",
    "term",
    "offerTag",
    "isDeferredPayment",
    "webPurchasingUrl",
  )
}
