package com.galrotra.data.offline.offlinecontent

import com.galrotra.data.offline.OfflineMap

/**
 * Every variant carries an OfflineMap; only Managed ties it to a content id and an optional type.
 */
sealed interface OfflineContent {
    val offlineMap: OfflineMap

    /**
     * Offline map that belongs to a content item with an id and an optional type.
     */
    data class Managed(
        val contentId: String,
        val contentType: String?,
        override val offlineMap: OfflineMap,
    ) : OfflineContent

    /**
     * Offline map without an associated content item.
     */
    data class Standalone(
        override val offlineMap: OfflineMap,
    ) : OfflineContent
}
