/*
 * Converts the location fragment between JSON and its Kotlin data class through Apollo's Adapter
 * interface. The top-level adapter reads fields by their position in its name list. It hands each
 * nested object to one of four inner adapters wrapped with obj(true).nullable(), so a JSON null
 * nested object becomes null. Each inner adapter reads __typename, rewinds the buffered object and
 * passes it whole to the matching fragment's own adapter, keeping both results in the nested
 * value. Writing mirrors reading: names are written in a fixed order, and each nested object
 * writes __typename before its fragment adapter adds its fields.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import java.time.ZonedDateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object LocationTrackerLocationFragmentImpl_ResponseAdapter {
  public object LocationTrackerLocationFragment : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment> {
    /**
     * Order matters here. selectName returns an index into this list, and the when branches in
     * fromJson are keyed to those positions, so inserting or reordering a name shifts every
     * branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "entity", "coordinates",
        "orientation", "velocity", "observedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment {
      // Every field starts null, so any field the JSON leaves out stays null; only __typename is
      // checked once the loop ends.
      var __typename: String? = null
      var entity: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity? = null
      var coordinates: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates?
          = null
      var orientation: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation?
          = null
      var velocity: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity? =
          null
      var observedAt: ZonedDateTime? = null

      // Fields may arrive in any order: each pass takes whichever listed name comes next, and the
      // else branch ends the loop once selectName reports no further match.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole nested object so the inner adapter can rewind over it;
          // nullable() turns a JSON null into null without entering the object.
          1 -> entity = Entity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> coordinates = Coordinates.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> orientation = Orientation.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> velocity = Velocity.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // timeAdapter converts the scalar into a ZonedDateTime; nullable() passes a JSON null
          // through as null.
          5 -> observedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without __typename fails here, and the !! below is
      // reached only once the value is set.
      if (__typename == null) missingField(reader, "__typename")

      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment(
        __typename = __typename!!,
        entity = entity,
        coordinates = coordinates,
        orientation = orientation,
        velocity = velocity,
        observedAt = observedAt
      )
    }

    /**
     * Writes names in the same order as RESPONSE_NAMES. A null nested value or a null observedAt
     * is written as JSON null by its nullable wrapper rather than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("entity")
      Entity.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
      writer.name("coordinates")
      Coordinates.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.coordinates)
      writer.name("orientation")
      Orientation.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.orientation)
      writer.name("velocity")
      Velocity.obj(true).nullable().toJson(writer, customScalarAdapters, value.velocity)
      writer.name("observedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.observedAt)
    }
  }

  public object Entity : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the same object twice: a first pass collects __typename, then the entity fragment
     * adapter parses the whole object itself, including __typename again.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves back to the start of the current object so the fragment adapter sees every
      // field. This works only because the parent's obj(true) buffered the object before calling
      // here.
      reader.rewind()
      val locationTrackerEntityFragment =
          LocationTrackerEntityFragmentImpl_ResponseAdapter.LocationTrackerEntityFragment.fromJson(reader,
          customScalarAdapters)
      // This check runs after the fragment read, so a failure inside the fragment adapter is
      // raised before a missing __typename would be.
      if (__typename == null) missingField(reader, "__typename")

      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity(
        __typename = __typename!!,
        locationTrackerEntityFragment = locationTrackerEntityFragment
      )
    }

    /**
     * Writes __typename, then lets the entity fragment adapter write its own fields into the same
     * open object; no separate name is written for the fragment.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerEntityFragmentImpl_ResponseAdapter.LocationTrackerEntityFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerEntityFragment)
    }
  }

  /**
   * Same two-pass read as Entity, but it delegates to the coordinate fragment adapter and stores
   * that result alongside __typename.
   */
  public object Coordinates : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val locationTrackerCoordinateFragment =
          LocationTrackerCoordinateFragmentImpl_ResponseAdapter.LocationTrackerCoordinateFragment.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")

      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates(
        __typename = __typename!!,
        locationTrackerCoordinateFragment = locationTrackerCoordinateFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerCoordinateFragmentImpl_ResponseAdapter.LocationTrackerCoordinateFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerCoordinateFragment)
    }
  }

  /**
   * Same two-pass read as Entity, delegating to the orientation fragment adapter defined in its
   * own file.
   */
  public object Orientation : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val locationTrackerOrientationFragment =
          LocationTrackerOrientationFragmentImpl_ResponseAdapter.LocationTrackerOrientationFragment.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")

      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation(
        __typename = __typename!!,
        locationTrackerOrientationFragment = locationTrackerOrientationFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerOrientationFragmentImpl_ResponseAdapter.LocationTrackerOrientationFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerOrientationFragment)
    }
  }

  /**
   * Same two-pass read as Entity, delegating to the velocity fragment adapter; rewind again relies
   * on the parent's buffering.
   */
  public object Velocity : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val locationTrackerVelocityFragment =
          LocationTrackerVelocityFragmentImpl_ResponseAdapter.LocationTrackerVelocityFragment.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")

      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity(
        __typename = __typename!!,
        locationTrackerVelocityFragment = locationTrackerVelocityFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerVelocityFragmentImpl_ResponseAdapter.LocationTrackerVelocityFragment.toJson(writer,
          customScalarAdapters, value.locationTrackerVelocityFragment)
    }
  }
}
