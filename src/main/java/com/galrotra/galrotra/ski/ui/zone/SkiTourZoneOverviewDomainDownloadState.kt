/*
 * Computes the domain's offline download state from the current progress and cached size, or null
 * when progress states are not to be emitted.
 */
package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.common.result.ONXResult
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.feature.offline.download.OfflineContentDownloadState
import com.galrotra.galrotra.ski.ui.zone.util.computeDownloadState

/**
 * computeDownloadState runs even when the flag is false, and takeIf then discards its result.
 */
private fun domainDownloadState(
    currentProgress: OfflineContentProgress?,
    cachedSize: ONXResult<Bytes>?,
    shouldEmitProgressStates: Boolean,
): OfflineContentDownloadState? = computeDownloadState(currentProgress, cachedSize)
    .takeIf { shouldEmitProgressStates }
