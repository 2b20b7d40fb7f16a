/*
 * Converts a RichContentPlaceModel to and from JSON. fromJson reads the ten keys in RESPONSE_NAMES
 * into locals, then builds the model from them. toJson writes the same keys back in a fixed order.
 * The route goes through RichContentPlaceModelImpl_ResponseAdapter_Route, and attachments,
 * attributes and geometry go through nested adapters of RichContentPlaceModelImpl_ResponseAdapter.
 * Neither method opens or closes the JSON object, so the caller must already be positioned inside
 * it.
 */
package com.galrotra.supergraph.fragment

import com.galrotra.supergraph.type.Attributes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel : Adapter<RichContentPlaceModel> {
  /**
   * The position of each key here is the index that selectName returns, so the list must stay in
   * step with the when branches in fromJson; reordering it without renumbering them would store
   * values in the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "id",
    "name",
    "category",
    "source",
    "versionDate",
    "route",
    "attachments",
    "attributes",
    "geometry",
  )

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. Any selectName
   * result outside 0..9 ends the loop.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichContentPlaceModel {
    var __typename: String? = null
    var id: String? = null
    var name: String? = null
    var category: String? = null
    var source: String? = null
    var versionDate: String? = null
    var route: RichContentPlaceModel.Route? = null
    var attachments: RichContentPlaceModel.Attachments? = null
    var attributes: RichContentPlaceModel.Attributes? = null
    var geometry: RichContentPlaceModel.Geometry? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> source = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> versionDate = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the route object so the route adapter can rewind and read it again for
        // its type fragments; nullable() turns a JSON null into a null route.
        6 -> route = RichContentPlaceModelImpl_ResponseAdapter_Route.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> attachments = RichContentPlaceModelImpl_ResponseAdapter.Attachments.obj().fromJson(reader, customScalarAdapters)
        8 -> attributes = RichContentPlaceModelImpl_ResponseAdapter.Attributes.obj().fromJson(reader, customScalarAdapters)
        9 -> geometry = RichContentPlaceModelImpl_ResponseAdapter.Geometry.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Every field except route is required, so a key that never appeared makes missingField fail
    // the parse instead of building the model. route stays null when its key is absent or its
    // value is null.
    return RichContentPlaceModel(
      __typename = __typename ?: missingField(reader, "__typename"),
      id = id ?: missingField(reader, "id"),
      name = name ?: missingField(reader, "name"),
      category = category ?: missingField(reader, "category"),
      source = source ?: missingField(reader, "source"),
      versionDate = versionDate ?: missingField(reader, "versionDate"),
      route = route,
      attachments = attachments ?: missingField(reader, "attachments"),
      attributes = attributes ?: missingField(reader, "attributes"),
      geometry = geometry ?: missingField(reader, "geometry")
    )
  }

  /**
   * Keys are written in RESPONSE_NAMES order. route uses the same nullable adapter as in fromJson,
   * so a null route is written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RichContentPlaceModel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("category")
    StringAdapter.toJson(writer, customScalarAdapters, value.category)

    writer.name("source")
    StringAdapter.toJson(writer, customScalarAdapters, value.source)

    writer.name("versionDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.versionDate)

    writer.name("route")
    RichContentPlaceModelImpl_ResponseAdapter_Route.obj(true).nullable().toJson(writer, customScalarAdapters, value.route)

    writer.name("attachments")
    RichContentPlaceModelImpl_ResponseAdapter.Attachments.obj().toJson(writer, customScalarAdapters, value.attachments)

    writer.name("attributes")
    RichContentPlaceModelImpl_ResponseAdapter.Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)

    writer.name("geometry")
    RichContentPlaceModelImpl_ResponseAdapter.Geometry.obj().toJson(writer, customScalarAdapters, value.geometry)
  }
}
