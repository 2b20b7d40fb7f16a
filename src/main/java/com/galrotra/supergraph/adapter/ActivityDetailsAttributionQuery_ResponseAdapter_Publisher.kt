/*
 * Decodes a node's publisher object into ActivityDetailsAttributionQuery.Publisher, which pairs
 * its own __typename with the BackcountryPublisherModel fragment read from the same JSON object.
 * fromJson makes two passes, one for __typename and, after rewinding, one by the fragment's
 * adapter; the rewind relies on Node passing this adapter through obj(true). toJson writes
 * __typename, then lets the fragment adapter add its keys to the same object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryPublisherModelImpl_ResponseAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.fragment.BackcountryPublisherModel

public object ActivityDetailsAttributionQuery_ResponseAdapter_Publisher : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.Publisher> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.Publisher {
    var _fields_0_response_name: kotlin.String? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // The fragment is read from the start of the same object
    reader.rewind()
    // The fragment result is stored as returned; it is typed non-null, unlike the optional fields
    // elsewhere in this query.
    val `backcountryPublisherModel`: BackcountryPublisherModel = BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.fromJson(reader, customScalarAdapters)

    // The __typename check comes after the fragment pass, so an error raised while parsing the
    // fragment surfaces before a missing __typename would.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }

    return ActivityDetailsAttributionQuery.Publisher(
      `__typename` = _fields_0_response_name!!,
      `backcountryPublisherModel` = `backcountryPublisherModel`
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.Publisher) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name precedes this call, so the fragment's keys are merged into the publisher
    // object instead of nesting under their own key.
    BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.toJson(writer, customScalarAdapters, value.backcountryPublisherModel)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
