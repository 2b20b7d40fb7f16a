/*
 * Holds one snapshot of offline content: progress, an optional error and the downloaded map size,
 * each nullable.
 */
package com.galrotra.data.offline.impl

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress

internal data class OfflineContentState(
    val progress: Float?,
    val error: OfflineContentProgress.Error?,
    val downloadedMapSize: Bytes?,
)
