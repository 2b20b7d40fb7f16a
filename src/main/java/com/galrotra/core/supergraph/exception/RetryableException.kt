package com.galrotra.core.supergraph.exception

/**
 * Marker interface for exceptions that might succeed on retry.
 */
interface RetryableException {
    /**
     * Decided per instance; Throwable.isRetryable returns this value for implementers and false
     * for everything else.
     */
    val isRetryable: Boolean
}
