package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.LandAreaLineStyle
import com.galrotra.supergraph.type.LandAreaLineWeight
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.LandAreaLineStyle_ResponseAdapter
import com.galrotra.supergraph.type.adapter.LandAreaLineWeight_ResponseAdapter
import java.time.ZonedDateTime

/**
 * Response adapters for the [com.galrotra.supergraph.fragment.LandAreaModel] fragment and its nested types.
 *
 * The fragment class is referenced by its fully qualified name because the nested
 * [LandAreaModel] adapter shadows it inside this object.
 */
object LandAreaModelImpl_ResponseAdapter {

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.Attributes] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.Attributes] instances, handling all field mappings and type conversions.
   */
  object Attributes : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.Attributes> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "countyNames",
      "ownerNames",
      "taxAddress",
      "states"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.Attributes] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.Attributes] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.Attributes {
      // Every local starts as null. A key absent from the response leaves its field null, which
      // for optional fields is the same result an explicit JSON null gives.
      var __typename: String? = null
      var countyNames: List<String>? = null
      var ownerNames: List<String>? = null
      var taxAddress: String? = null
      var states: List<LandAreaModel.State>? = null
      // A key that appears twice is simply reassigned by its branch, so the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename uses StringAdapter rather than NullableStringAdapter because it is
          // required, and the check after the loop fails if the key never appears.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          // countyNames and ownerNames allow a null list and null entries. For example, ["A",
          // null] keeps both entries.
          1 -> countyNames = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

          2 -> ownerNames = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

          3 -> taxAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // This uses the same nesting as sections at the top level. The states value may be null,
          // each entry may be null, and each non-null entry is parsed by the State adapter.
          4 -> states = State.obj().list().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.Attributes(
        __typename = __typename,
        countyNames = countyNames,
        ownerNames = ownerNames,
        taxAddress = taxAddress,
        states = states
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.Attributes] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.Attributes] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.Attributes
    ) {
      // No beginObject or endObject is written here; only name/value pairs are. The obj() wrapper
      // used by the parent adapters opens and closes the object around them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("countyNames")
      // A null list is still written, as an explicit JSON null, so every key in RESPONSE_NAMES
      // appears in the output and fromJson can read it back into the same fields.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.countyNames)

      writer.name("ownerNames")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ownerNames)

      writer.name("taxAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxAddress)

      writer.name("states")
      State.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.states)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.Attributes1] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.Attributes1] instances, handling all field mappings and type conversions.
   */
  object Attributes1 : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.Attributes1> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "landOwnership",
      "landPurposes",
      "gameTypes"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.Attributes1] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.Attributes1] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.Attributes1 {
      // Only __typename is required for Attributes1. The other three fields may be absent.
      var __typename: String? = null
      var landOwnership: String? = null
      var landPurposes: List<String>? = null
      var gameTypes: List<LandAreaModel.GameType>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // landOwnership is a single optional string, while landPurposes is a list that may
          // itself be null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> landOwnership = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> landPurposes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

          // gameTypes may be null, may contain null entries, and each non-null entry must satisfy
          // the GameType adapter, which requires an id.
          3 -> gameTypes = GameType.obj().list().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.Attributes1(
        __typename = __typename,
        landOwnership = landOwnership,
        landPurposes = landPurposes,
        gameTypes = gameTypes
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.Attributes1] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.Attributes1] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.Attributes1
    ) {
      // Like the other toJson methods, this writes every key, including null values, so the output
      // always lists the same four names.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("landOwnership")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.landOwnership)

      writer.name("landPurposes")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.landPurposes)

      writer.name("gameTypes")
      GameType.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.gameTypes)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.Collection] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.Collection] instances, handling all field mappings and type conversions.
   */
  object Collection : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.Collection> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.Collection] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.Collection] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.Collection {
      // id is read with StringAdapter, so it cannot be taken as null from the stream.
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Collection requires both __typename and id. {"__typename":"Collection","id":"c1"}
          // parses, while {"__typename":"Collection"} stops at the id check below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.Collection(
        __typename = __typename,
        id = id
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.Collection] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.Collection] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.Collection
    ) {
      // Both fields are required, so neither is written as null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.GameType] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.GameType] instances, handling all field mappings and type conversions.
   */
  object GameType : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.GameType> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "slug"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.GameType] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.GameType] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.GameType {
      // GameType has two required fields, __typename and id, and two optional ones.
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          // id is required for a game type, but name and slug may be absent or null.
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // A game type inside gameTypes that lacks an id fails the whole LandAreaModel parse, not
      // just that entry.
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.GameType(
        __typename = __typename,
        id = id,
        name = name,
        slug = slug
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.GameType] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.GameType] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.GameType
    ) {
      // id is always written as a string, while name and slug may be written as JSON null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel] instances, handling all field mappings and type conversions.
   */
  object LandAreaModel : Adapter<com.galrotra.supergraph.fragment.LandAreaModel> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "notes",
      "geometry",
      "sections",
      "collection",
      "attributes",
      "style",
      "area",
      "perimeter",
      "createdAt",
      "updatedAt",
      "userSettings",
      "createdBy",
      "permissions"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel {
      // Of these sixteen locals, only __typename, id, name and createdBy must be set by the end of
      // the loop.
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var notes: String? = null
      var geometry: Geometry? = null
      var sections: List<LandAreaModel.Section>? = null
      var collection: com.galrotra.supergraph.fragment.LandAreaModel.Collection? = null
      var attributes: com.galrotra.supergraph.fragment.LandAreaModel.Attributes1? = null
      var style: com.galrotra.supergraph.fragment.LandAreaModel.Style? = null
      var area: Double? = null
      var perimeter: Double? = null
      var createdAt: ZonedDateTime? = null
      var updatedAt: ZonedDateTime? = null
      var userSettings: com.galrotra.supergraph.fragment.LandAreaModel.UserSettings? = null
      var createdBy: String? = null
      var permissions: List<String>? = null
      while (true) {
        // The branch numbers are positions in RESPONSE_NAMES. A "permissions" key yields 15
        // because it is the sixteenth name. Reordering or inserting a name in that list without
        // renumbering these branches would store values in the wrong variables. Any result without
        // a branch ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          // The top-level name is required here. The same key is optional in GameType and State.
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

          3 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          4 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)

          // Read the adapter chain from the inside out. Each element is a Section object or null,
          // and the list itself may be null. So null, [] and [null, {...}] are all accepted, and
          // [null, {...}] gives a list of size 2 whose first entry is null.
          5 -> sections = Section.obj().list().nullable().fromJson(reader, customScalarAdapters)

          6 -> collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)

          // The top-level attributes field uses Attributes1 (ownership, purposes, game types). The
          // Attributes shape, with counties, owners, tax address and states, is only nested under
          // each Section.
          7 -> attributes = Attributes1.obj().nullable().fromJson(reader, customScalarAdapters)

          8 -> style = Style.obj().nullable().fromJson(reader, customScalarAdapters)

          // area and perimeter are optional, so a response without them gives null rather than
          // 0.0.
          9 -> area = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          10 -> perimeter = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          // createdAt and updatedAt are parsed by timeAdapter into ZonedDateTime. An absent key or
          // a JSON null leaves them null.
          11 -> createdAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)

          12 -> updatedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)

          13 -> userSettings = UserSettings.obj().nullable().fromJson(reader, customScalarAdapters)

          14 -> createdBy = StringAdapter.fromJson(reader, customScalarAdapters)

          // permissions allows a null list and null entries, so an empty list and a missing key
          // stay distinguishable as [] and null.
          15 -> permissions = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // These checks run only after the loop, so the keys may arrive in any order. If several
      // required keys are absent, only the first failing check here is reported, since
      // missingField does not return.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      // createdBy is required even though it sits near the end of the list. A response carrying
      // every other field but no createdBy still fails here.
      if (createdBy == null) {
        missingField(reader, "createdBy")
      }
      // Because missingField never returns, __typename, id, name and createdBy are smart-cast to
      // non-null by this point. Removing one of the checks above would leave that argument a
      // nullable String again.
      return com.galrotra.supergraph.fragment.LandAreaModel(
        __typename = __typename,
        id = id,
        name = name,
        notes = notes,
        geometry = geometry,
        sections = sections,
        collection = collection,
        attributes = attributes,
        style = style,
        area = area,
        perimeter = perimeter,
        createdAt = createdAt,
        updatedAt = updatedAt,
        userSettings = userSettings,
        createdBy = createdBy,
        permissions = permissions
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel
    ) {
      // Keys are written in RESPONSE_NAMES order. fromJson does not depend on key order, so the
      // order here only keeps the two lists easy to compare.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)

      writer.name("geometry")
      // The top-level geometry is written through nullable(), so a missing geometry is written as
      // JSON null and reads back as null.
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)

      writer.name("sections")
      Section.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.sections)

      writer.name("collection")
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)

      writer.name("attributes")
      Attributes1.obj().nullable().toJson(writer, customScalarAdapters, value.attributes)

      writer.name("style")
      Style.obj().nullable().toJson(writer, customScalarAdapters, value.style)

      writer.name("area")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.area)

      writer.name("perimeter")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.perimeter)

      writer.name("createdAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("userSettings")
      UserSettings.obj().nullable().toJson(writer, customScalarAdapters, value.userSettings)

      // createdBy is written with StringAdapter, matching the required read in fromJson.
      writer.name("createdBy")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdBy)

      writer.name("permissions")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.permissions)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.Section] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.Section] instances, handling all field mappings and type conversions.
   */
  object Section : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.Section> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "geometry",
      "area",
      "perimeter",
      "createdAt",
      "updatedAt",
      "representativePoint",
      "attributes"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.Section] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.Section] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.Section {
      // Five of these ten locals must be non-null after the loop; the other five may stay null.
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var geometry: Geometry? = null
      var area: Double? = null
      var perimeter: Double? = null
      var createdAt: ZonedDateTime? = null
      var updatedAt: ZonedDateTime? = null
      var representativePoint: Point? = null
      var attributes: com.galrotra.supergraph.fragment.LandAreaModel.Attributes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

          // Unlike the top-level LandAreaModel geometry, a section's geometry is read without
          // nullable(), so a section must carry one.
          3 -> geometry = geometryAdapter.fromJson(reader, customScalarAdapters)

          4 -> area = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          5 -> perimeter = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)

          6 -> createdAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)

          7 -> updatedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)

          // representativePoint is also required here and goes through pointAdapter, so it yields
          // a Point rather than any Geometry.
          8 -> representativePoint = pointAdapter.fromJson(reader, customScalarAdapters)

          // Section attributes use the Attributes adapter, a different shape from the Attributes1
          // read at the top level. The two are not interchangeable.
          9 -> attributes = Attributes.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      // A section with no geometry key fails the whole parse, even though the LandAreaModel
      // holding that section may omit its own geometry.
      if (geometry == null) {
        missingField(reader, "geometry")
      }
      if (representativePoint == null) {
        missingField(reader, "representativePoint")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.Section(
        __typename = __typename,
        id = id,
        name = name,
        geometry = geometry,
        area = area,
        perimeter = perimeter,
        createdAt = createdAt,
        updatedAt = updatedAt,
        representativePoint = representativePoint,
        attributes = attributes
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.Section] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.Section] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.Section
    ) {
      // Required section fields (__typename, id, name, geometry, representativePoint) are written
      // with non-null adapters. The rest use nullable wrappers.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      // geometryAdapter is used without nullable() to match fromJson, so a section's geometry must
      // be non-null when written.
      writer.name("geometry")
      geometryAdapter.toJson(writer, customScalarAdapters, value.geometry)

      writer.name("area")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.area)

      writer.name("perimeter")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.perimeter)

      writer.name("createdAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("representativePoint")
      // representativePoint is written without a nullable wrapper, mirroring the required read in
      // fromJson.
      pointAdapter.toJson(writer, customScalarAdapters, value.representativePoint)

      writer.name("attributes")
      Attributes.obj().nullable().toJson(writer, customScalarAdapters, value.attributes)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.State] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.State] instances, handling all field mappings and type conversions.
   */
  object State : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.State> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name",
      "abbreviation",
      "identifiers"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.State] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.State] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.State {
      // identifiers holds URL values produced by the adapter registered in customScalarAdapters.
      var __typename: String? = null
      var name: String? = null
      var abbreviation: String? = null
      var identifiers: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is required for a state. name, abbreviation and identifiers may all be
          // absent.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // The adapter is looked up in customScalarAdapters by URL.type on every call, so the
          // adapters passed in must include one for that type. The list may be null, but its
          // elements go to that adapter without a nullable() wrapper.
          3 -> identifiers = customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.State(
        __typename = __typename,
        name = name,
        abbreviation = abbreviation,
        identifiers = identifiers
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.State] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.State] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.State
    ) {
      // The state writes all four keys, and identifiers may be written as null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)

      writer.name("identifiers")
      // This uses the same lookup as fromJson, so writing also needs an adapter registered for
      // URL.type.
      customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.Style] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.Style] instances, handling all field mappings and type conversions.
   */
  object Style : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.Style> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "fillColor",
      "lineColor",
      "lineStyle",
      "lineWeight"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.Style] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.Style] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.Style {
      // Only __typename is required, so a style with no colors or line settings still parses.
      var __typename: String? = null
      var fillColor: String? = null
      // lineColor is independent of fillColor, and either may be null on its own.
      var lineColor: String? = null
      var lineStyle: LandAreaLineStyle? = null
      var lineWeight: LandAreaLineWeight? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          // fillColor and lineColor are kept as plain strings with no parsing of their contents.
          1 -> fillColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> lineColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // lineStyle and lineWeight go through the generated enum adapters wrapped in nullable(),
          // so a JSON null leaves them null.
          3 -> lineStyle = LandAreaLineStyle_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)

          4 -> lineWeight = LandAreaLineWeight_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.Style(
        __typename = __typename,
        fillColor = fillColor,
        lineColor = lineColor,
        lineStyle = lineStyle,
        lineWeight = lineWeight
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.Style] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.Style] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.Style
    ) {
      // Enum fields are written through the same enum adapters used for reading, wrapped in
      // nullable().
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("fillColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fillColor)

      writer.name("lineColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineColor)

      writer.name("lineStyle")
      LandAreaLineStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.lineStyle)

      writer.name("lineWeight")
      LandAreaLineWeight_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.lineWeight)
    }
  }

  /**
   * Adapter for reading and writing [com.galrotra.supergraph.fragment.LandAreaModel.UserSettings] instances as JSON.
   *
   * This adapter is responsible for converting raw GraphQL response data into strongly-typed
   * [com.galrotra.supergraph.fragment.LandAreaModel.UserSettings] instances, handling all field mappings and type conversions.
   */
  object UserSettings : Adapter<com.galrotra.supergraph.fragment.LandAreaModel.UserSettings> {

    /**
     * The complete list of field names that this adapter expects to find in the JSON response.
     * This is used by the Apollo JSON reader for field selection during parsing.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "autoAddUserContent"
    )

    /**
     * Deserializes JSON response data into a [com.galrotra.supergraph.fragment.LandAreaModel.UserSettings] instance.
     *
     * This method reads each field from the JSON stream using the Apollo JSON reader,
     * applying the appropriate type-specific adapters for each field value.
     *
     * @param reader The JSON reader that provides access to the response data
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @return A fully initialized [com.galrotra.supergraph.fragment.LandAreaModel.UserSettings] instance
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.LandAreaModel.UserSettings {
      // Only __typename is required for user settings.
      var __typename: String? = null
      var autoAddUserContent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          // autoAddUserContent is a nullable Boolean, so a missing key gives null, not false.
          1 -> autoAddUserContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.LandAreaModel.UserSettings(
        __typename = __typename,
        autoAddUserContent = autoAddUserContent
      )
    }

    /**
     * Serializes a [com.galrotra.supergraph.fragment.LandAreaModel.UserSettings] instance into JSON format.
     *
     * This is the inverse operation of [fromJson], converting a strongly-typed instance
     * back into JSON.
     *
     * @param writer The JSON writer to serialize the data into
     * @param customScalarAdapters Provider for custom scalar type adapters
     * @param value The [com.galrotra.supergraph.fragment.LandAreaModel.UserSettings] instance to serialize
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LandAreaModel.UserSettings
    ) {
      // autoAddUserContent is written as JSON null when unset, which fromJson reads back as null
      // rather than false.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("autoAddUserContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.autoAddUserContent)
    }
  }
}
