/*
 * Reads and writes a tier's term object: a required __typename, an optional amount, and a duration
 * unit decoded by the SubscriptionDurationUnit enum adapter. The Tier adapter calls it through
 * obj().nullable(), so a null term never reaches this code, while a present one must carry
 * __typename or fromJson fails at missingField.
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

public object SubscriptionOfferingsQuery_ResponseAdapter_Term : Adapter<SubscriptionOfferingsQuery.Term> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionOfferingsQuery.Term {
    var __typename: String? = null
    var amount: Int? = null
    var unit: SubscriptionDurationUnit? = null

    while (true) {
      // Keys may arrive in any order, and each index from selectName picks the branch for that
      // RESPONSE_NAMES entry. Example: {"amount":3,"__typename":"Term"} selects 1 and then 0,
      // giving amount 3 and unit null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> amount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> unit =
            SubscriptionDurationUnit_ResponseAdapter.nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) missingField(reader, "__typename")

    return SubscriptionOfferingsQuery.Term(
      __typename = __typename,
      amount = amount,
      unit = unit,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingsQuery.Term,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("amount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("unit")
    SubscriptionDurationUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
        value.unit)
  }

  /**
   * Here amount is index 1 and unit is index 2, the reverse of the TrialTerm list, so check the
   * indices before copying a branch between the two adapters.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "amount",
    "unit",
  )
}
