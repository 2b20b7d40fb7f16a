/*
 * Defines one GraphQL operation for the Apollo Kotlin runtime. It asks for the snow routes that
 * match a caller-supplied SnowRouteFilter, limited to one, along with route details and nested
 * previews of forecasts, guides, photos, publisher, regions, telemetry sites and zones. Apollo
 * asks the query object for its identifier, text and name. Writing variables and reading the
 * response are handed to separate generated adapter objects, and rootField lets code walk the
 * result field by field. Parsed JSON lands in the nested immutable classes below, from Data down
 * to each Node. Two query objects count as the same query only when their filters are equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRouteDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.selections.SkiTourRouteDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRouteFilter
import com.galrotra.supergraph.type.SnowRoutePurpose

/**
 * The filter is the only constructor argument and the only variable the document declares. It
 * appears there as $filter with the non-null type SnowRouteFilter!, so two instances of this query
 * can differ only in it.
 */
public class SkiTourRouteDetailsQueryByIdQuery(
  public val filter: SnowRouteFilter,
) : Query<SkiTourRouteDetailsQueryByIdQuery.Data> {
  /**
   * Returns a fixed operation identifier that Apollo can send instead of the full text when
   * persisted queries are used. It is tied to OPERATION_DOCUMENT, so editing the document text
   * without regenerating this value leaves the two out of step.
   */
  public override fun id(): String =
      "df65ef2a83f3e45c5037782305df17c603c29f7967099fea1cad83d47c8af49f"

  /**
   * Hands back the companion's text, which holds the main query followed by every fragment it
   * spreads. The server therefore receives one self-contained document.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must match the name written after the query keyword in OPERATION_DOCUMENT, because GraphQL
   * servers use the operation name to pick the operation to run.
   */
  public override fun name(): String = "skiTourRouteDetailsQueryById"

  /**
   * Writes the variables object that goes with the request. withDefaultValues is passed through
   * unchanged, so the adapter decides whether to emit values that were left at their defaults.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the adapter can read filter. customScalarAdapters is forwarded so the adapter
    // can convert any custom scalar values it writes.
    SkiTourRouteDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, so reading starts at the JSON
   * object under data and yields exactly one Data instance.
   */
  public override fun adapter(): Adapter<Data> =
      SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root field, named data and typed as the schema's Query type, with its children
   * taken from the generated selection tree. Code that walks the response field by field relies on
   * this tree matching OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      )
      .selections(SkiTourRouteDetailsQueryByIdQuerySelections.__root)
      .build()

  /**
   * Two queries are equal exactly when their filters are equal. The operation text and identifier
   * are fixed for the class, so they need no comparison.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing exact classes rejects null and every other type before the cast below.
    if (other == null || this::class != other::class) return false

    // The cast cannot fail here, because the previous check already required the same class.
    other as SkiTourRouteDetailsQueryByIdQuery

    // Equality of the filter rests on SnowRouteFilter's own equals.
    if (filter != other.filter) return false

    return true
  }

  public override fun hashCode(): Int {
    // Hashes only filter, matching equals, so equal queries always produce equal hashes. The var
    // is never reassigned.
    var result = filter.hashCode()
    return result
  }

  /**
   * Prints the filter through its own toString, so how much detail appears depends on
   * SnowRouteFilter.
   */
  public override fun toString(): String = "SkiTourRouteDetailsQueryByIdQuery(filter=$filter)"

  /**
   * snowRoutes is a non-null list, so a missing match can only be expressed as an empty list. The
   * document requests the field with limit: 1. Data keeps the data class's generated equals and
   * hashCode.
   */
  public data class Data(
    public val snowRoutes: List<SnowRoute>,
  ) : Query.Data

  /**
   * Mirrors the route fields selected at the top of the document, in the same order. Unlike the
   * nested types it keeps the generated data class equals and hashCode, which compare all 29
   * properties. guides and photos are non-null lists. avalancheForecasts may be null, and aspects,
   * promotionReasons, snowRegions, snowTelemetrySites and snowZones may be null or hold null
   * entries. elevationProfile, geometry and location are typed as Mapbox GeoJSON values rather
   * than raw JSON.
   */
  public data class SnowRoute(
    public val __typename: String,
    public val id: String,
    public val accessInformation: String?,
    public val aspects: List<SlopeAspect?>?,
    public val atesRating: Int?,
    public val avalancheForecasts: List<AvalancheForecast>?,
    public val avalancheInformation: String?,
    public val cesRating: Int?,
    public val description: String?,
    public val elevationGain: Double?,
    public val elevationLoss: Double?,
    public val elevationMax: Double?,
    public val elevationMin: Double?,
    public val elevationProfile: Geometry?,
    public val exitDescription: String?,
    public val favorited: Boolean?,
    public val geometry: Geometry?,
    public val guides: List<Guide>,
    public val length: Double?,
    public val location: Point?,
    public val name: String?,
    public val pathKind: RoutePathKind?,
    public val photos: List<Photo>,
    public val promotionReasons: List<RoutePromotionReason?>?,
    public val publisher: Publisher?,
    public val purpose: SnowRoutePurpose?,
    public val snowRegions: List<SnowRegion?>?,
    public val snowTelemetrySites: List<SnowTelemetrySite?>?,
    public val snowZones: List<SnowZone?>?,
  )

  /**
   * Holds one forecast. __typename and id are read directly, while the remaining forecast fields
   * live in avalancheForecastModel, which the AvalancheForecastModel fragment spread fills from
   * the same JSON object.
   */
  public data class AvalancheForecast(
    public val __typename: String,
    public val id: String,
    public val avalancheForecastModel: AvalancheForecastModel,
  ) {
    /**
     * Compares every property in declaration order and returns false at the first difference. The
     * fragment model is compared through its own equals.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as AvalancheForecast

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (avalancheForecastModel != other.avalancheForecastModel) return false

      return true
    }

    /**
     * Folds the hashes with a multiplier of 31. For property hashes a, b and c the result is 31 *
     * (31 * a + b) + c, computed in Int, so overflow wraps around instead of failing.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + avalancheForecastModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "AvalancheForecast(__typename=$__typename, id=$id,"+
        " avalancheForecastModel=$avalancheForecastModel)"
  }

  /**
   * A zone combines the fields of the SkiTourZonePreviewModel fragment with three route
   * connections. The document requests each connection with limit: 5, and any of them may be null.
   */
  public data class SnowZone(
    public val __typename: String,
    public val approachesConnection: ApproachesConnection?,
    public val descentsConnection: DescentsConnection?,
    public val exitsConnection: ExitsConnection?,
    public val id: String,
    public val skiTourZonePreviewModel: SkiTourZonePreviewModel,
  ) {
    /**
     * The != comparisons on the nullable connections treat two nulls as equal and a null against a
     * value as different.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SnowZone

      if (__typename != other.__typename) return false
      if (approachesConnection != other.approachesConnection) return false
      if (descentsConnection != other.descentsConnection) return false
      if (exitsConnection != other.exitsConnection) return false
      if (id != other.id) return false
      if (skiTourZonePreviewModel != other.skiTourZonePreviewModel) return false

      return true
    }

    /**
     * A null connection contributes 0 instead of calling hashCode. For example, with a typename
     * hash t and all three connections null, the value reached before id is added is 31 * 31 * 31
     * * t = 29791 * t.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (approachesConnection?.hashCode() ?: 0)
      result = 31 * result + (descentsConnection?.hashCode() ?: 0)
      result = 31 * result + (exitsConnection?.hashCode() ?: 0)
      result = 31 * result + id.hashCode()
      result = 31 * result + skiTourZonePreviewModel.hashCode()
      return result
    }

    /**
     * Nested connection objects print through their own toString, so a zone's text output includes
     * every edge and node preview.
     */
    public override fun toString(): String =
        "SnowZone(__typename=$__typename, approachesConnection=$approachesConnection,"+
        " descentsConnection=$descentsConnection, exitsConnection=$exitsConnection, id=$id,"+
        " skiTourZonePreviewModel=$skiTourZonePreviewModel)"
  }

  /**
   * edges is non-null but may contain null entries, and each Edge may hold a null node, so readers
   * must check both levels before reaching a route.
   */
  public data class ApproachesConnection(
    public val __typename: String,
    public val edges: List<Edge?>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ApproachesConnection

      if (__typename != other.__typename) return false
      if (edges != other.edges) return false

      return true
    }

    /**
     * List hashing depends on the order of the elements and on each element's hash, so the same
     * edges in a different order hash differently.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    public override fun toString(): String = "ApproachesConnection(__typename=$__typename,"+
        " edges=$edges)"
  }

  /**
   * One entry in the approaches connection. The edge carries only its typename and an optional
   * node.
   */
  public data class Edge(
    public val __typename: String,
    public val node: Node?,
  ) {
    /**
     * equals requires the exact class, so an Edge never equals an Edge1 or an Edge2, even with
     * identical contents.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Edge

      if (__typename != other.__typename) return false
      if (node != other.node) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null node contributes 0, so an edge without a node still hashes from its typename alone.
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * A route reached through the approaches connection. Its id is selected next to the
   * SkiTourRoutePreviewModel spread, so it sits at this level as well as in the fragment model.
   */
  public data class Node(
    public val __typename: String,
    public val id: String,
    public val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Node

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + skiTourRoutePreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "Node(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
  }

  /**
   * Has the same shape as ApproachesConnection but uses the separate types Edge1 and Node1. Lists
   * from the two connections are therefore different element types and cannot be mixed without
   * conversion.
   */
  public data class DescentsConnection(
    public val __typename: String,
    public val edges: List<Edge1?>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as DescentsConnection

      if (__typename != other.__typename) return false
      if (edges != other.edges) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    public override fun toString(): String = "DescentsConnection(__typename=$__typename,"+
        " edges=$edges)"
  }

  /**
   * One entry in the descents connection, structured like Edge but holding a Node1.
   */
  public data class Edge1(
    public val __typename: String,
    public val node: Node1?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Edge1

      if (__typename != other.__typename) return false
      if (node != other.node) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge1(__typename=$__typename, node=$node)"
  }

  /**
   * A route reached through the descents connection, carrying an id and a route preview just as
   * Node does.
   */
  public data class Node1(
    public val __typename: String,
    public val id: String,
    public val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Node1

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + skiTourRoutePreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "Node1(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
  }

  /**
   * The exits connection, with its own element types Edge2 and Node2 and the same limit of 5 in
   * the document.
   */
  public data class ExitsConnection(
    public val __typename: String,
    public val edges: List<Edge2?>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ExitsConnection

      if (__typename != other.__typename) return false
      if (edges != other.edges) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    public override fun toString(): String = "ExitsConnection(__typename=$__typename,"+
        " edges=$edges)"
  }

  /**
   * One entry in the exits connection. As with the other edge types, node may be null.
   */
  public data class Edge2(
    public val __typename: String,
    public val node: Node2?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Edge2

      if (__typename != other.__typename) return false
      if (node != other.node) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "Edge2(__typename=$__typename, node=$node)"
  }

  /**
   * A route reached through the exits connection. Its equality and hashing follow the same id and
   * preview pattern as Node and Node1.
   */
  public data class Node2(
    public val __typename: String,
    public val id: String,
    public val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Node2

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + skiTourRoutePreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "Node2(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
  }

  /**
   * The document selects no id at this level, so apart from __typename a publisher's equality
   * rests entirely on backcountryPublisherPreviewModel.
   */
  public data class Publisher(
    public val __typename: String,
    public val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Publisher

      if (__typename != other.__typename) return false
      if (backcountryPublisherPreviewModel != other.backcountryPublisherPreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + backcountryPublisherPreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "Publisher(__typename=$__typename, backcountryPublisherPreviewModel=$backcountryPublisherPreviewModel)"
  }

  /**
   * A region linked to the route. It carries an id next to the SkiTourRegionPreviewModel fragment,
   * whose own selection includes forecasts, one telemetry site and a zone count.
   */
  public data class SnowRegion(
    public val __typename: String,
    public val id: String,
    public val skiTourRegionPreviewModel: SkiTourRegionPreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SnowRegion

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (skiTourRegionPreviewModel != other.skiTourRegionPreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + skiTourRegionPreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "SnowRegion(__typename=$__typename, id=$id, skiTourRegionPreviewModel=$skiTourRegionPreviewModel)"
  }

  /**
   * A telemetry site linked to the route. The SnotelPreviewModel fragment supplies the readings,
   * which the document requests for the PREVIOUS_24HR interval.
   */
  public data class SnowTelemetrySite(
    public val __typename: String,
    public val id: String,
    public val snotelPreviewModel: SnotelPreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SnowTelemetrySite

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (snotelPreviewModel != other.snotelPreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + snotelPreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "SnowTelemetrySite(__typename=$__typename, id=$id, snotelPreviewModel=$snotelPreviewModel)"
  }

  /**
   * One route photo. All of its data beyond __typename comes from the BackcountryPhotoModel
   * fragment, which the zone and route previews also spread.
   */
  public data class Photo(
    public val __typename: String,
    public val backcountryPhotoModel: BackcountryPhotoModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Photo

      if (__typename != other.__typename) return false
      if (backcountryPhotoModel != other.backcountryPhotoModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + backcountryPhotoModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "Photo(__typename=$__typename, backcountryPhotoModel=$backcountryPhotoModel)"
  }

  /**
   * One guide covering the route. Its fragment itself spreads BackcountryPublisherPreviewModel, so
   * publisher data can appear both here and in SnowRoute.publisher.
   */
  public data class Guide(
    public val __typename: String,
    public val backcountryGuidePreviewModel: BackcountryGuidePreviewModel,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Guide

      if (__typename != other.__typename) return false
      if (backcountryGuidePreviewModel != other.backcountryGuidePreviewModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + backcountryGuidePreviewModel.hashCode()
      return result
    }

    public override fun toString(): String =
        "Guide(__typename=$__typename, backcountryGuidePreviewModel=$backcountryGuidePreviewModel)"
  }

  /**
   * OPERATION_DOCUMENT holds the whole request text: the query followed by each fragment it
   * spreads. Each \$ keeps the dollar sign literal instead of starting a Kotlin template. Changing
   * the selected fields means the data classes here, the response adapter, the selection tree and
   * id() must all change to match.
   */
  public companion object {
    /**
     * The GraphQL document of this operation.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "query skiTourRouteDetailsQueryById(\$filter: SnowRouteFilter!) { snowRoutes(filter: \$filter, limit: 1) { __typename id accessInformation aspects atesRating avalancheForecasts { __typename ...AvalancheForecastModel id } avalancheInformation cesRating description elevationGain elevationLoss elevationMax elevationMin elevationProfile exitDescription favorited geometry guides { __typename ...BackcountryGuidePreviewModel } length location name pathKind photos { __typename ...BackcountryPhotoModel } promotionReasons publisher { __typename ...BackcountryPublisherPreviewModel } purpose snowRegions { __typename ...SkiTourRegionPreviewModel id } snowTelemetrySites { __typename ...SnotelPreviewModel id } snowZones { __typename ...SkiTourZonePreviewModel approachesConnection(limit: 5) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } descentsConnection(limit: 5) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } exitsConnection(limit: 5) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } id } } }  fragment AvalancheForecastModel on AvalancheForecast { __typename id dangerRating name issuedAt url }  fragment BackcountryPublisherPreviewModel on GuidePublisher { __typename id icon { __typename id contentUrl } name }  fragment BackcountryGuidePreviewModel on Guide { __typename name publisher { __typename ...BackcountryPublisherPreviewModel } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SkiTourRegionPreviewModel on SnowRegion { __typename id avalancheForecasts { __typename dangerRating id } name snowTelemetrySites(limit: 1) { __typename snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth id } zonesConnection { __typename count } }  fragment SnotelPreviewModel on SnowTelemetrySite { __typename id airTemperature(interval: PREVIOUS_24HR) { __typename high low } elevation name snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth stationId }  fragment SkiTourZonePreviewModel on SnowZone { __typename id aspects avalancheForecasts { __typename dangerRating id } name photos(limit: 1) { __typename ...BackcountryPhotoModel } snowTelemetrySites(limit: 1) { __typename snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth id } }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"
  }
}
