/*
 * Reads and writes the location tracker session fragment as JSON. The session adapter fills one
 * local variable per field from the keys in its RESPONSE_NAMES, then builds the data class,
 * throwing through missingField when __typename or id is absent. Members are delegated to the
 * nested Member adapter, which reads __typename, rewinds the buffered reader and hands the same
 * object to the member fragment's adapter. Permissions go through the permission adapter. Writing
 * mirrors reading in a fixed field order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.LocationTrackerPermission
import com.galrotra.supergraph.type.adapter.LocationTrackerPermission_ResponseAdapter
import java.time.ZonedDateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "PrivatePropertyName", "UnusedImport")
object LocationTrackerSessionFragmentImpl_ResponseAdapter {

  object LocationTrackerSessionFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionFragment {
      // Every field starts null, and keys that are never matched leave their variable untouched,
      // so optional fields missing from the JSON end up null in the result.
      var __typename: String? = null
      var id: String? = null
      var startDate: ZonedDateTime? = null
      var endDate: ZonedDateTime? = null
      var pollingFrequency: Int? = null
      var uploadFrequency: Int? = null
      var maxActiveUsers: Int? = null
      var members: List<com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member?>? = null
      var permissions: List<LocationTrackerPermission?>? = null
      while (true) {
        // The branch numbers are positions in RESPONSE_NAMES, so reordering that list without
        // renumbering these branches would put values into the wrong fields; any result outside
        // 0..8 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Dates are parsed with the shared timeAdapter, wrapped in nullable so a JSON null
          // yields a null ZonedDateTime instead of reaching timeAdapter.
          2 -> startDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> endDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> pollingFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> uploadFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> maxActiveUsers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Read from the inside out: each element is a Member object that may be null, and the
          // list itself may be null; passing true buffers each element so Member.fromJson can
          // rewind it.
          7 -> members = Member.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          8 -> permissions = LocationTrackerPermission_ResponseAdapter.nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required; every other field passes through as whatever was
      // read, including null.
      return com.galrotra.supergraph.fragment.LocationTrackerSessionFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        startDate = startDate,
        endDate = endDate,
        pollingFrequency = pollingFrequency,
        uploadFrequency = uploadFrequency,
        maxActiveUsers = maxActiveUsers,
        members = members,
        permissions = permissions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("startDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endDate)
      writer.name("pollingFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pollingFrequency)
      writer.name("uploadFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.uploadFrequency)
      writer.name("maxActiveUsers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxActiveUsers)
      writer.name("members")
      Member.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.members)
      writer.name("permissions")
      LocationTrackerPermission_ResponseAdapter.nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.permissions)
    }

    /**
     * Key order here fixes the index that selectName returns for each branch above.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "startDate",
      "endDate",
      "pollingFrequency",
      "uploadFrequency",
      "maxActiveUsers",
      "members",
      "permissions"
    )
  }

  /**
   * Splits one member object into its __typename and the member fragment read from the same JSON
   * object.
   */
  object Member : Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member {
      var __typename: String? = null
      // Only __typename is matched here; the loop stops at the first selectName result that is not
      // 0.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the object so the fragment adapter sees every key,
      // including those the loop above passed over; this works only on the buffered reader
      // supplied through obj(true).
      reader.rewind()
      val locationTrackerSessionMemberFragment =
          LocationTrackerSessionMemberFragmentImpl_ResponseAdapter.LocationTrackerSessionMemberFragment.fromJson(reader,
          customScalarAdapters)
      return com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerSessionMemberFragment = locationTrackerSessionMemberFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object right after __typename,
      // with no nested object opened here.
      LocationTrackerSessionMemberFragmentImpl_ResponseAdapter.LocationTrackerSessionMemberFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerSessionMemberFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
