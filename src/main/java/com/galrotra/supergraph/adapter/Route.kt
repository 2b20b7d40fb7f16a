/*
 * Maps a route object to and from OnboardingResponseQuery.Route, which has a required __typename
 * and targetId and an optional nested condition object. fromJson gathers the fields by their index
 * in RESPONSE_NAMES and then fails on a missing required field. toJson writes the three fields in
 * list order inside an object the caller has opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery

object OnboardingResponseQuery_ResponseAdapter_Route : Adapter<OnboardingResponseQuery.Route> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Route {
    var __typename: String? = null
    var condition: OnboardingResponseQuery.Condition? = null
    var targetId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets an explicit JSON null pass through as a null condition, and obj() reads
        // the braces of the nested object around the condition adapter.
        1 -> condition = OnboardingResponseQuery_ResponseAdapter_Condition.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> targetId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    // condition has no such check, so a route whose JSON lacks condition or carries null for it is
    // built with condition = null.
    if (targetId == null) {
      missingField(reader, "targetId")
    }
    return OnboardingResponseQuery.Route(
      __typename = __typename,
      condition = condition,
      targetId = targetId
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnboardingResponseQuery.Route) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("condition")
    // A null condition is written as an explicit JSON null rather than skipped, so the field name
    // still appears in the output.
    OnboardingResponseQuery_ResponseAdapter_Condition.obj().nullable().toJson(writer, customScalarAdapters, value.condition)

    writer.name("targetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetId)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "condition", "targetId")
}
