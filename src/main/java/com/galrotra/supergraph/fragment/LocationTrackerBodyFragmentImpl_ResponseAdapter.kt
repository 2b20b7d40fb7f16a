/*
 * Converts a body fragment between JSON and its data class, using one adapter for the top-level
 * object and one each for its nested session and context objects. The top-level adapter reads its
 * scalar fields itself and passes the nested objects to the Session and Context adapters. Each of
 * those reads its own __typename, rewinds, and lets another fragment adapter read the same object
 * again. Writing follows reading field by field, so each key and its adapter must stay paired in
 * both directions.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object LocationTrackerBodyFragmentImpl_ResponseAdapter {
  public object LocationTrackerBodyFragment : Adapter<com.galrotra.supergraph.fragment.LocationTrackerBodyFragment> {
    /**
     * The position of each name in this list is the number matched in fromJson, so reordering or
     * inserting a name means renumbering the when branches.
     */
    @JvmField
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "success", "session", "context")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerBodyFragment {
      var __typename: String? = null
      var success: Boolean? = null
      var session: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session? = null
      var context: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context? = null
      // Each selectName call yields the index of a known key, and any other result breaks out of
      // the loop. For {"__typename":"T","success":true} the loop sets __typename and success, and
      // session and context stay null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so the Session adapter can rewind over it, and
          // nullable() turns a JSON null into a null session.
          2 -> session = Session.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> context = Context.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required: if no key set it, missingField fails the read, while the
      // other three fields may stay null.
      return com.galrotra.supergraph.fragment.LocationTrackerBodyFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        success = success,
        session = session,
        context = context
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment,
    ) {
      // Every key is written even when its value is null, so a null session comes out as
      // "session": null and is not left out.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("session")
      Session.obj(true).nullable().toJson(writer, customScalarAdapters, value.session)
      writer.name("context")
      Context.obj(true).nullable().toJson(writer, customScalarAdapters, value.context)
    }
  }

  /**
   * Reads a nested session object in two passes over the same buffered data: first only
   * __typename, then the whole object through the session fragment adapter.
   */
  public object Session : Adapter<com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session> {
    @JvmField
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session {
      var __typename: String? =
          null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the fragment
      reader.rewind()
      // The rewind just before this call needs the buffered reader from obj(true). It moves the
      // reader back to the object's first key so the fragment adapter reads the whole object
      // again.
      val locationTrackerSessionFragment =
          LocationTrackerSessionFragmentImpl_ResponseAdapter.LocationTrackerSessionFragment.fromJson(reader,
          customScalarAdapters)

      // __typename must have been found in the first pass; if it was not, missingField fails the
      // read even though the fragment adapter succeeded.
      return com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerSessionFragment = locationTrackerSessionFragment
      )
    }
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object right after __typename, so no
      // separate key wraps the fragment.
      LocationTrackerSessionFragmentImpl_ResponseAdapter.LocationTrackerSessionFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerSessionFragment)
    }
  }

  /**
   * Works the same way as Session but reads the object again through the response-context fragment
   * adapter.
   */
  public object Context : Adapter<com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context> {
    @JvmField
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context {
      var __typename: String? =
          null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the fragment
      reader.rewind()
      val locationTrackerResponseContextFragment =
          LocationTrackerResponseContextFragmentImpl_ResponseAdapter.LocationTrackerResponseContextFragment.fromJson(reader,
          customScalarAdapters)

      return com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerResponseContextFragment = locationTrackerResponseContextFragment
      )
    }
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As in Session, the fragment's fields are written inline after __typename.
      LocationTrackerResponseContextFragmentImpl_ResponseAdapter.LocationTrackerResponseContextFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerResponseContextFragment)
    }
  }
}
