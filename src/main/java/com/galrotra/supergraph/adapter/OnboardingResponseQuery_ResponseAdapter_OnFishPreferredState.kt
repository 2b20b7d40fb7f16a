/*
 * Converts the JSON object for an OnFishPreferredState response into its Kotlin type and back.
 * fromJson reads the four keys into local variables in whatever order they arrive, then builds the
 * value; if any of the three required strings never arrived, the build fails through missingField.
 * toJson writes the same four keys in a fixed order.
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

object OnboardingResponseQuery_ResponseAdapter_OnFishPreferredState : Adapter<OnboardingResponseQuery.OnFishPreferredState> {
  /**
   * Order matters here: fromJson maps each index that selectName returns to a field by its
   * position, so 0 is the title and 3 is the disclaimer.
   */
  @JvmField
  val RESPONSE_NAMES: List<String>  = listOf(
    "preferredStateTitle",
    "preferredStateSubtitle",
    "imageSet",
    "disclaimer"
  )

  /**
   * The reader must already be positioned inside the object, because no beginObject or endObject
   * call is made here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnFishPreferredState {
    var _preferredStateTitle: String? = null
    var _preferredStateSubtitle: String? = null
    var _imageSet: OnboardingResponseQuery.ImageSet1? = null
    var _disclaimer: String? = null

    // Keys may come in any order, and a key seen twice keeps its last value. Any index outside 0
    // to 3 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _preferredStateTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _preferredStateSubtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null leave imageSet null. It is the only field that may be absent
        // without an error.
        2 -> _imageSet = OnboardingResponseQuery_ResponseAdapter_ImageSet1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> _disclaimer = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OnboardingResponseQuery.OnFishPreferredState(
      preferredStateTitle = _preferredStateTitle ?: missingField(reader, "preferredStateTitle"),
      preferredStateSubtitle = _preferredStateSubtitle ?: missingField(reader, "preferredStateSubtitle"),
      imageSet = _imageSet,
      disclaimer = _disclaimer ?: missingField(reader, "disclaimer")
    )
  }

  /**
   * Writes only the name and value pairs, so the caller opens and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.OnFishPreferredState) {
    writer.name("preferredStateTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredStateTitle)
    writer.name("preferredStateSubtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredStateSubtitle)
    writer.name("imageSet")
    // A null imageSet is written as JSON null rather than being skipped.
    OnboardingResponseQuery_ResponseAdapter_ImageSet1.obj(true).nullable().toJson(writer, customScalarAdapters, value.imageSet)
    writer.name("disclaimer")
    StringAdapter.toJson(writer, customScalarAdapters, value.disclaimer)
  }
}
