/*
 * Represents a session screen as loading, failed with its exception, or idle with optional
 * metadata.
 */
package com.galrotra.feature.locationsharing

import com.galrotra.locationsharing.api.SessionMetadata

sealed interface SessionUiState {
    data object Loading : SessionUiState
    data class Error(val throwable: Throwable) : SessionUiState
    data class Idle(val metadata: SessionMetadata? = null) : SessionUiState
}
