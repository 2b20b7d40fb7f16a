/*
 * Describes one GraphQL operation that fetches snow routes, optionally filtered and capped by a
 * limit, together with the place preview for each route. The two Optional fields hold the
 * variables, and serializeVariables writes them for the request. adapter() turns the response JSON
 * into the nested Data, LightTour and RichPlace values, and rootField() supplies the selection
 * tree used to match or cache that response. The equals and hashCode overrides compare by
 * variables or by field values, not by identity, so two queries built with the same variables are
 * interchangeable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowRoutesByPromotionQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowRoutesByPromotionQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.SnowRoutesByPromotionQuerySelections
import com.galrotra.supergraph.type.SnowRouteFilter
import java.io.IOException

/**
 * Optional tells an absent variable apart from one present with a null value, so Optional.Absent
 * and Optional.Present(null) are distinct inputs here.
 */
class SnowRoutesByPromotionQuery(
    val lightTourFilter: Optional<SnowRouteFilter?>,
    val limit: Optional<Int?>,
) : Query<SnowRoutesByPromotionQuery.Data> {
    /**
     * Fixed operation identifier returned next to document(); keep it paired with
     * OPERATION_DOCUMENT, because anything matching requests on the id expects exactly that text.
     */
    override fun id(): String = "e774bfa9c703de967b872323cf4c534ee4bc6da06961f98c467aa94051e68b89"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "SnowRoutesByPromotion"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The variables adapter does the writing, reading lightTourFilter and limit back from this
        // instance; withDefaultValues is passed through unchanged.
        SnowRoutesByPromotionQuery_VariablesAdapter.serializeVariables(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues,
        )
    }

    /**
     * obj() wraps the Data object adapter, which builds the Data, LightTour and RichPlace values
     * from the nested response JSON.
     */
    override fun adapter(): Adapter<Data> = SnowRoutesByPromotionQuery_ResponseAdapter.Data.obj()

    /**
     * Rooted at the schema's Query type under "data"; the selections must mirror
     * OPERATION_DOCUMENT or the response will not line up with this tree.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        com.galrotra.supergraph.type.Query.type,
    )
        .selections(SnowRoutesByPromotionQuerySelections.__root)
        .build()

    /**
     * Optional values compare by state and content, so a query with limit Absent is not equal to
     * one with limit Present(null).
     */
    override fun equals(other: Any?): Boolean = other === this || other is SnowRoutesByPromotionQuery &&
        lightTourFilter == other.lightTourFilter &&
        limit == other.limit

    override fun hashCode(): Int {
        var _hash = lightTourFilter.hashCode()
        // Folds both fields with multiplier 31, giving hash(lightTourFilter)*31 + hash(limit) with
        // Int overflow wrapping.
        _hash = _hash * 31 + limit.hashCode()
        return _hash
    }

    override fun toString(): String =
        "SnowRoutesByPromotionQuery(lightTourFilter=$lightTourFilter, limit=$limit)"

    /**
     * The document aliases snowRoutes to lightTour, so the response key and this property are both
     * lightTour. The list type itself is non-null.
     */
    class Data(
        val lightTour: List<LightTour>,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean = other === this || other is Data &&
        lightTour == other.lightTour

        override fun hashCode(): Int {
            return lightTour.hashCode()
        }

        override fun toString(): String = "Data(lightTour=$lightTour)"
    }

    class LightTour(
        val __typename: String,
        val richPlace: RichPlace?,
        val id: String,
    ) {
        override fun equals(other: Any?): Boolean = other === this || other is LightTour &&
        __typename == other.__typename &&
        richPlace == other.richPlace &&
        id == other.id

        override fun hashCode(): Int {
            var _hash = __typename.hashCode()
            // richPlace is nullable; Kotlin's hashCode on a null reference yields 0, so a missing
            // place still hashes without throwing.
            _hash = _hash * 31 + richPlace.hashCode()
            _hash = _hash * 31 + id.hashCode()
            return _hash
        }

        override fun toString(): String = "LightTour(__typename=$__typename, richPlace=$richPlace, id=$id)"
    }

    /**
     * Carries the fragment data as one object, so callers read place fields through
     * richContentPlacePreview rather than directly.
     */
    class RichPlace(
        val __typename: String,
        val richContentPlacePreview: RichContentPlacePreview,
    ) {
        override fun equals(other: Any?): Boolean = other === this || other is RichPlace &&
        __typename == other.__typename &&
        richContentPlacePreview == other.richContentPlacePreview

        override fun hashCode(): Int {
            var _hash = __typename.hashCode()
            _hash = _hash * 31 + richContentPlacePreview.hashCode()
            return _hash
        }

        override fun toString(): String =
            "RichPlace(__typename=$__typename, richContentPlacePreview=$richContentPlacePreview)"
    }

    companion object {
        /**
         * A getter, so the string is built on each access. ${'$'} emits a literal dollar sign for
         * the GraphQL variable names. photos(limit: 1) requests at most one photo per route, with
         * its URL sized to width 300.
         */
        val OPERATION_DOCUMENT: String
            get() = "query SnowRoutesByPromotion(${'$'}lightTourFilter: SnowRouteFilter, ${'$'}limit: Int) { lightTour: snowRoutes(filter: ${'$'}lightTourFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } id } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"
    }
}
