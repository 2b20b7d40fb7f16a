/*
 * Fetches one snow region by id through a GraphQL query, along with its forecasts, guides, photos,
 * publisher, telemetry sites and up to four zones, and holds the typed response objects the reply
 * is decoded into. The query instance carries only the id variable. serializeVariables hands that
 * id to the variables adapter, document() supplies the query text, and adapter() turns the JSON
 * reply into Data, whose snowRegions list holds SnowRegion objects with nested wrappers. Each
 * nested wrapper pairs __typename, and sometimes id, with a fragment model from the fragment
 * package. All response classes define structural equality, hashing and toString over every
 * constructor property.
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
import com.galrotra.supergraph.adapter.SkiTourRegionDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRegionDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.selections.SkiTourRegionDetailsQueryByIdQuerySelections

/**
 * The id constructor parameter is the operation's only variable; it is sent as $id and is the sole
 * input to equals and hashCode at the end of the class.
 */
class SkiTourRegionDetailsQueryByIdQuery(
    val id: String
) : Query<SkiTourRegionDetailsQueryByIdQuery.Data> {
    /**
     * Represents one region from snowRegions; __typename, id, guides and photos are non-null, so
     * the response adapter has to supply them, while every other property may be null. advice,
     * arrivalDirections and departureDirections are requested with format: HTML in the document.
     */
    class SnowRegion(
        val __typename: String,
        val id: String,
        val advice: String?,
        val arrivalDirections: String?,
        val avalancheForecasts: List<AvalancheForecast>?,
        val avalancheInformation: String?,
        val departureDirections: String?,
        val description: String?,
        val favorited: Boolean?,
        val geometry: Geometry?,
        val guides: List<Guide>,
        val location: Point?,
        val name: String?,
        val photos: List<Photo>,
        val publisher: Publisher?,
        val snowTelemetrySites: List<SnowTelemetrySite>?,
        val zonesConnection: ZonesConnection?
    ) {
        /**
         * Compares all seventeen properties in declaration order and returns false at the first
         * mismatch. Lists compare element by element through each element's equals, so two
         * separately decoded regions with the same content are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SnowRegion) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (advice != other.advice) return false
            if (arrivalDirections != other.arrivalDirections) return false
            if (avalancheForecasts != other.avalancheForecasts) return false
            if (avalancheInformation != other.avalancheInformation) return false
            if (departureDirections != other.departureDirections) return false
            if (description != other.description) return false
            if (favorited != other.favorited) return false
            if (geometry != other.geometry) return false
            if (guides != other.guides) return false
            if (location != other.location) return false
            if (name != other.name) return false
            if (photos != other.photos) return false
            if (publisher != other.publisher) return false
            if (snowTelemetrySites != other.snowTelemetrySites) return false
            if (zonesConnection != other.zonesConnection) return false
            return true
        }

        /**
         * Folds each property into a running Int with factor 31, in the same order as equals.
         * Kotlin's hashCode on a null value yields 0, so a null advice step is just 31 * result +
         * 0. Int multiplication wraps on overflow instead of failing.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + advice.hashCode()
            result = 31 * result + arrivalDirections.hashCode()
            result = 31 * result + avalancheForecasts.hashCode()
            result = 31 * result + avalancheInformation.hashCode()
            result = 31 * result + departureDirections.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + favorited.hashCode()
            result = 31 * result + geometry.hashCode()
            result = 31 * result + guides.hashCode()
            result = 31 * result + location.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + photos.hashCode()
            result = 31 * result + publisher.hashCode()
            result = 31 * result + snowTelemetrySites.hashCode()
            result = 31 * result + zonesConnection.hashCode()
            return result
        }

        /**
         * Interpolates every property, including nested lists and fragment models through their
         * own toString, so the text for a full region can be long.
         */
        override fun toString(): String =
            "SnowRegion(__typename=$__typename, id=$id, advice=$advice, arrivalDirections=$arrivalDirections, avalancheForecasts=$avalancheForecasts, avalancheInformation=$avalancheInformation, departureDirections=$departureDirections, description=$description, favorited=$favorited, geometry=$geometry, guides=$guides, location=$location, name=$name, photos=$photos, publisher=$publisher, snowTelemetrySites=$snowTelemetrySites, zonesConnection=$zonesConnection)"
    }

    /**
     * Wraps one entry of avalancheForecasts; the document selects the AvalancheForecastModel
     * fragment plus id, and that fragment also selects id.
     */
    class AvalancheForecast(
        val __typename: String,
        val id: String,
        val avalancheForecastModel: AvalancheForecastModel
    ) {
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
     * Root result of the query; snowRegions is non-null but may be empty, and the document
     * requests it filtered by the id variable with limit: 1.
     */
    class Data(
        val snowRegions: List<SnowRegion>
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (snowRegions != other.snowRegions) return false
            return true
        }

        override fun hashCode(): Int = snowRegions.hashCode()

        override fun toString(): String = "Data(snowRegions=$snowRegions)"
    }

    /**
     * Wraps one telemetry site selected as the SnotelPreviewModel fragment plus id; equality
     * compares __typename, id and the fragment model.
     */
    class SnowTelemetrySite(
        val __typename: String,
        val id: String,
        val snotelPreviewModel: SnotelPreviewModel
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
     * Holds a guide only through its BackcountryGuidePreviewModel fragment; no id is selected at
     * this level, so equality rests on __typename and the fragment model alone.
     */
    class Guide(
        val __typename: String,
        val backcountryGuidePreviewModel: BackcountryGuidePreviewModel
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
     * One edge of zonesConnection; node is nullable, so a null node hashes as 0 and equals only
     * another edge whose node is also null.
     */
    class Edge(
        val __typename: String,
        val node: Node?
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
            result = 31 * result + node.hashCode()
            return result
        }

        override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
    }

    /**
     * Nullable in SnowRegion; when present it carries only the BackcountryPublisherPreviewModel
     * fragment, the same fragment that the guide fragment nests for each guide's publisher.
     */
    class Publisher(
        val __typename: String,
        val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel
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
     * The zone behind an edge, selected as the SkiTourZonePreviewModel fragment plus id; equality
     * compares __typename, id and the fragment model.
     */
    class Node(
        val __typename: String,
        val id: String,
        val skiTourZonePreviewModel: SkiTourZonePreviewModel
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (skiTourZonePreviewModel != other.skiTourZonePreviewModel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + skiTourZonePreviewModel.hashCode()
            return result
        }

        override fun toString(): String =
            "Node(__typename=$__typename, id=$id, skiTourZonePreviewModel=$skiTourZonePreviewModel)"
    }

    /**
     * One region photo through the BackcountryPhotoModel fragment; the zone preview fragment
     * reuses that fragment for its single photo.
     */
    class Photo(
        val __typename: String,
        val backcountryPhotoModel: BackcountryPhotoModel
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
     * Zones of the region: count is its own nullable field read from the response, not computed
     * from edges.size, while edges is requested with limit: 4 in the document.
     */
    class ZonesConnection(
        val __typename: String,
        val count: Int?,
        val edges: List<Edge>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZonesConnection) return false
            if (__typename != other.__typename) return false
            if (count != other.count) return false
            if (edges != other.edges) return false
            return true
        }

        /**
         * Worked case: with __typename hash h, a null count and an edges hash e, the result is 31
         * * (31 * h + 0) + e.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun toString(): String = "ZonesConnection(__typename=$__typename, count=$count, edges=$edges)"
    }

    /**
     * Returns the Data response adapter wrapped by obj(), which makes it read a JSON object into
     * Data.
     */
    override fun adapter(): Adapter<Data> = SkiTourRegionDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

    /**
     * Builds a CompiledField named data, typed as the schema's Query type, whose child fields come
     * from SkiTourRegionDetailsQueryByIdQuerySelections.__root; a new field is built on each call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
    )
        .selections(SkiTourRegionDetailsQueryByIdQuerySelections.__root)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this query as the value, so the variables adapter writes its id property into the
        // JSON variables; writer, customScalarAdapters and withDefaultValues pass through
        // unchanged.
        SkiTourRegionDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this,
            withDefaultValues = withDefaultValues
        )
    }

    /**
     * Returns a fixed operation identifier string instead of computing one from document() at
     * runtime, so editing the query text leaves this value unchanged.
     */
    override fun id(): String = "bb71eacfd4c598b09983fae0317843ec7ba613069b44bc6112e87e9310d002bf"

    /**
     * Returns the full query text with every fragment definition, which the query body needs
     * because it spreads those fragments by name.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT.
     */
    override fun name(): String = "skiTourRegionDetailsQueryById"

    /**
     * Two query instances are equal exactly when their id values match, since id is the only
     * variable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkiTourRegionDetailsQueryByIdQuery) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Consistent with equals: the hash is just id.hashCode(), so two queries for the same id hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }

    override fun toString(): String = "SkiTourRegionDetailsQueryByIdQuery(id=$id)"

    companion object {
        /**
         * A getter that returns one string literal; ${'$'} inserts a literal dollar sign, so $id
         * reaches the server as a GraphQL variable and is not read as a Kotlin string template.
         * The query filters snowRegions by id with limit: 1 and asks for zonesConnection with
         * limit: 4. The zone fragment limits its photos and telemetry sites to one each.
         */
        val OPERATION_DOCUMENT: String
            get() = "query skiTourRegionDetailsQueryById(${'$'}id: ID!) { snowRegions(filter: { id: ${'$'}id } , limit: 1) { __typename id advice(format: HTML) arrivalDirections(format: HTML) avalancheForecasts { __typename ...AvalancheForecastModel id } avalancheInformation departureDirections(format: HTML) description favorited geometry guides { __typename ...BackcountryGuidePreviewModel } location name photos { __typename ...BackcountryPhotoModel } publisher { __typename ...BackcountryPublisherPreviewModel } snowTelemetrySites { __typename ...SnotelPreviewModel id } zonesConnection(limit: 4) { __typename count edges { __typename node { __typename ...SkiTourZonePreviewModel id } } } } }  fragment AvalancheForecastModel on AvalancheForecast { __typename id dangerRating name issuedAt url }  fragment BackcountryPublisherPreviewModel on GuidePublisher { __typename id icon { __typename id contentUrl } name }  fragment BackcountryGuidePreviewModel on Guide { __typename name publisher { __typename ...BackcountryPublisherPreviewModel } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SnotelPreviewModel on SnowTelemetrySite { __typename id airTemperature(interval: PREVIOUS_24HR) { __typename high low } elevation name snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth stationId }  fragment SkiTourZonePreviewModel on SnowZone { __typename id aspects avalancheForecasts { __typename dangerRating id } name photos(limit: 1) { __typename ...BackcountryPhotoModel } snowTelemetrySites(limit: 1) { __typename snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth id } }"
    }
}
