/*
 * Runs a suspending request up to maxRetries + 1 times, waiting between attempts for a delay the
 * settings compute from the previous one. It publishes through a StateFlow whether failures
 * reached the bad-connectivity threshold. A success clears that flag before returning, while
 * cancellations and non-retryable or final failures are rethrown to the caller.
 */
package com.galrotra.locationsharing.impl.retrypolicy.graphql

import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.policy.GraphQLRetrySettings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "OnXLocationSharing"

internal class LocationSharingGraphQLRetryPolicyImpl(
    private val graphQLRetrySettings: GraphQLRetrySettings
) : LocationSharingGraphQLRetryPolicy {

    private val _badConnectivityThresholdReached = MutableStateFlow(false)
    override val badConnectivityThresholdReached: StateFlow<Boolean> = _badConnectivityThresholdReached.asStateFlow()

    override fun resetBadConnectivityState() {
        _badConnectivityThresholdReached.value = false
    }

    override suspend fun <T> retry(block: suspend () -> T): T {
        // Starts at zero, so the first getNextDelay call receives 0 and each later call gets the
        // previous delay.
        var delayQty = 0L

        // The range is inclusive: with maxRetries = 3, attempts 0 to 3 run, which is one first try
        // plus three retries.
        for (attempt in 0..graphQLRetrySettings.maxRetries) {
            if (attempt > 0) {
                Log.d(message = "\uD83D\uDC86\u200D♂️ Retrying graphql request... RETRY #$attempt", tag = TAG)
            }

            try {
                val response = block()
                if (attempt > 0) {
                    Log.e(
                        message = "\uD83D\uDC9A Request succeeded after $attempt ${
                            if (attempt == 1) {
                                "retry"
                            } else {
                                "retries"
                            }
                        }",
                        tag = TAG
                    )
                }

                resetBadConnectivityState()
                return response
            } catch (cancellationException: CancellationException) {
                Log.d(
                    message = "✖✖✖ Cancellation exception: ${cancellationException::class.simpleName} ✖✖✖",
                    tag = TAG
                )
                // Caught before the generic Exception branch so a cancelled coroutine stops at
                // once instead of counting as a retryable failure.
                throw cancellationException
            } catch (exception: Exception) {
                // The last attempt never retries, so its failure is always rethrown; earlier
                // attempts retry only if the settings accept the exception.
                if (attempt < graphQLRetrySettings.maxRetries && graphQLRetrySettings.canRetry(exception)) {
                    // Uses the zero-based attempt: with threshold 1, the flag first goes true when
                    // attempt 1 fails and is about to be retried, and it stays true until a
                    // success or a reset.
                    if (attempt >= graphQLRetrySettings.badConnectivityThreshold) {
                        _badConnectivityThresholdReached.value = true
                    }

                    Log.d(message = "\uD83D\uDC49 Request retrying after ${exception::class.simpleName}", tag = TAG)

                    delayQty = graphQLRetrySettings.getNextDelay(delayQty)
                    delay(delayQty)
                } else {
                    Log.d(
                        message = "✖ Request cannot retry: ${exception::class.simpleName} RETRY: $attempt",
                        tag = TAG
                    )
                    throw exception
                }
            }
        }

        // Reached only when the range is empty, that is, when maxRetries is negative.
        error("Unreachable: loop should always return or throw")
    }
}
