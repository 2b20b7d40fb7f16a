package com.galrotra.galrotra.retrofit.graphql.onboarding

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.utils.State
import com.galrotra.supergraph.CreateOnboardingResultMutation
import com.galrotra.supergraph.FishFocusByStateQuery
import com.galrotra.supergraph.OnboardingResponseQuery
import javax.inject.Inject

/**
 * The onboarding operations on the supergraph. A transport failure throws; GraphQL errors come
 * back in the response.
 */
@Suppress("DEPRECATION")
class OnboardingApiGraphQLClient @Inject constructor(
    private val supergraphClient: SupergraphClient,
) {
    suspend fun fetchOnboardingPages(): ApolloResponse<OnboardingResponseQuery.Data> =
        supergraphClient.query(OnboardingResponseQuery()).executeV3()

    /** Where the fish map first opens for [state] (its subdivision code, as the server takes it). */
    suspend fun fetchFishFocusByState(state: State): ApolloResponse<FishFocusByStateQuery.Data> =
        supergraphClient.query(FishFocusByStateQuery(state.iso3166)).executeV3()

    suspend fun sendOnboardingComplete(
        mutation: CreateOnboardingResultMutation,
    ): ApolloResponse<CreateOnboardingResultMutation.Data> = supergraphClient.mutation(mutation).executeV3()
}
