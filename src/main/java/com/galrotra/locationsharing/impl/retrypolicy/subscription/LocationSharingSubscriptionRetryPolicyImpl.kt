/*
 * Classifies a subscription failure as retryable or terminal and keeps an atomic failure count
 * that drives a bad-connectivity StateFlow. Known RouterError cases are matched first, in order: a
 * timeout clears the count and retries, a failed heartbeat counts and retries with no cap or
 * delay, and the listed session or auth errors stop. Any other throwable retries after a fixed
 * delay until the count reaches maxRetries. Apart from a timeout, resetRetryCount is the only way
 * to clear the count and the flag.
 */
package com.galrotra.locationsharing.impl.retrypolicy.subscription

import com.apollographql.apollo.exception.RouterError
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettings
import com.galrotra.locationsharing.impl.isAlreadyInSession
import com.galrotra.locationsharing.impl.isExistingSessions
import com.galrotra.locationsharing.impl.isFailedHeartbeat
import com.galrotra.locationsharing.impl.isForbidden
import com.galrotra.locationsharing.impl.isMaxUsersReached
import com.galrotra.locationsharing.impl.isRemovedFromSession
import com.galrotra.locationsharing.impl.isRequestTimeout
import com.galrotra.locationsharing.impl.isSessionEnded
import com.galrotra.locationsharing.impl.isSessionLeft
import com.galrotra.locationsharing.impl.isSubscriptionDisabled
import com.galrotra.locationsharing.impl.isUnauthenticated
import com.galrotra.locationsharing.impl.printFullError
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.atomics.ExperimentalAtomicApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "OnXLocationSharing"

/**
 * The responsibilities of the subscription retry policy are as follow:
 *
 * 1. Determine if we need to retry
 * 2. If we do need to retry, handle waiting for the specified delay before retrying
 * 3. Keep a consistent count of the retry count/attempt
 * 4. Reset the count/attempt when we are successful
 * 5. Handle heartbeat failures as high priority failures when we do need to retry
 */
@OptIn(ExperimentalAtomicApi::class)
internal class LocationSharingSubscriptionRetryPolicyImpl(
    private val subscriptionRetrySettings: SubscriptionRetrySettings
) : LocationSharingSubscriptionRetryPolicy {

    /**
     * Shared by the heartbeat and unknown-error branches, so heartbeat failures also use up the
     * maxRetries budget for unknown errors; it is not cleared when shouldRetry returns false.
     */
    private val currentRetryAttempt = AtomicInteger(0)
    private val _badConnectivityThresholdReached = MutableStateFlow(false)
    override val badConnectivityThresholdReached: StateFlow<Boolean> = _badConnectivityThresholdReached.asStateFlow()

    override suspend fun shouldRetry(throwable: Throwable): Boolean {
        var shouldRetry = true
        // The first matching branch wins, so a RouterError that satisfies several predicates takes
        // the earliest one; a RouterError that matches none falls through to else.
        when (throwable) {
            is CancellationException -> {
                shouldRetry = false // Stop retrying for cancellations
                Log.d(message = "^ SubscribeToSessionUseCase canceled", tag = TAG)
            }

            is RouterError if throwable.isRequestTimeout() -> {
                Log.d(
                    message = "^ SubscribeToSessionUseCase timeout; resubscribing…",
                    tag = TAG
                )
                // Resubscribes at once without delay and also clears the bad-connectivity flag, so
                // a timeout is treated as a normal end rather than a failure.
                resetRetryCount()
            }

            is RouterError if throwable.isFailedHeartbeat() -> {
                // Not bounded by maxRetries: a heartbeat failure always returns true, however high
                // the count gets.
                val retryCount = currentRetryAttempt.incrementAndGet()
                checkThreshold(retryCount)
                Log.d(
                    message = "✖ SubscribeToSession failed heartbeat, resubscribing attempt #$retryCount…",
                    tag = TAG
                )
            }

            is RouterError if throwable.isMaxUsersReached() -> {
                // From here through the unauthenticated branch, each case returns false without
                // touching the count or the flag.
                shouldRetry = false
                Log.d(message = "✖ SubscribeToSession max users reached,can't subscribe", tag = TAG)
            }

            is RouterError if throwable.isSessionLeft() -> {
                shouldRetry = false
                Log.d(message = "✔ SubscribeToSession left session successfully", tag = TAG)
            }

            is RouterError if throwable.isSessionEnded() -> {
                shouldRetry = false
                Log.d(message = "✔ SubscribeToSession ended session successfully", tag = TAG)
            }

            is RouterError if throwable.isRemovedFromSession() -> {
                shouldRetry = false
                Log.d(message = "✔ SubscribeToSession removed from session", tag = TAG)
            }

            is RouterError if throwable.isSubscriptionDisabled() -> {
                shouldRetry = false
                Log.d(message = "✖ SubscribeToSession subscription disabled", tag = TAG)
            }

            is RouterError if throwable.isForbidden() -> {
                shouldRetry = false
                Log.d(
                    message = "✖ SubscribeToSession FORBIDDEN exception: ${throwable.printFullError()}",
                    tag = TAG
                )
            }

            is RouterError if throwable.isExistingSessions() -> {
                shouldRetry = false
                Log.d(
                    message = "✖ SubscribeToSession user has existing sessions with same deviceId",
                    tag = TAG
                )
            }

            is RouterError if throwable.isAlreadyInSession() -> {
                shouldRetry = false
                Log.d(
                    message = "✖ SubscribeToSession user is already in session with different deviceId",
                    tag = TAG
                )
            }

            is RouterError if throwable.isUnauthenticated() -> {
                shouldRetry = false
                Log.d(message = "⟳ SubscribeToSession user is unauthenticated", tag = TAG)
            }

            else -> {
                // Also covers every throwable that is not a RouterError; it may suspend for the
                // configured delay before returning.
                shouldRetry = determineRetryForUnknownException(throwable)
            }
        }

        return shouldRetry
    }

    override val retryCount: Int
        get() = currentRetryAttempt.get()

    /**
     * Clears both pieces of state together so the flag cannot stay true after the count returns to
     * zero.
     */
    override fun resetRetryCount() {
        currentRetryAttempt.set(0)
        _badConnectivityThresholdReached.value = false
    }

    private suspend fun determineRetryForUnknownException(throwable: Throwable): Boolean {
        var shouldRetry = true

        // Unknown error: retry until the configured maximum is reached
        if (currentRetryAttempt.get() < subscriptionRetrySettings.maxRetries) {
            val retryCount = currentRetryAttempt.incrementAndGet()
            checkThreshold(retryCount)
            Log.d(
                message = "✖ SubscribeToSession " +
                    "Unexpected error: ${throwable.cause}, " +
                    "${throwable.message}, " +
                    "Resubscribing attempt #$retryCount…",
                tag = TAG
            )
            shouldRetry = true
            // The delay is fixed rather than grown per attempt, and it runs inside shouldRetry, so
            // the caller stays suspended until it ends.
            delay(subscriptionRetrySettings.delayBetweenRetries) // Wait before retrying
        } else {
            // The count stays at maxRetries, so every later unknown error also returns false until
            // a reset.
            shouldRetry = false
            Log.e(
                message = "✖ SubscribeToSession " +
                    "Unexpected error: ${throwable.cause}, " +
                    "${throwable.message}, " +
                    "Already retried, not resubscribing…",
                throwable = throwable,
                tag = TAG
            )
        }
        return shouldRetry
    }

    /**
     * Takes the post-increment count, so with threshold 2 the flag turns true on the second
     * counted failure; once set, it only clears through resetRetryCount, which a timeout also
     * calls.
     */
    private fun checkThreshold(count: Int) {
        if (count >= subscriptionRetrySettings.badConnectivityThreshold) {
            _badConnectivityThresholdReached.value = true
        }
    }
}
