package com.galrotra.core.supergraph.exception

/**
 * Sealed class hierarchy for exceptions thrown during saved query operations.
 */
sealed class SavedQueryException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause), RetryableException {
    /**
     * Every subtype is non-retryable unless it overrides this, including
     * SavedQueryNotFoundException.
     */
    override val isRetryable: Boolean = false

    /**
     * Thrown when a saved query with the specified ID cannot be found.
     */
    data class SavedQueryNotFoundException(val id: String) :
        SavedQueryException("SavedQuery with id '$id' not found")
}
