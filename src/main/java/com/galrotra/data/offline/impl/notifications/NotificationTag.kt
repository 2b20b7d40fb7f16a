package com.galrotra.data.offline.impl.notifications

import java.util.UUID

/**
 * Utility object for generating tags for notifications.
 */
internal object NotificationTag {
    /**
     * For use in download progress notifications and its corresponding result notification.
     */
    fun forOfflineMapDownload(
        offlineMapId: UUID,
        userId: String,
    ): String = "offlineMapDownload-$offlineMapId-$userId"
}
