package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlin.jvm.internal.Ref

/**
 * Combines the saved query state with the offline map download progress into an [OfflineContentProgress].
 * A queued error takes precedence over the error of the state.
 */
internal class DownloadContentCombiner(
    private val queueError: Ref.ObjectRef<OfflineContentProgress.Error.Unexpected?>,
) {
    /**
     * A missing state progress counts as 0. The ref is read on every combination, so an error set
     * after construction is still picked up.
     */
    suspend operator fun invoke(state: OfflineContentState, pair: Pair<Float, Bytes>) = OfflineContentProgress(
        state.progress ?: 0f,
        pair.first,
        pair.second,
        error = queueError.element ?: state.error,
    )
}
