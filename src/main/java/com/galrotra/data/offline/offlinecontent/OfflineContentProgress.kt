package com.galrotra.data.offline.offlinecontent

import com.galrotra.core.measurement.bytes.Bytes

data class OfflineContentProgress(
    /** Progress of saved query downloads, ranging from 0.0 to 1.0 */
    val savedQueryProgress: Float,
    /** Progress of offline map download, ranging from 0.0 to 1.0 */
    val offlineMapProgress: Float,
    val downloadedMapSize: Bytes,
    val contentWeight: Float = 0.1f, // Default weight for content download progress
    val error: Error? = null,
) {
    /**
     * Weighted blend clamped to 0..1: with weight 0.1, queries at 1.0 and map at 0.5 give 0.1 +
     * 0.45 = 0.55.
     */
    val progress: Float
        get() = (savedQueryProgress * contentWeight + offlineMapProgress * (1 - contentWeight))
            .coerceIn(0f, 1f)

    sealed interface Error {
        data object NoGeometry : Error
        data object InsufficientStorage : Error
        data class Connection(val cause: Throwable) : Error
        data class Unexpected(val cause: Throwable) : Error
    }
}
