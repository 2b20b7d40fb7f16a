/*
 * Converts the JSON of a trail camera photo response to TrailCameraPhotoModel objects and back,
 * with one adapter per object level: the photo adapter passes its nested trailCamera object and
 * each tags element to the TrailCamera and Tag adapters. Each fromJson gathers fields into
 * nullable locals while selectName matches keys against that adapter's RESPONSE_NAMES, then builds
 * the model and fails for required fields that never appeared. Each toJson writes the same keys in
 * the same order and leaves the enclosing braces to its caller.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.URL
import java.time.ZonedDateTime

object TrailCameraPhotoModelImpl_ResponseAdapter {

    object TrailCameraPhotoModel: Adapter<com.galrotra.supergraph.fragment.TrailCameraPhotoModel> {
        /**
         * Fields are read in whatever order the JSON gives them. Each case index must equal the
         * name's position in RESPONSE_NAMES, so reordering that list without renumbering the cases
         * would store values in the wrong locals. A selectName result outside 0 to 6 ends the
         * loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraPhotoModel {
          var __typename: String? = null
          var id: String? = null
          var contentUrl: String? = null
          // Typed as Any? because NullableAnyAdapter accepts any JSON value, so the caller gets
          // whatever shape the server sent.
          var capturedAtLocal: Any? = null
          var trailCamera: com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera? = null
          var uploadedAt: ZonedDateTime? = null
          var tags: List<com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag?>? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // contentUrl is a URL custom scalar, so its adapter is looked up in
              // customScalarAdapters on every read. nullable() passes a JSON null through instead
              // of handing it to the scalar adapter.
              2 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
              3 -> capturedAtLocal = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
              // obj() wraps the nested adapter so that the object's own braces are consumed around
              // TrailCamera.fromJson, and nullable() yields null for a JSON null.
              4 -> trailCamera = TrailCamera.obj().nullable().fromJson(reader, customScalarAdapters)
              5 -> uploadedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // There are two nullable layers: the whole tags value may be null, and each element
              // may be null. For example, [null, {"__typename":"Tag","tag":"deer"}] becomes a
              // two-element list holding null and then a Tag.
              6 -> tags = Tag.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Only __typename and id are required; if either never appeared, missingField fails with
          // an error for that name. The other five fields default to null when absent.
          return com.galrotra.supergraph.fragment.TrailCameraPhotoModel(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            contentUrl = contentUrl,
            capturedAtLocal = capturedAtLocal,
            trailCamera = trailCamera,
            uploadedAt = uploadedAt,
            tags = tags
          )
        }

        /**
         * Writes the seven keys in RESPONSE_NAMES order with the same adapters fromJson uses. A
         * null optional field is written as an explicit JSON null by its nullable() wrapper rather
         * than being omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraPhotoModel) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("contentUrl")
          customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)

          writer.name("capturedAtLocal")
          NullableAnyAdapter.toJson(writer, customScalarAdapters, value.capturedAtLocal)

          writer.name("trailCamera")
          TrailCamera.obj().nullable().toJson(writer, customScalarAdapters, value.trailCamera)

          writer.name("uploadedAt")
          timeAdapter.nullable().toJson(writer, customScalarAdapters, value.uploadedAt)

          writer.name("tags")
          Tag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
        }

        /**
         * The order of keys here fixes the index that each when branch in fromJson expects.
         */
        @JvmField
        val RESPONSE_NAMES = listOf("__typename", "id", "contentUrl", "capturedAtLocal", "trailCamera", "uploadedAt", "tags")
    }

    /**
     * Adapter for the photo's trailCamera object. Both fields are required, so an object missing
     * either one fails instead of producing a partial TrailCamera.
     */
    object TrailCamera: Adapter<com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera {
          var __typename: String? = null
          var id: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename", "id")
    }

    /**
     * Adapter for one tags element. __typename is required, but tag may be null or absent, and
     * both cases give a null tag.
     */
    object Tag: Adapter<com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag {
          var __typename: String? = null
          var tag: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag(
            __typename = __typename ?: missingField(reader, "__typename"),
            tag = tag
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("tag")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename", "tag")
    }
}
