/*
 * Tells whether the download limit is hit, and a null maxDownloads is never reached.
 */
package com.galrotra.galrotra.offline

import com.galrotra.data.offline.OfflineMap

fun isDownloadLimitReached(maxDownloads: Int?, offlineMaps: List<OfflineMap>): Boolean {
    return if (maxDownloads == null) false
    else {
        // Only flagged maps count, and equality counts as reached: a limit of 3 with 3 counted
        // maps gives true.
        offlineMaps.count { it.download.countsTowardsLimit } >= maxDownloads
    }
}
