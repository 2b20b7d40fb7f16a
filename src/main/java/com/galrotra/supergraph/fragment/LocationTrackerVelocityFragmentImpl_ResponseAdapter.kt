/*
 * Converts the LocationTrackerVelocityFragment model to and from JSON, covering __typename, speed
 * and accuracy. fromJson loops over the current object's keys, using selectName against
 * RESPONSE_NAMES to route each value into a local variable. Once the loop ends, it builds the
 * model and calls missingField only if __typename never arrived. toJson writes the same three
 * names in the same order, and speed and accuracy may be written as null. Neither method begins or
 * ends the JSON object, so the caller must.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "CanBeVal",
  "PropertyName",
  "EnumEntryName",
  "ClassName",
  "FunctionName",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "ObjectPropertyName",
  "UnnecessaryVariable",
  "UNUSED_EXPRESSION",
  "USELESS_ELVIS",
  "RedundantExplicitType",
  "DEPRECATION"
)
public object LocationTrackerVelocityFragmentImpl_ResponseAdapter {
  public object LocationTrackerVelocityFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment> {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "speed",
      "accuracy",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment {
      var __typename: String? = null
      var speed: Double? = null
      var accuracy: Double? = null
      while (true) {
        // Any result outside 0..2 ends the loop, so keys may arrive in any order and a repeated
        // key simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> accuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // speed and accuracy stay null when absent or explicitly null; __typename is the only
      // required key here.
      return com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        speed = speed,
        accuracy = accuracy
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("speed")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.speed)

      writer.name("accuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
