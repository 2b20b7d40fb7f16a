/*
 * Fetches the data for one trailhead and turns the reply into nested data classes. The filter
 * object is the only variable, and the document asks for trailheads with limit 1. Besides the
 * trailhead's own text and location, it selects amenities present and absent, photos and nearby
 * photos, and routes that each carry a preview fragment. id(), document() and name() read
 * companion constants, while rootField() and the response adapter follow the same selection.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.TrailheadDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.TrailheadFilter
import com.mapbox.geojson.Point

/**
 * Apollo query that fetches one trailhead (limit 1) matching [trailheadFilter], with its amenities,
 * photos and the bike, hike and ski routes that start there.
 */
data class TrailheadDetailsQueryByIdQuery(
  val trailheadFilter: TrailheadFilter,
) : Query<TrailheadDetailsQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    TrailheadDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TrailheadDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
  .selections(selections = TrailheadDetailsQueryByIdQuerySelections.__root)
  .build()

  data class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data

  /**
   * location is a Mapbox GeoJSON Point rather than raw JSON. photos is the only non-null list;
   * every other list here is nullable.
   */
  data class Trailhead(
    val __typename: String,
    val id: String,
    val name: String?,
    val location: Point?,
    val summary: String?,
    val description: String?,
    val accessInformation: String?,
    val amenities: List<Amenity>?,
    val amenitiesAbsent: List<AmenitiesAbsent>?,
    val photos: List<Photo>,
    val nearbyPhotos: List<NearbyPhoto>?,
    val bikeRoutes: List<BikeRoute>?,
    val hikeRoutes: List<HikeRoute>?,
    val snowRoutes: List<SnowRoute>?,
  )

  data class Amenity(
    val __typename: String,
    val name: String?,
    val slug: String?,
  )

  /**
   * Holds the same fields as Amenity but stays a separate type, one per selected field, so the
   * present and absent lists cannot be mixed up.
   */
  data class AmenitiesAbsent(
    val __typename: String,
    val name: String?,
    val slug: String?,
  )

  /**
   * Photo and NearbyPhoto both wrap BackcountryPhotoModel (id, caption, contentUrl), so one
   * mapping of that fragment serves both lists.
   */
  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class NearbyPhoto(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  /**
   * id is selected both beside the fragment and inside RouteDetailsPreviewModel, which is why it
   * appears here as well as in the fragment.
   */
  data class BikeRoute(
    val __typename: String,
    val id: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  data class HikeRoute(
    val __typename: String,
    val id: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  /**
   * Snow routes use SkiTourRoutePreviewModel, which carries aspects, atesRating and avalanche
   * danger ratings instead of a difficulty rating.
   */
  data class SnowRoute(
    val __typename: String,
    val id: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  /**
   * Inside RouteDetailsPreviewModel, difficultyRating is aliased to bikeDifficulty and
   * hikeDifficulty in the BikeRoute and HikeRoute branches. This lets the two readings land in
   * distinct fields.
   */
  companion object {
    const val OPERATION_ID: String =
        "b469ea4cd09ef08c7d806f0184060fa3b38ff74468b6add39b90e841b98b37c8"

    /**
     * The document this id is the sha256 of. Written here from the fields the trailhead mappers
     * read; the fragments are the ones the other backcountry queries carry.
     */
    val OPERATION_DOCUMENT: String
      get() = "query trailheadDetailsQueryById(${'$'}trailheadFilter: TrailheadFilter!) { trailheads(filter: ${'$'}trailheadFilter, limit: 1) { __typename id name location summary description accessInformation amenities { __typename name slug } amenitiesAbsent { __typename name slug } photos { __typename ...BackcountryPhotoModel } nearbyPhotos { __typename ...BackcountryPhotoModel } bikeRoutes { __typename id ...RouteDetailsPreviewModel } hikeRoutes { __typename id ...RouteDetailsPreviewModel } snowRoutes { __typename id ...SkiTourRoutePreviewModel } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"

    /**
     * Matches the lower-camel operation name in the document header, which differs from the class
     * name.
     */
    const val OPERATION_NAME: String = "trailheadDetailsQueryById"
  }
}
