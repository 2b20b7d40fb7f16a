/*
 * Fetches a state's fish map focus from the onboarding GraphQL client on the injected dispatcher.
 * Any non-cancellation exception is logged and turned into null, so callers only ever see a focus
 * or null.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.core.log.Log
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import com.galrotra.galrotra.utils.State
import com.galrotra.supergraph.FishFocusByStateQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class RealFetchFishFocusByStateUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val onboardingApiGraphQL: OnboardingApiGraphQLClient,
) : FetchFishFocusByStateUseCase {
    override suspend fun invoke(state: State): FishFocusByStateQuery.FishMapFocusByState? =
        withContext(ioDispatcher) {
            // Cancellation is rethrown; any other exception becomes a failed result.
            val result = try {
                // A response without data yields a successful null, which is returned without
                // logging.
                Result.success(onboardingApiGraphQL.fetchFishFocusByState(state).data?.fishMapFocusByState)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            // Only failures are logged; getOrNull maps both a failure and a missing payload to
            // null.
            result.onFailure { error ->
                Log.e("Failed to fetch fish focus by state", error)
            }.getOrNull()
        }
}
