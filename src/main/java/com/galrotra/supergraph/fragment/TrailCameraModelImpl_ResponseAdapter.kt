/*
 * Converts the JSON of one trail camera record to and from typed fragment values, with one adapter
 * object per kind of nested JSON object. Reading starts at the TrailCameraModel adapter at the
 * bottom. It hands each nested object to its own adapter through obj(), optional values through
 * nullable() and arrays through list(). Those adapters go on down to battery, make, location and
 * orientation objects. No adapter keeps state besides its constant list of response names, so one
 * object serves every call. Reading accepts keys in any order, while writing emits every key in
 * list order and writes JSON null for an absent optional value.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.common.color.RGBAColor
import com.galrotra.core.supergraph.adapters.rgbaAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.TrailcamBatteryType
import com.galrotra.supergraph.type.adapter.TrailcamBatteryType_ResponseAdapter
import java.time.ZonedDateTime

// The nested TrailCameraModel adapter shadows the fragment class, so the fragment types are fully qualified.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object TrailCameraModelImpl_ResponseAdapter {
  /**
   * Reads and writes the battery block nested inside DeviceInformation. Only __typename is
   * required; batteryType goes through the generated TrailcamBatteryType adapter, and the battery
   * count may be null.
   */
  object BatteryInformation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation> {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match on. Reordering or inserting a name therefore means renumbering every branch
     * that follows it.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "batteryType",
          "numberOfBatteries"    )

    /**
     * The reader must already be inside an opened object, because this method neither begins nor
     * ends one; that is why callers wrap it with obj(). Values go into local nullable variables
     * first, so keys may arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation {
      var __typename: String? = null
      var batteryType: TrailcamBatteryType? = null
      var numberOfBatteries: Int? = null
      
          // Runs once per matched key. Any selectName result outside 0..2, such as the reader
          // reporting no further matching name, takes the else branch and leaves the loop.
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // Example: {"__typename": "X", "numberOfBatteries": 4} never selects index 1, so the
              // result has batteryType = null and numberOfBatteries = 4.
              1 -> batteryType = TrailcamBatteryType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
              2 -> numberOfBatteries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // __typename is the only mandatory key here. If it never appeared, missingField raises an
      // error naming the field, and no value is built.
      return com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation(
        __typename = __typename ?: missingField(reader, "__typename"),
        batteryType = batteryType,
        numberOfBatteries = numberOfBatteries
      )
    }

    /**
     * Emits only the name/value pairs and leaves the enclosing braces to the caller's obj()
     * wrapper. Each key is written even when its value is null, because the nullable adapters
     * write a JSON null instead of skipping the key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("batteryType")
      TrailcamBatteryType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.batteryType)
            writer.name("numberOfBatteries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfBatteries)
        }
  }

  /**
   * Handles the camera's present placement. __typename and id are required, while name, placedAt
   * and the nested location and orientation may be absent or null. It uses the Location and
   * Orientation adapters, not the numbered ones that HistoricalPlacement uses.
   */
  object CurrentPlacement : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "name",
          "placedAt",
          "location",
          "orientation"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var placedAt: ZonedDateTime? = null
      var location: com.galrotra.supergraph.fragment.TrailCameraModel.Location? = null
      var orientation: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // The imported timeAdapter turns the value into a ZonedDateTime. The nullable()
              // wrapper lets a JSON null through as Kotlin null before timeAdapter sees it.
              3 -> placedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // obj() supplies the opening and closing of the nested object around
              // Location.fromJson. nullable() turns a JSON null into a null location instead of
              // trying to open an object.
              4 -> location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
              5 -> orientation = Orientation.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // Example: a placement with __typename and name but no id reaches missingField for id and
      // fails, even though every optional field is fine.
      return com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name,
        placedAt = placedAt,
        location = location,
        orientation = orientation
      )
    }

    /**
     * Writes the six keys in list order, using the same adapter chain for each value as fromJson
     * uses to read it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("placedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.placedAt)
            writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("orientation")
      Orientation.obj().nullable().toJson(writer, customScalarAdapters, value.orientation)
        }
  }

  /**
   * Groups battery details, a cellular flag and the make. Both nested objects are optional, so a
   * device without battery data still parses.
   */
  object DeviceInformation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "batteryInformation",
          "isCellular",
          "make"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation {
      var __typename: String? = null
      var batteryInformation: com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation? = null
      var isCellular: Boolean? = null
      var make: com.galrotra.supergraph.fragment.TrailCameraModel.Make? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // BatteryInformation here is the sibling adapter object, not the fragment type,
              // since obj() is called on it as an Adapter.
              1 -> batteryInformation = BatteryInformation.obj().nullable().fromJson(reader, customScalarAdapters)
              2 -> isCellular = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              3 -> make = Make.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // Only a missing __typename can make this fail. The other three fields pass through as read,
      // or stay null when their key was absent.
      return com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation(
        __typename = __typename ?: missingField(reader, "__typename"),
        batteryInformation = batteryInformation,
        isCellular = isCellular,
        make = make
      )
    }

    /**
     * Mirrors fromJson key for key. The two nested objects are written through the same
     * obj().nullable() chains, so a null battery block or make becomes a JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("batteryInformation")
      BatteryInformation.obj().nullable().toJson(writer, customScalarAdapters, value.batteryInformation)
            writer.name("isCellular")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCellular)
            writer.name("make")
      Make.obj().nullable().toJson(writer, customScalarAdapters, value.make)
        }
  }

  /**
   * Has the same shape as CurrentPlacement plus removedAt. It points at Location1 and
   * Orientation1, so each placement kind gets its own fragment types for location and orientation.
   */
  object HistoricalPlacement : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "name",
          "placedAt",
          "removedAt",
          "location",
          "orientation"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var placedAt: ZonedDateTime? = null
      var removedAt: ZonedDateTime? = null
      // The types are the numbered Location1 and Orientation1, matching the adapters used in
      // branches 5 and 6 below.
      var location: com.galrotra.supergraph.fragment.TrailCameraModel.Location1? = null
      var orientation: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> placedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              // removedAt uses the same nullable time adapter as placedAt. Either may be null on
              // its own, and nothing here checks that one comes before the other.
              4 -> removedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> location = Location1.obj().nullable().fromJson(reader, customScalarAdapters)
              6 -> orientation = Orientation1.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // As in CurrentPlacement, __typename and id are required. A historical entry without
      // removedAt still builds, with removedAt = null.
      return com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name,
        placedAt = placedAt,
        removedAt = removedAt,
        location = location,
        orientation = orientation
      )
    }

    /**
     * Writes all seven keys in list order, null timestamps and nested objects included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("placedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.placedAt)
            writer.name("removedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.removedAt)
            writer.name("location")
      Location1.obj().nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("orientation")
      Orientation1.obj().nullable().toJson(writer, customScalarAdapters, value.orientation)
        }
  }

  /**
   * The smallest nested adapter: besides the required __typename it carries one optional string,
   * partnerBrand.
   */
  object IntegrationInformation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "partnerBrand"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation {
      var __typename: String? = null
      var partnerBrand: String? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // NullableStringAdapter maps both a JSON null and an absent key to null, so the two
              // cases cannot be told apart after reading.
              1 -> partnerBrand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation(
        __typename = __typename ?: missingField(reader, "__typename"),
        partnerBrand = partnerBrand
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("partnerBrand")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.partnerBrand)
        }
  }

  /**
   * Unlike most nested adapters here, all three keys are required: lat and lon are read with
   * DoubleAdapter, which has no nullable() wrapper, and are checked with missingField.
   */
  object Location : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Location> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "lat",
          "lon"    )

    /**
     * Example: {"lon": 1.5, "__typename": "L", "lat": 2.0} makes selectName return 2, 0 and 1 in
     * turn before the loop ends, giving Location(__typename = "L", lat = 2.0, lon = 1.5). Without
     * "lat", the lat variable stays null and missingField fails the read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Location {
      var __typename: String? = null
      var lat: Double? = null
      var lon: Double? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // Each of the three elvis checks stops at the first missing field, so a value is built only
      // when every key was seen.
      return com.galrotra.supergraph.fragment.TrailCameraModel.Location(
        __typename = __typename ?: missingField(reader, "__typename"),
        lat = lat ?: missingField(reader, "lat"),
        lon = lon ?: missingField(reader, "lon")
      )
    }

    /**
     * Both doubles are always written as numbers, because the fields are non-null and no
     * nullable() wrapper is involved.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Location
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("lat")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
            writer.name("lon")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
        }
  }

  /**
   * Reads exactly the same keys, with the same rules, as Location but builds the Location1 type
   * used by HistoricalPlacement. Editing the fields of one adapter leaves the other unchanged.
   */
  object Location1 : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Location1> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "lat",
          "lon"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Location1 {
      var __typename: String? = null
      var lat: Double? = null
      var lon: Double? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
              2 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // __typename, lat and lon are all required, just as in Location.
      return com.galrotra.supergraph.fragment.TrailCameraModel.Location1(
        __typename = __typename ?: missingField(reader, "__typename"),
        lat = lat ?: missingField(reader, "lat"),
        lon = lon ?: missingField(reader, "lon")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Location1
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("lat")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
            writer.name("lon")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
        }
  }

  /**
   * Reads a device's make. brand and model are both optional strings, so only __typename can cause
   * a failure.
   */
  object Make : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Make> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "brand",
          "model"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Make {
      var __typename: String? = null
      var brand: String? = null
      var model: String? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Make(
        __typename = __typename ?: missingField(reader, "__typename"),
        brand = brand,
        model = model
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Make
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("brand")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("model")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
        }
  }

  /**
   * One entry of the notes list. content and both timestamps are optional, so a note holding only
   * __typename is valid.
   */
  object Note : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Note> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "content",
          "createdAt",
          "updatedAt"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Note {
      var __typename: String? = null
      var content: String? = null
      var createdAt: ZonedDateTime? = null
      var updatedAt: ZonedDateTime? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // createdAt and updatedAt are decoded independently through the nullable time
              // adapter; no ordering between them is checked.
              2 -> createdAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              3 -> updatedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Note(
        __typename = __typename ?: missingField(reader, "__typename"),
        content = content,
        createdAt = createdAt,
        updatedAt = updatedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Note
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
            writer.name("createdAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
        }
  }

  /**
   * beginning and end are plain optional integers, and no range or relation between them is
   * checked here.
   */
  object Orientation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Orientation> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "beginning",
          "end"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Orientation {
      var __typename: String? = null
      var beginning: Int? = null
      var end: Int? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> beginning = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              2 -> end = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Orientation(
        __typename = __typename ?: missingField(reader, "__typename"),
        beginning = beginning,
        end = end
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("beginning")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.beginning)
            writer.name("end")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end)
        }
  }

  /**
   * Same keys and rules as Orientation, but builds the Orientation1 type that HistoricalPlacement
   * refers to.
   */
  object Orientation1 : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "beginning",
          "end"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1 {
      var __typename: String? = null
      var beginning: Int? = null
      var end: Int? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> beginning = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              2 -> end = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1(
        __typename = __typename ?: missingField(reader, "__typename"),
        beginning = beginning,
        end = end
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("beginning")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.beginning)
            writer.name("end")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end)
        }
  }

  /**
   * Carries one optional color, which the imported rgbaAdapter decodes into an RGBAColor.
   */
  object Presentation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Presentation> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "color"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.Presentation {
      var __typename: String? = null
      var color: RGBAColor? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              // The nullable() wrapper around rgbaAdapter makes a JSON null color come back as
              // null instead of reaching rgbaAdapter.
              1 -> color = rgbaAdapter.nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Presentation(
        __typename = __typename ?: missingField(reader, "__typename"),
        color = color
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.Presentation
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("color")
      rgbaAdapter.nullable().toJson(writer, customScalarAdapters, value.color)
        }
  }

  /**
   * Reads the memory card block: an optional replacedAt time and an optional integer capacity,
   * with no range check on capacity.
   */
  object SdCard : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.SdCard> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "replacedAt",
          "capacity"    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel.SdCard {
      var __typename: String? = null
      var replacedAt: ZonedDateTime? = null
      var capacity: Int? = null
      
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> replacedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              2 -> capacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      return com.galrotra.supergraph.fragment.TrailCameraModel.SdCard(
        __typename = __typename ?: missingField(reader, "__typename"),
        replacedAt = replacedAt,
        capacity = capacity
      )
    }

    /**
     * Writes __typename, replacedAt and capacity in list order, with JSON null for either optional
     * value when it is absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel.SdCard
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("replacedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.replacedAt)
            writer.name("capacity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.capacity)
        }
  }

  /**
   * Root adapter for the whole fragment and the entry point for parsing a camera record. It
   * reaches every other adapter in this file, directly or through DeviceInformation and the
   * placement adapters. Like the others, it expects its caller to open the object.
   */
  object TrailCameraModel : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel> {
    /**
     * Thirteen names, indexed 0 to 12 in the when below. Indexes 11 and 12, historicalPlacements
     * and notes, are the only array-valued keys.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id",
          "name",
          "inField",
          "removedFromInventoryAt",
          "deviceInformation",
          "integrationInformation",
          "lastChangedBatteries",
          "sdCard",
          "presentation",
          "currentPlacement",
          "historicalPlacements",
          "notes"    )

    /**
     * Example: {"__typename": "T", "id": "7"} sets only indexes 0 and 1. Every other field comes
     * out null, including both lists, which stay null rather than becoming empty lists.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.TrailCameraModel {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var inField: Boolean? = null
      var removedFromInventoryAt: ZonedDateTime? = null
      var deviceInformation: com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation? = null
      var integrationInformation: com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation? = null
      var lastChangedBatteries: ZonedDateTime? = null
      var sdCard: com.galrotra.supergraph.fragment.TrailCameraModel.SdCard? = null
      var presentation: com.galrotra.supergraph.fragment.TrailCameraModel.Presentation? = null
      var currentPlacement: com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement? = null
      var historicalPlacements: List<TrailCameraModel.HistoricalPlacement>? = null
      var notes: List<TrailCameraModel.Note>? = null
      
          // Same loop as in the nested adapters: each matched index stores one value, and any
          // other selectName result ends the object.
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> inField = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
              4 -> removedFromInventoryAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              5 -> deviceInformation = DeviceInformation.obj().nullable().fromJson(reader, customScalarAdapters)
              6 -> integrationInformation = IntegrationInformation.obj().nullable().fromJson(reader, customScalarAdapters)
              7 -> lastChangedBatteries = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
              8 -> sdCard = SdCard.obj().nullable().fromJson(reader, customScalarAdapters)
              9 -> presentation = Presentation.obj().nullable().fromJson(reader, customScalarAdapters)
              10 -> currentPlacement = CurrentPlacement.obj().nullable().fromJson(reader, customScalarAdapters)
              // list() reads a JSON array and hands each element to obj(), so every
              // HistoricalPlacement is parsed as its own object. An empty array gives an empty
              // list, and a JSON null gives null through the outer nullable().
              11 -> historicalPlacements = HistoricalPlacement.obj().list().nullable().fromJson(reader, customScalarAdapters)
              // Notes are read like historical placements. The elements have no nullable() of
              // their own, only the list as a whole does.
              12 -> notes = Note.obj().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
      // id and __typename are the only keys whose absence stops the read; missing nested objects
      // and lists stay null.
      return com.galrotra.supergraph.fragment.TrailCameraModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name,
        inField = inField,
        removedFromInventoryAt = removedFromInventoryAt,
        deviceInformation = deviceInformation,
        integrationInformation = integrationInformation,
        lastChangedBatteries = lastChangedBatteries,
        sdCard = sdCard,
        presentation = presentation,
        currentPlacement = currentPlacement,
        historicalPlacements = historicalPlacements,
        notes = notes
      )
    }

    /**
     * Writes all thirteen keys in RESPONSE_NAMES order, each nested value through its
     * obj()-wrapped adapter. Every nested object therefore gets its own braces, while the outer
     * ones are left to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.TrailCameraModel
    ) {
            writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("inField")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inField)
            writer.name("removedFromInventoryAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters,
          value.removedFromInventoryAt)
            writer.name("deviceInformation")
      DeviceInformation.obj().nullable().toJson(writer, customScalarAdapters,
          value.deviceInformation)
            writer.name("integrationInformation")
      IntegrationInformation.obj().nullable().toJson(writer,
          customScalarAdapters, value.integrationInformation)
            writer.name("lastChangedBatteries")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastChangedBatteries)
            writer.name("sdCard")
      SdCard.obj().nullable().toJson(writer, customScalarAdapters, value.sdCard)
            writer.name("presentation")
      Presentation.obj().nullable().toJson(writer, customScalarAdapters,
          value.presentation)
            writer.name("currentPlacement")
      CurrentPlacement.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentPlacement)
            writer.name("historicalPlacements")
      // On writing, each list element passes through nullable() as well as obj(), and a null list
      // is written as JSON null rather than left out.
      HistoricalPlacement.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.historicalPlacements)
            writer.name("notes")
      Note.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.notes)
        }
  }
}
