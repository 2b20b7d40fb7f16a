/*
 * Decodes a route node whose extra fields depend on its __typename. A first pass over the buffered
 * object reads __typename, id and publisher; then, for each of BikeRoute and HikeRoute that the
 * typename matches, the reader is rewound and that inline-fragment adapter reads the object again.
 * For example, a typename of HikeRoute matches only the second check, leaving onBikeRoute null.
 * toJson writes the shared keys, then lets each present fragment add its own keys to the same
 * object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_Node : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.Node> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.Node {
    // __typename gets its own variable instead of a numbered slot because it decides, after the
    // loop, which fragments are parsed.
    var __typename: kotlin.String? = null
    var _fields_0_response_name: ActivityDetailsAttributionQuery.OnBikeRoute? = null
    var _fields_1_response_name: ActivityDetailsAttributionQuery.OnHikeRoute? = null
    // Slot numbers follow the model's field order, not RESPONSE_NAMES: slot 2 holds id and slot 3
    // publisher, while slots 0 and 1 are filled only by the fragment passes.
    var _fields_2_response_name: kotlin.String? = null
    var _fields_3_response_name: ActivityDetailsAttributionQuery.Publisher? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          _fields_2_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          // Publisher also goes through obj(true), since its adapter rewinds to read its fragment
          // from the same object.
          _fields_3_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    
    // A missing __typename throws IllegalStateException directly instead of using missingField;
    // the fragment checks below cannot run without it.
    if (__typename == null) {
      throw java.lang.IllegalStateException("__typename was not found")
    }
    
    // Each matching inline fragment re-reads the buffered object from the start
    if(possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      // The fragment adapter is called without obj(), since after rewind the reader is already
      // positioned inside the node object.
      _fields_0_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_OnBikeRoute.fromJson(reader, customScalarAdapters)
    }

    if(possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_OnHikeRoute.fromJson(reader, customScalarAdapters)
    }

    if(_fields_2_response_name == null) {
      missingField(reader, "id")
    }
    return ActivityDetailsAttributionQuery.Node(
      `__typename` = __typename,
      `id` = _fields_2_response_name!!,
      `publisher` = _fields_3_response_name,
      `onBikeRoute` = _fields_0_response_name,
      `onHikeRoute` = _fields_1_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("publisher")
    ActivityDetailsAttributionQuery_ResponseAdapter_Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
    // No writer.name precedes the fragment calls, so their keys are merged into this node object
    // instead of nesting under a key.
    if (value.onBikeRoute != null) {
          ActivityDetailsAttributionQuery_ResponseAdapter_OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
        }
    if (value.onHikeRoute != null) {
          ActivityDetailsAttributionQuery_ResponseAdapter_OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
        }
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "id",
    "publisher",
  )
}
