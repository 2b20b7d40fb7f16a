package com.galrotra.core.supergraph.utils

import com.galrotra.core.supergraph.exception.RetryableException

/**
 * Determines whether this throwable should be considered retryable.
 *
 * Only a [RetryableException] can be retryable, as reported by its own
 * [RetryableException.isRetryable]; every other throwable is not retryable.
 *
 * @return `true` if the failure is likely transient and the operation should be retried.
 */
fun Throwable.isRetryable(): Boolean = when (this) {
    is RetryableException -> this.isRetryable
    else -> false
}
