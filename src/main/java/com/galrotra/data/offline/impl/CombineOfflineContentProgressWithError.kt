/*
 * Merges an optional progress value with an optional separate error, keeping the progress's own
 * error when it already has one.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress

internal object CombineOfflineContentProgressWithError {
    suspend operator fun invoke(
        a: OfflineContentProgress?,
        b: OfflineContentProgress.Error?,
    ): OfflineContentProgress? = a?.copy(error = a.error ?: b) ?: b?.let {
        // With no progress but an error, a zeroed progress carries that error; if both inputs are
        // null the result is null.
        OfflineContentProgress(
            0f,
            0f,
            Bytes.ZERO,
            error = b,
        )
    }
}
