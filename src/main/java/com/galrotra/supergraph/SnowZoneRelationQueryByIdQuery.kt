/*
 * Describes one GraphQL operation that looks up a single snow zone by its required id. The id is
 * the only variable, and serializeVariables passes it to the variables adapter when the request is
 * built. adapter() decodes the response into Data, which holds an optional SnowZone with its
 * geometry, its route references and its region reference. Every class compares and hashes by
 * field values, so equal ids give equal queries.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.galrotra.supergraph.adapter.SnowZoneRelationQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowZoneRelationQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowZoneRelationQueryByIdQuerySelections
import java.io.IOException

/**
 * Non-null, matching the ID! variable type in the document, so a query cannot be built without an
 * id.
 */
class SnowZoneRelationQueryByIdQuery(
    val id: String,
) : Query<SnowZoneRelationQueryByIdQuery.Data> {
    override fun id(): String = "06bd369244e2ec0b13328df56d5e91706f1efa86881dee899c0fe451e5b05e98"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "SnowZoneRelationQueryById"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        SnowZoneRelationQueryByIdQuery_VariablesAdapter.serializeVariables(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues,
        )
    }

    override fun adapter(): Adapter<Data> = SnowZoneRelationQueryByIdQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        com.galrotra.supergraph.type.Query.type,
    )
        .selections(SnowZoneRelationQueryByIdQuerySelections.__root)
        .build()

    /**
     * Equality rests on id alone, so two instances for the same zone are interchangeable.
     */
    override fun equals(other: Any?): Boolean = other === this || other is SnowZoneRelationQueryByIdQuery &&
        id == other.id

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "SnowZoneRelationQueryByIdQuery(id=$id)"

    /**
     * snowZone is nullable, so a response that returns no zone still parses into Data with
     * snowZone set to null.
     */
    class Data(
        val snowZone: SnowZone?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean = other === this || other is Data &&
        snowZone == other.snowZone

        /**
         * A null snowZone hashes to 0 through Kotlin's nullable hashCode.
         */
        override fun hashCode(): Int = snowZone.hashCode()

        override fun toString(): String = "Data(snowZone=$snowZone)"
    }

    /**
     * geometry is a custom scalar typed as a Mapbox GeoJSON Geometry, so parsing it depends on a
     * matching adapter among the CustomScalarAdapters. Every field except __typename and id may be
     * null.
     */
    class SnowZone(
        val __typename: String,
        val id: String,
        val name: String?,
        val geometry: Geometry?,
        val routes: List<Route>?,
        val region: Region?,
    ) {
        override fun equals(other: Any?): Boolean = other === this || other is SnowZone &&
        __typename == other.__typename &&
        id == other.id &&
        name == other.name &&
        geometry == other.geometry &&
        routes == other.routes &&
        region == other.region

        /**
         * Each step multiplies by 31 before adding the next field's hash, and null fields
         * contribute 0, so field order changes the result.
         */
        override fun hashCode(): Int {
            var _hash = __typename.hashCode()
            _hash = _hash * 31 + id.hashCode()
            _hash = _hash * 31 + name.hashCode()
            _hash = _hash * 31 + geometry.hashCode()
            _hash = _hash * 31 + routes.hashCode()
            _hash = _hash * 31 + region.hashCode()
            return _hash
        }

        override fun toString(): String =
            "SnowZone(__typename=$__typename, id=$id, name=$name, geometry=$geometry, routes=$routes, region=$region)"
    }

    /**
     * Only __typename and id are selected for routes and region, so these objects are bare
     * references without other data.
     */
    class Route(
        val __typename: String,
        val id: String,
    ) {
        override fun equals(other: Any?): Boolean = other === this || other is Route &&
        __typename == other.__typename &&
        id == other.id

        override fun hashCode(): Int {
            var _hash = __typename.hashCode()
            // Worked example: __typename "A" (hash 65) and id "1" (hash 49) give 65*31+49 = 2064.
            _hash = _hash * 31 + id.hashCode()
            return _hash
        }

        override fun toString(): String = "Route(__typename=$__typename, id=$id)"
    }

    class Region(
        val __typename: String,
        val id: String,
    ) {
        override fun equals(other: Any?): Boolean = other === this || other is Region &&
        __typename == other.__typename &&
        id == other.id

        override fun hashCode(): Int {
            var _hash = __typename.hashCode()
            _hash = _hash * 31 + id.hashCode()
            return _hash
        }

        override fun toString(): String = "Region(__typename=$__typename, id=$id)"
    }

    companion object {
        /**
         * The selection set here must stay in step with SnowZoneRelationQueryByIdQuerySelections
         * and the constructor fields of SnowZone, Route and Region.
         */
        val OPERATION_DOCUMENT: String
            get() = "query SnowZoneRelationQueryById(${'$'}id: ID!) { snowZone(id: ${'$'}id) { __typename id name geometry routes { __typename id } region { __typename id } } }"
    }
}
