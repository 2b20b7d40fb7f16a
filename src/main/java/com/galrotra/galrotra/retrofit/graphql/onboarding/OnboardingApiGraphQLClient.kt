package com.galrotra.galrotra.retrofit.graphql.onboarding

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.supergraph.CreateOnboardingResultMutation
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

    suspend fun sendOnboardingComplete(
        mutation: CreateOnboardingResultMutation,
    ): ApolloResponse<CreateOnboardingResultMutation.Data> = supergraphClient.mutation(mutation).executeV3()
}
