/*
 * Loads the onboarding pages from the GraphQL client on the IO dispatcher and wraps them in
 * OnboardingData. Any caught failure that rethrowIfCancelled does not rethrow is logged with
 * Timber and results in null pages instead of an exception.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.onboarding.data.OnboardingData
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchOnboardingPagesUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val onboardingApiGraphQL: OnboardingApiGraphQLClient,
) {
    suspend operator fun invoke(): OnboardingData = withContext(ioDispatcher) {
        OnboardingData(
            pages = try {
                // A null at data, onboardingResponse or onboardingPages also gives null pages, so
                // callers cannot tell it apart from a failure.
                onboardingApiGraphQL
                    .fetchOnboardingPages()
                    .data
                    ?.onboardingResponse
                    ?.onboardingPages
            } catch (t: Throwable) {
                CoroutineUtils.rethrowIfCancelled(t)
                Timber.e(t)
                null
            },
        )
    }
}
