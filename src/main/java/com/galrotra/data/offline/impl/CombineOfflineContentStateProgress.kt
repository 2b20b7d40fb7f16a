/*
 * Builds one progress value from two content states, returning null whenever the second state has
 * no progress.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress

internal object CombineOfflineContentStateProgress {
    suspend operator fun invoke(
        a: OfflineContentState,
        b: OfflineContentState,
    ): OfflineContentProgress? = b.progress?.let {
        // The first figure comes from a (0 if absent), the second figure and the size from b, and
        // b's error wins over a's.
        OfflineContentProgress(
            a.progress ?: 0f,
            it,
            b.downloadedMapSize ?: Bytes.ZERO,
            error = b.error ?: a.error,
        )
    }
}
