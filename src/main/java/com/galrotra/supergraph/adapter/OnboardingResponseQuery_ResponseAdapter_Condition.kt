/*
 * Converts a Condition between JSON and its model. The model holds a type name, a MatchOperator
 * handled by its own adapter, and a list of strings. fromJson gathers the three listed fields by
 * name, and toJson writes them back in the same order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MatchOperator
import com.galrotra.supergraph.type.adapter.MatchOperator_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object OnboardingResponseQuery_ResponseAdapter_Condition : Adapter<OnboardingResponseQuery.Condition> {
  /**
   * The position of each name here is the index selectName returns, so the branches 0 to 2 below
   * must stay in step with this order.
   */
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "operator",
    "values"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Condition {
    var __typename: String? = null
    var operator: MatchOperator? = null
    var values: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> operator = MatchOperator_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // The list adapter reads a JSON array of non-null strings; an empty array still gives a
        // non-null list and so passes the required check below.
        2 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, so any one of them absent makes missingField throw.
    return OnboardingResponseQuery.Condition(
      __typename = __typename ?: missingField(reader, "__typename"),
      operator = operator ?: missingField(reader, "operator"),
      values = values ?: missingField(reader, "values")
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.Condition) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("operator")
    MatchOperator_ResponseAdapter.toJson(writer, customScalarAdapters, value.operator)
    writer.name("values")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
  }
}
