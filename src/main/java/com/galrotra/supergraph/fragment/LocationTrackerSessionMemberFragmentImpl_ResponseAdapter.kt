/*
 * Converts GraphQL response JSON to and from LocationTrackerSessionMemberFragment and its nested
 * Location and Profile values. The top-level adapter reads each member field by name and hands the
 * location list to Location and the profile object to Profile. Location rewinds the reader so the
 * location fragment's adapter can read the same object again. Writing mirrors reading and emits
 * each field in RESPONSE_NAMES order. None of these adapters opens or closes the JSON object; the
 * obj() wrappers at each call site do that.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.URL
import java.time.ZonedDateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "IMPLICIT_NULLABLE_USAGE_IN_RETURN_TYPE",
    "REDUNDANT_NULLABLE", "RedundantExplicitType")
object LocationTrackerSessionMemberFragmentImpl_ResponseAdapter {
  /**
   * Reads a location entry as its __typename plus the embedded location fragment, and parses both
   * from the same JSON object.
   */
  object Location : Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location> {
    /**
     * Only __typename is selected here; all other fields of the object are left for the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields are read from the same object, so start over
      reader.rewind()
      val locationTrackerLocationFragment =
          LocationTrackerLocationFragmentImpl_ResponseAdapter.LocationTrackerLocationFragment.fromJson(reader,
          customScalarAdapters)

      // missingField is typed to never return, so past this check __typename is non-null and can
      // go to the non-null constructor parameter. Because the check follows the fragment read, an
      // error thrown while reading the fragment surfaces before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location(
        __typename = __typename,
        locationTrackerLocationFragment = locationTrackerLocationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location,
    ) {
      // Writes __typename, then lets the fragment adapter add its fields to the same object,
      // matching how fromJson reads both from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LocationTrackerLocationFragmentImpl_ResponseAdapter.LocationTrackerLocationFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerLocationFragment)
    }
  }

  object Profile : Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Profile> {
    /**
     * Each position in this list is a branch number in fromJson, so reordering or inserting a name
     * means renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "name",
        "avatar"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Profile {
      var __typename: String? = null
      var name: String? = null
      var avatar: String? = null
      while (true) {
        // An absent name or avatar stays null without error; only __typename is required.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // avatar is the URL custom scalar, so it is decoded by the adapter registered for
          // URL.type in customScalarAdapters. That adapter is typed as String and made nullable,
          // so a JSON null yields null.
          2 -> avatar =
              customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Profile(
        __typename = __typename,
        name = name,
        avatar = avatar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Profile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("avatar")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer,
          customScalarAdapters, value.avatar)
    }
  }

  object LocationTrackerSessionMemberFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment> {
    /**
     * Positions 0 to 10 here match the branch numbers in fromJson, and toJson writes the fields in
     * the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "accountId",
        "deviceId",
        "joinDate",
        "exitDate",
        "mostRecentUpdate",
        "pollingFrequency",
        "uploadFrequency",
        "isActive",
        "location",
        "profile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment {
      var __typename: String? = null
      var accountId: String? = null
      var deviceId: String? = null
      var joinDate: ZonedDateTime? = null
      var exitDate: ZonedDateTime? = null
      var mostRecentUpdate: ZonedDateTime? = null
      var pollingFrequency: Int? = null
      var uploadFrequency: Int? = null
      var isActive: Boolean? = null
      var location: List<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location?>? = null
      var profile: com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Profile? = null
      // Each matched field is assigned as it arrives, so the order of fields in the JSON does not
      // matter. A field missing from the response stays null: an object without exitDate yields
      // exitDate = null, while one without __typename fails at missingField.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> accountId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> deviceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The three dates go through timeAdapter wrapped in nullable, so a JSON null becomes a
          // null ZonedDateTime rather than reaching timeAdapter.
          3 -> joinDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> exitDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> mostRecentUpdate = timeAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          6 -> pollingFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> uploadFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // From the outside in, the first nullable allows the whole list to be null, and list()
          // reads a JSON array. The inner nullable allows null entries, and obj(true) buffers each
          // element object so Location.fromJson can rewind over it. For example, [null, {...}]
          // gives a two-element list whose first entry is null.
          9 -> location =
              Location.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Profile is not buffered because its adapter reads the object once, without rewinding.
          10 -> profile = Profile.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is enforced; missingField does not return, which makes __typename non-null
      // for the constructor below.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment(
        __typename = __typename,
        accountId = accountId,
        deviceId = deviceId,
        joinDate = joinDate,
        exitDate = exitDate,
        mostRecentUpdate = mostRecentUpdate,
        pollingFrequency = pollingFrequency,
        uploadFrequency = uploadFrequency,
        isActive = isActive,
        location = location,
        profile = profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment,
    ) {
      // Every field is written even when null, so the output always has all eleven names in
      // RESPONSE_NAMES order.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("accountId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountId)
      writer.name("deviceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
      writer.name("joinDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.joinDate)
      writer.name("exitDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.exitDate)
      writer.name("mostRecentUpdate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.mostRecentUpdate)
      writer.name("pollingFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pollingFrequency)
      writer.name("uploadFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.uploadFrequency)
      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
      writer.name("location")
      Location.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.location)
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters,
          value.profile)
    }
  }
}
