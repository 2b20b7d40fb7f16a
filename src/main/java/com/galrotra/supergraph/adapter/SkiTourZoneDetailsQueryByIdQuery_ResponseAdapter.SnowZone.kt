/*
 * Converts the snow zone object, the body of the query's data, between JSON and its model.
 * fromJson reads up to 22 keys in one pass and sends each to the right adapter. Nested objects go
 * to the other adapters in this package, aspects to SlopeAspect_ResponseAdapter, formatted text to
 * the adapter registered for FormattedString, and geometry and location to geometryAdapter and
 * pointAdapter. toJson writes every field back in RESPONSE_NAMES order, nulls included. Each
 * nested adapter that rewinds for a fragment is wrapped with obj(true) here, while those that
 * never rewind use plain obj().
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.DescentsConnection
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.ExitsConnection
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Guide
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Photo
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Publisher
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Region
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.SnowTelemetrySite
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.SnowZone
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_SnowZone : Adapter<SnowZone> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowZone {
    // Every local starts null. After the loop, null means the key was absent or held JSON null,
    // and only the four required fields turn that into an error.
    var __typename: String? = null
    var id: String? = null
    var advice: String? = null
    var approachesConnection: ApproachesConnection? = null
    var aspects: List<SlopeAspect>? = null
    var arrivalDirections: String? = null
    var atesRating: Int? = null
    var avalancheForecasts: List<AvalancheForecast>? = null
    var avalancheInformation: String? = null
    var departureDirections: String? = null
    var descentsConnection: DescentsConnection? = null
    var description: String? = null
    var exitsConnection: ExitsConnection? = null
    var favorited: Boolean? = null
    var geometry: Geometry? = null
    var guides: List<Guide>? = null
    var location: Point? = null
    var name: String? = null
    var photos: List<Photo>? = null
    var publisher: Publisher? = null
    var region: Region? = null
    var snowTelemetrySites: List<SnowTelemetrySite>? = null
    while (true) {
      // The branch index is the key's position in RESPONSE_NAMES. For example, a "guides" key
      // yields 15. Adding or reordering a field means changing the list and this when together.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // FormattedString is a custom scalar, so its adapter is looked up in customScalarAdapters
        // on each call, and parsing depends on what the caller registered for that type. The same
        // lookup serves arrivalDirections, avalancheInformation and departureDirections.
        2 -> advice = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
        // The three connection adapters never rewind, so plain obj() is enough. A null or absent
        // connection stays null.
        3 -> approachesConnection = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_ApproachesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
        // A null aspects array gives null. Otherwise each array element is converted to a
        // SlopeAspect value.
        4 -> aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        5 -> arrivalDirections = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
        6 -> atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // AvalancheForecast rewinds to parse its fragment, so each list element is buffered with
        // obj(true). The outer nullable() lets the whole array be null.
        7 -> avalancheForecasts = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_AvalancheForecast.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        8 -> avalancheInformation = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
        9 -> departureDirections = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
        10 -> descentsConnection = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_DescentsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
        // description and name are plain nullable strings, not the FormattedString scalar, so no
        // registered adapter is involved.
        11 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> exitsConnection = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_ExitsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // geometryAdapter and pointAdapter produce Mapbox GeoJSON Geometry and Point values.
        // nullable() lets either key hold null.
        14 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
        // guides has no nullable() wrapper, unlike the other lists, and an absent key is caught by
        // missingField below. Each element is buffered with obj(true) because Guide rewinds.
        15 -> guides = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Guide.obj(true).list().fromJson(reader, customScalarAdapters)
        16 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
        17 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // photos follows the same rule as guides: it is a required list whose Photo elements are
        // buffered with obj(true) for their rewind.
        18 -> photos = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Photo.obj(true).list().fromJson(reader, customScalarAdapters)
        // Publisher and Region each rewind for a fragment, hence obj(true), yet either field may
        // still be null.
        19 -> publisher = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
        20 -> region = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Region.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Index 21 is the final entry of RESPONSE_NAMES. Any other selectName result ends the
        // loop.
        21 -> snowTelemetrySites = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_SnowTelemetrySite.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename, id, guides and photos are checked. For example, a body with just
    // __typename, id, "guides": [] and "photos": [] builds a SnowZone whose 18 other fields are
    // null, while leaving out "photos" makes missingField throw. Arguments are positional, so
    // their order must follow the constructor's parameters.
    return SnowZone(
      __typename ?: missingField(reader, "__typename"),
      id ?: missingField(reader, "id"),
      advice,
      approachesConnection,
      aspects,
      arrivalDirections,
      atesRating,
      avalancheForecasts,
      avalancheInformation,
      departureDirections,
      descentsConnection,
      description,
      exitsConnection,
      favorited,
      geometry,
      guides ?: missingField(reader, "guides"),
      location,
      name,
      photos ?: missingField(reader, "photos"),
      publisher,
      region,
      snowTelemetrySites
    )
  }

  /**
   * Every key is written even when its value is null, so the output always holds all 22 keys in
   * RESPONSE_NAMES order. The enclosing braces come from the obj() wrapper applied in Data.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowZone) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("advice")
    // Writing uses the same registered FormattedString adapter as reading, so any change to that
    // registration affects both directions for all four formatted fields.
    customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.advice)

    writer.name("approachesConnection")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_ApproachesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.approachesConnection)

    writer.name("aspects")
    SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)

    writer.name("arrivalDirections")
    customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.arrivalDirections)

    writer.name("atesRating")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)

    writer.name("avalancheForecasts")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_AvalancheForecast.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)

    writer.name("avalancheInformation")
    customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.avalancheInformation)

    writer.name("departureDirections")
    customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.departureDirections)

    writer.name("descentsConnection")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_DescentsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.descentsConnection)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("exitsConnection")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_ExitsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.exitsConnection)

    writer.name("favorited")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)

    writer.name("geometry")
    geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)

    writer.name("guides")
    // guides and photos are written without nullable(), matching how they are read.
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)

    writer.name("location")
    pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("photos")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)

    writer.name("publisher")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)

    writer.name("region")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Region.obj(true).nullable().toJson(writer, customScalarAdapters, value.region)

    writer.name("snowTelemetrySites")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_SnowTelemetrySite.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
  }

  /**
   * The order of this list fixes the branch numbers in fromJson, from 0 for __typename to 21 for
   * snowTelemetrySites.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "advice", "approachesConnection", "aspects", "arrivalDirections", "atesRating", "avalancheForecasts", "avalancheInformation", "departureDirections", "descentsConnection", "description", "exitsConnection", "favorited", "geometry", "guides", "location", "name", "photos", "publisher", "region", "snowTelemetrySites")
}
