package com.galrotra.feature.offline.download

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.flow.Flow

/**
 * Observes offline content download failures. This flow only fires once per failure
 * occurrence per uid, i.e. when a content transitions from not-errored to errored within a
 * snapshot.
 */
fun interface ObserveContentDownloadFailuresUseCase {
    /**
     * A uid that keeps failing emits once; after it recovers, its next failure emits again.
     */
    operator fun invoke(): Flow<OfflineContentProgress.Error>
}
