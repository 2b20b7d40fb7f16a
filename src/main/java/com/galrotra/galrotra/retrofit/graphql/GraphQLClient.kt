package com.galrotra.galrotra.retrofit.graphql

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.ByIdQuery
import com.galrotra.supergraph.CreateBackcountryTrailReportMutation
import com.galrotra.supergraph.DeleteBackcountryTrailReportByIdMutation
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.FetchWindSummaryQuery
import com.galrotra.supergraph.FetchWindWeatherSummaryQuery
import com.galrotra.supergraph.PromotedBikeRoutesGroupQuery
import com.galrotra.supergraph.PromotedHikeRoutesGroupQuery
import com.galrotra.supergraph.PromotedSnowRoutesGroupQuery
import com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery
import com.galrotra.supergraph.UpdateBackcountryTrailReportMutation
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import javax.inject.Inject

/**
 * The app's GraphQL operations on the supergraph. Every call goes through [SupergraphClient] and
 * executeV3: a transport failure throws, while GraphQL errors come back in the response.
 */
@Suppress("DEPRECATION")
class GraphQLClient @Inject constructor(
    private val supergraphClient: SupergraphClient,
) {
    fun <D : Query.Data> query(query: Query<D>): ApolloCall<D> = supergraphClient.query(query)

    suspend fun getWeather(query: FetchWeatherSummaryQuery): ApolloResponse<FetchWeatherSummaryQuery.Data> =
        supergraphClient.query(query).executeV3()

    suspend fun getWindWeather(query: FetchWindWeatherSummaryQuery): ApolloResponse<FetchWindWeatherSummaryQuery.Data> =
        supergraphClient.query(query).executeV3()

    suspend fun getWind(query: FetchWindSummaryQuery): ApolloResponse<FetchWindSummaryQuery.Data> =
        supergraphClient.query(query).executeV3()

    suspend fun createBackcountryTrailReport(
        mutation: CreateBackcountryTrailReportMutation,
    ): ApolloResponse<CreateBackcountryTrailReportMutation.Data> = supergraphClient.mutation(mutation).executeV3()

    suspend fun updateBackcountryTrailReport(
        mutation: UpdateBackcountryTrailReportMutation,
    ): ApolloResponse<UpdateBackcountryTrailReportMutation.Data> = supergraphClient.mutation(mutation).executeV3()

    suspend fun deleteBackcountryTrailReport(
        mutation: DeleteBackcountryTrailReportByIdMutation,
    ): ApolloResponse<DeleteBackcountryTrailReportByIdMutation.Data> = supergraphClient.mutation(mutation).executeV3()

    suspend fun getBackcountryTrailReports(
        query: QueryBackcountryTrailReportsByRouteIdQuery,
    ): ApolloResponse<QueryBackcountryTrailReportsByRouteIdQuery.Data> =
        // A trail's reports change on the server (a report just posted), so they are read from it first.
        supergraphClient.query(query).fetchPolicy(FetchPolicy.NetworkFirst).executeV3()

    /** The place with the query's id, or null when the response has no data. */
    suspend fun byIdQuery(query: ByIdQuery): RichContentPlaceModel? =
        supergraphClient.query(query).executeV3().data?.place?.richContentPlaceModel

    /** The places matching the query's filter, nulls dropped; null when the response has no data. */
    suspend fun byCategoryQuery(query: ByCategoryQuery): List<RichContentPlaceModel>? =
        supergraphClient.query(query).executeV3().data?.places?.mapNotNull { it?.richContentPlaceModel }

    /** The rich places of one promoted hike-route group; routes without one are skipped. */
    suspend fun hikeRoutesSingleGroup(query: PromotedHikeRoutesGroupQuery): List<RichContentPlacePreview>? =
        supergraphClient.query(query).executeV3().data?.hikeRoutes?.mapNotNull { it.richPlace?.richContentPlacePreview }

    suspend fun bikeRoutesSingleGroup(query: PromotedBikeRoutesGroupQuery): List<RichContentPlacePreview>? =
        supergraphClient.query(query).executeV3().data?.bikeRoutes?.mapNotNull { it.richPlace?.richContentPlacePreview }

    suspend fun snowRoutesSingleGroup(query: PromotedSnowRoutesGroupQuery): List<RichContentPlacePreview>? =
        supergraphClient.query(query).executeV3().data?.snowRoutes?.mapNotNull { it.richPlace?.richContentPlacePreview }
}
