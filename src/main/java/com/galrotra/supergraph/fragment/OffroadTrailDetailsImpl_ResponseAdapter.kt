/*
 * Converts a JSON object to an OffroadTrailDetails record and back. fromJson walks the object's
 * fields by index into RESPONSE_NAMES, then rewinds the reader so that
 * OffroadTrailBaseImpl_ResponseAdapter can build the nested base fragment from the same fields.
 * toJson writes the fields as name and value pairs, then lets the base adapter append its own
 * fields to the same object. Neither method opens or closes the object itself, so the caller must
 * do that. LegalRestriction elements go through a second adapter that the outer one wraps with
 * obj() and list().
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.AccessStatus
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.SurfaceType
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.AccessStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SurfaceType_ResponseAdapter

object OffroadTrailDetailsImpl_ResponseAdapter {

  object OffroadTrailDetails : Adapter<com.galrotra.supergraph.fragment.OffroadTrailDetails> {

    /**
     * Order matters: selectName returns the position of a matched name in this list, and the when
     * branches in fromJson use those positions. Entry 0 is __typename and entry 11 is url, so
     * reordering the list without the branches puts values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "reference",
        "length",
        "primarySurface",
        "access",
        "motorizedOpenDays",
        "description",
        "needToKnow",
        "legalRestrictions",
        "trailSystemName",
        "managingEntity",
        "url"
    )

    /**
     * Reads the object's fields in any order into locals, and a field that never appears stays
     * null. Only __typename is required afterwards.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadTrailDetails {
      var __typename: String? = null
      var reference: String? = null
      var length: Double? = null
      var primarySurface: SurfaceType? = null
      var access: AccessStatus? = null
      var motorizedOpenDays: List<String>? = null
      var description: String? = null
      var needToKnow: String? = null
      var legalRestrictions: List<com.galrotra.supergraph.fragment.OffroadTrailDetails.LegalRestriction>? = null
      var trailSystemName: String? = null
      var managingEntity: String? = null
      var url: String? = null
      // The loop ends once selectName yields an index outside 0..11, which the else branch turns
      // into a break.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> reference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> primarySurface = SurfaceType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> access = AccessStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> motorizedOpenDays = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // needToKnow and url are custom scalars. On each call the adapter registered in
          // customScalarAdapters for FormattedString or URL is looked up, and it must produce a
          // String.
          7 -> needToKnow = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
          // obj() makes each list element be read as its own JSON object. A null list stays null,
          // but the element adapter is not nullable.
          8 -> legalRestrictions = LegalRestriction.obj().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> trailSystemName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> managingEntity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this same object so the base adapter can
      // select its own fields. Without it, the base adapter would start after the fields already
      // consumed, so the reader must support rewind.
      reader.rewind()
      // offroadTrailBase has no JSON key of its own; it is built from the same fields as the outer
      // object.
      val offroadTrailBase = OffroadTrailBaseImpl_ResponseAdapter.OffroadTrailBase.fromJson(reader, customScalarAdapters)

      // missingField throws when __typename never appeared, so such an object fails instead of
      // yielding a record.
      return com.galrotra.supergraph.fragment.OffroadTrailDetails(
      __typename = __typename ?: missingField(reader, "__typename"),
        reference = reference,
        length = length,
        primarySurface = primarySurface,
        access = access,
        motorizedOpenDays = motorizedOpenDays,
        description = description,
        needToKnow = needToKnow,
        legalRestrictions = legalRestrictions,
        trailSystemName = trailSystemName,
        managingEntity = managingEntity,
        url = url,
        offroadTrailBase = offroadTrailBase
      )
    }

    /**
     * Writes the keys in RESPONSE_NAMES order into an object the caller has already opened. Null
     * values are written as JSON nulls rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.galrotra.supergraph.fragment.OffroadTrailDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("reference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reference)

      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)

      writer.name("primarySurface")
      SurfaceType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.primarySurface)

      writer.name("access")
      AccessStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.access)

      writer.name("motorizedOpenDays")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.motorizedOpenDays)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("needToKnow")
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.needToKnow)

      writer.name("legalRestrictions")
      LegalRestriction.obj().list().nullable().toJson(writer, customScalarAdapters, value.legalRestrictions)

      writer.name("trailSystemName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trailSystemName)

      writer.name("managingEntity")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.managingEntity)

      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)

      // No name key precedes this call: the base fragment's fields are appended to the same
      // object, mirroring how fromJson read them from it.
      OffroadTrailBaseImpl_ResponseAdapter.OffroadTrailBase.toJson(writer, customScalarAdapters, value.offroadTrailBase)
    }
  }

  /**
   * Reads or writes only the fields inside one restriction object. The surrounding begin and end
   * of the object come from the obj() wrapper used in the outer adapter.
   */
  object LegalRestriction : Adapter<com.galrotra.supergraph.fragment.OffroadTrailDetails.LegalRestriction> {

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadTrailDetails.LegalRestriction {
      var __typename: String? = null
      var name: String? = null
      // Uses the same index dispatch as the outer adapter on a two-entry list, where 0 is
      // __typename and 1 is name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A restriction without name keeps name null; one without __typename fails in missingField.
      return com.galrotra.supergraph.fragment.OffroadTrailDetails.LegalRestriction(
        __typename = __typename ?: missingField(reader, "__typename"),
        name = name
      )
    }

    /**
     * Writes both keys even when name is null, into the object opened by the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.galrotra.supergraph.fragment.OffroadTrailDetails.LegalRestriction) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
