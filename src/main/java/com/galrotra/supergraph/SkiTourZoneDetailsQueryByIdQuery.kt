/*
 * Defines a GraphQL query for the Apollo client that fetches one snow zone by id, together with
 * its approach, descent and exit routes, avalanche forecasts, guides, photos, publisher, region
 * and snow telemetry sites. The query object holds only the id variable. serializeVariables passes
 * the writing of that variable to a separate variables adapter, adapter() supplies the parser that
 * turns the response JSON into Data, and rootField() describes the selection tree starting at the
 * schema's Query type. The response types nest: Data holds a nullable SnowZone, which holds
 * connection wrappers whose edges hold nodes, plus small wrappers that pair a __typename with a
 * shared fragment model. Every type stores its values in vals and defines equality, hashing and
 * toString field by field, with no other behaviour.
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
import com.galrotra.supergraph.adapter.SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.SkiTourZoneDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.selections.SkiTourZoneDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.SlopeAspect

 /**
  * One instance is one request for the zone whose identifier is id. Because equality and hashing
  * use only id, two queries built with the same id string are interchangeable as map keys or cache
  * keys.
  */
 class SkiTourZoneDetailsQueryByIdQuery(
  val id: String,
) : Query<SkiTourZoneDetailsQueryByIdQuery.Data> {
    /**
     * Returns the fixed operation identifier from the companion object. It is the same for every
     * instance and is unrelated to the id property, which is the zone being requested.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Returns the full query text, with every fragment definition it spreads appended after the
     * query body.
     */
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The variables adapter writes this query's id value into the JSON writer. The scalar adapters
     * and the withDefaultValues flag are passed through unchanged, so any default-value handling
     * is decided there and not here.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        SkiTourZoneDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the Data response adapter so that it reads and writes the response as a JSON
     * object.
     */
    override fun adapter(): Adapter<Data> =
            SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Data.obj()

    /**
     * Describes the response root as a field named "data" of the schema's Query type. It attaches
     * the nested selections object, which mirrors the field tree listed in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Query.type
        )
        .selections(SkiTourZoneDetailsQueryByIdQuerySelections.__root)
        .build()

    /**
     * Equality checks only id. This matches hashCode below, which is also built from id alone, so
     * equal queries always hash the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkiTourZoneDetailsQueryByIdQuery) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // With a single field the hash is just id.hashCode(); no 31-multiplier step is needed.
        var result = id.hashCode()
        return result
    }

    /**
     * Prints only the id variable, for example SkiTourZoneDetailsQueryByIdQuery(id=z1) for id
     * "z1".
     */
    override fun toString(): String = "SkiTourZoneDetailsQueryByIdQuery(id=$id)"

    /**
     * Root of the parsed response. snowZone is nullable, so callers must handle a Data whose
     * snowZone is null as well as one that holds a zone.
     */
    class Data(
        val snowZone: SnowZone?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (snowZone != other.snowZone) return false

            return true
        }

        /**
         * A null snowZone hashes to 0. Two Data objects that both hold null are equal and share
         * that hash.
         */
        override fun hashCode(): Int = snowZone?.hashCode() ?: 0

        override fun toString(): String = "Data(snowZone=$snowZone)"
    }

    /**
     * Holds the selected fields of the requested zone. According to the query text, advice,
     * arrivalDirections, avalancheInformation and departureDirections are requested with format:
     * HTML, while description is requested without a format argument. The three route connections
     * are each limited to 4 edges. guides and photos are non-null lists; every other field except
     * __typename and id may be null.
     */
    class SnowZone(
        val __typename: String,
        val id: String,
        val advice: String?,
        val approachesConnection: ApproachesConnection?,
        val aspects: List<SlopeAspect>?,
        val arrivalDirections: String?,
        val atesRating: Int?,
        val avalancheForecasts: List<AvalancheForecast>?,
        val avalancheInformation: String?,
        val departureDirections: String?,
        val descentsConnection: DescentsConnection?,
        val description: String?,
        val exitsConnection: ExitsConnection?,
        val favorited: Boolean?,
        val geometry: Geometry?,
        val guides: List<Guide>,
        val location: Point?,
        val name: String?,
        val photos: List<Photo>,
        val publisher: Publisher?,
        val region: Region?,
        val snowTelemetrySites: List<SnowTelemetrySite>?,
    ) {
        /**
         * Compares all 22 constructor fields in declaration order and returns false at the first
         * mismatch. Lists are compared element by element, so two zones are equal only if their
         * guides, photos, forecasts and sites match in the same order. Any new field must also be
         * added here, in hashCode and in toString, or equal-looking zones could compare unequal or
         * hash apart.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SnowZone) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (advice != other.advice) return false
            if (approachesConnection != other.approachesConnection) return false
            if (aspects != other.aspects) return false
            if (arrivalDirections != other.arrivalDirections) return false
            if (atesRating != other.atesRating) return false
            if (avalancheForecasts != other.avalancheForecasts) return false
            if (avalancheInformation != other.avalancheInformation) return false
            if (departureDirections != other.departureDirections) return false
            if (descentsConnection != other.descentsConnection) return false
            if (description != other.description) return false
            if (exitsConnection != other.exitsConnection) return false
            if (favorited != other.favorited) return false
            if (geometry != other.geometry) return false
            if (guides != other.guides) return false
            if (location != other.location) return false
            if (name != other.name) return false
            if (photos != other.photos) return false
            if (publisher != other.publisher) return false
            if (region != other.region) return false
            if (snowTelemetrySites != other.snowTelemetrySites) return false

            return true
        }

        /**
         * Standard 31-multiplier hash over the same 22 fields, with null adding 0. For example, if
         * __typename hashes to 2 and id to 3, result is 31*2+3 = 65 after the id step. A null
         * advice then gives 65*31+0 = 2015. Int overflow wraps silently, which only changes the
         * value and not the contract with equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + (advice?.hashCode() ?: 0)
            result = 31 * result + (approachesConnection?.hashCode() ?: 0)
            result = 31 * result + (aspects?.hashCode() ?: 0)
            result = 31 * result + (arrivalDirections?.hashCode() ?: 0)
            result = 31 * result + (atesRating?.hashCode() ?: 0)
            result = 31 * result + (avalancheForecasts?.hashCode() ?: 0)
            result = 31 * result + (avalancheInformation?.hashCode() ?: 0)
            result = 31 * result + (departureDirections?.hashCode() ?: 0)
            result = 31 * result + (descentsConnection?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (exitsConnection?.hashCode() ?: 0)
            result = 31 * result + (favorited?.hashCode() ?: 0)
            result = 31 * result + (geometry?.hashCode() ?: 0)
            // guides and photos are non-null lists, so they need no null fallback. An empty list
            // contributes the hash of an empty list, not 0.
            result = 31 * result + guides.hashCode()
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + photos.hashCode()
            result = 31 * result + (publisher?.hashCode() ?: 0)
            result = 31 * result + (region?.hashCode() ?: 0)
            result = 31 * result + (snowTelemetrySites?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, including nested wrappers through their own toString, so the output
         * for a fully populated zone can be very long.
         */
        override fun toString(): String =
                "SnowZone(__typename=$__typename, id=$id, advice=$advice, approachesConnection=$approachesConnection, aspects=$aspects, arrivalDirections=$arrivalDirections, atesRating=$atesRating, avalancheForecasts=$avalancheForecasts, avalancheInformation=$avalancheInformation, departureDirections=$departureDirections, descentsConnection=$descentsConnection, description=$description, exitsConnection=$exitsConnection, favorited=$favorited, geometry=$geometry, guides=$guides, location=$location, name=$name, photos=$photos, publisher=$publisher, region=$region, snowTelemetrySites=$snowTelemetrySites)"
    }

    /**
     * Approach routes of the zone, requested with limit: 4 in the query text. The edges list
     * itself is non-null, but each Edge may carry a null node.
     */
    class ApproachesConnection(
        val __typename: String,
        val edges: List<Edge>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApproachesConnection) return false

            if (__typename != other.__typename) return false
            if (edges != other.edges) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun toString(): String =
                "ApproachesConnection(__typename=$__typename, edges=$edges)"
    }

    /**
     * One forecast entry. id is selected both directly and inside the fragment, and the direct
     * copy is kept here next to the fragment model.
     */
    class AvalancheForecast(
        val __typename: String,
        val id: String,
        val avalancheForecastModel: AvalancheForecastModel,
    ) {
        /**
         * Equality needs __typename, id and the fragment model all to match, so two forecasts with
         * the same id but different fragment contents are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvalancheForecast) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (avalancheForecastModel != other.avalancheForecastModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + avalancheForecastModel.hashCode()
            return result
        }

        override fun toString(): String =
                "AvalancheForecast(__typename=$__typename, id=$id, avalancheForecastModel=$avalancheForecastModel)"
    }

    /**
     * Descent routes, with the same shape and limit: 4 as the approaches. It uses its own edge
     * type, Edge1, so its edges never compare equal to approach edges.
     */
    class DescentsConnection(
        val __typename: String,
        val edges: List<Edge1>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DescentsConnection) return false

            if (__typename != other.__typename) return false
            if (edges != other.edges) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun toString(): String =
                "DescentsConnection(__typename=$__typename, edges=$edges)"
    }

    /**
     * Exit routes, with the same shape and limit again. Their edges are typed Edge2.
     */
    class ExitsConnection(
        val __typename: String,
        val edges: List<Edge2>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExitsConnection) return false

            if (__typename != other.__typename) return false
            if (edges != other.edges) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun toString(): String = "ExitsConnection(__typename=$__typename, edges=$edges)"
    }

    /**
     * A guide selects only __typename and its fragment, with no separate id. Equality therefore
     * rests entirely on the fragment model's equality.
     */
    class Guide(
        val __typename: String,
        val backcountryGuidePreviewModel: BackcountryGuidePreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Guide) return false

            if (__typename != other.__typename) return false
            if (backcountryGuidePreviewModel != other.backcountryGuidePreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + backcountryGuidePreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Guide(__typename=$__typename, backcountryGuidePreviewModel=$backcountryGuidePreviewModel)"
    }

    /**
     * Photo wrapper. As with guides, no direct id is selected; its identity lives inside the
     * fragment model.
     */
    class Photo(
        val __typename: String,
        val backcountryPhotoModel: BackcountryPhotoModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Photo) return false

            if (__typename != other.__typename) return false
            if (backcountryPhotoModel != other.backcountryPhotoModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + backcountryPhotoModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Photo(__typename=$__typename, backcountryPhotoModel=$backcountryPhotoModel)"
    }

    /**
     * Publisher wrapper holding only the type name and the publisher fragment.
     */
    class Publisher(
        val __typename: String,
        val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Publisher) return false

            if (__typename != other.__typename) return false
            if (backcountryPublisherPreviewModel != other.backcountryPublisherPreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + backcountryPublisherPreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Publisher(__typename=$__typename, backcountryPublisherPreviewModel=$backcountryPublisherPreviewModel)"
    }

    /**
     * Region of the zone. The direct id sits next to the region fragment, which also selects id.
     */
    class Region(
        val __typename: String,
        val id: String,
        val skiTourRegionPreviewModel: SkiTourRegionPreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Region) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (skiTourRegionPreviewModel != other.skiTourRegionPreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + skiTourRegionPreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Region(__typename=$__typename, id=$id, skiTourRegionPreviewModel=$skiTourRegionPreviewModel)"
    }

    /**
     * One snow telemetry site with its direct id and the site fragment model.
     */
    class SnowTelemetrySite(
        val __typename: String,
        val id: String,
        val snotelPreviewModel: SnotelPreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SnowTelemetrySite) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (snotelPreviewModel != other.snotelPreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + snotelPreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "SnowTelemetrySite(__typename=$__typename, id=$id, snotelPreviewModel=$snotelPreviewModel)"
    }

    /**
     * Edge of the approaches connection. node is nullable, and a null node hashes to 0.
     */
    class Edge(
        val __typename: String,
        val node: Node?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false

            if (__typename != other.__typename) return false
            if (node != other.node) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (node?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
    }

    /**
     * Route reached through an approach edge. Node, Node1 and Node2 hold identical fields, but
     * each equals checks its own class. A Node and a Node1 with the same values are therefore
     * never equal.
     */
    class Node(
        val __typename: String,
        val id: String,
        val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + skiTourRoutePreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Node(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
    }

    /**
     * Edge of the descents connection. It has the same layout as Edge, but a distinct type.
     */
    class Edge1(
        val __typename: String,
        val node: Node1?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge1) return false

            if (__typename != other.__typename) return false
            if (node != other.node) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (node?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Edge1(__typename=$__typename, node=$node)"
    }

    /**
     * Route reached through a descent edge.
     */
    class Node1(
        val __typename: String,
        val id: String,
        val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node1) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + skiTourRoutePreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Node1(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
    }

    /**
     * Edge of the exits connection.
     */
    class Edge2(
        val __typename: String,
        val node: Node2?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge2) return false

            if (__typename != other.__typename) return false
            if (node != other.node) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (node?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Edge2(__typename=$__typename, node=$node)"
    }

    /**
     * Route reached through an exit edge.
     */
    class Node2(
        val __typename: String,
        val id: String,
        val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node2) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + skiTourRoutePreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
                "Node2(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
    }

    /**
     * Constants shared by every instance, returned by id(), document() and name().
     */
    companion object {
        /**
         * Opaque identifier string for this operation, returned unchanged by id().
         */
        const val OPERATION_ID: String =
                "07c1a6fba1b4dd75b98d8dd3dd995d2390da7c53db5f4e43bf67201f5cfc55e2"

        /**
         * Built on each access through a getter. The ${'$'} templates insert literal dollar signs
         * for the GraphQL variable references, because a bare $ would start a Kotlin template. The
         * query body comes first, followed by the seven fragment definitions it and its fragments
         * spread; BackcountryPhotoModel and BackcountryPublisherPreviewModel are themselves spread
         * from inside other fragments.
         */
        val OPERATION_DOCUMENT: String
            get() =
                    "query skiTourZoneDetailsQueryById(${'$'}id: ID!) { snowZone(id: ${'$'}id) { __typename id advice(format: HTML) approachesConnection(limit: 4) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } aspects arrivalDirections(format: HTML) atesRating avalancheForecasts { __typename ...AvalancheForecastModel id } avalancheInformation(format: HTML) departureDirections(format: HTML) descentsConnection(limit: 4) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } description exitsConnection(limit: 4) { __typename edges { __typename node { __typename ...SkiTourRoutePreviewModel id } } } favorited geometry guides { __typename ...BackcountryGuidePreviewModel } location name photos { __typename ...BackcountryPhotoModel } publisher { __typename ...BackcountryPublisherPreviewModel } region { __typename ...SkiTourRegionPreviewModel id } snowTelemetrySites { __typename ...SnotelPreviewModel id } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }  fragment AvalancheForecastModel on AvalancheForecast { __typename id dangerRating name issuedAt url }  fragment BackcountryPublisherPreviewModel on GuidePublisher { __typename id icon { __typename id contentUrl } name }  fragment BackcountryGuidePreviewModel on Guide { __typename name publisher { __typename ...BackcountryPublisherPreviewModel } }  fragment SkiTourRegionPreviewModel on SnowRegion { __typename id avalancheForecasts { __typename dangerRating id } name snowTelemetrySites(limit: 1) { __typename snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth id } zonesConnection { __typename count } }  fragment SnotelPreviewModel on SnowTelemetrySite { __typename id airTemperature(interval: PREVIOUS_24HR) { __typename high low } elevation name snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth stationId }"

        /**
         * Matches the operation name written after "query" at the start of OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "skiTourZoneDetailsQueryById"
    }
}
