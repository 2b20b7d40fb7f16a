package com.galrotra.data.offline.impl.notifications

import java.util.concurrent.atomic.AtomicInteger

/**
 * Utility object for generating IDs for notifications.
 */
internal object NotificationID {

    private val nextProgressIdOffset = AtomicInteger(0)

    // Progress notification IDs cycle through 999999 values starting at 1000003.
    fun forProgressNotification(): Int {
        // Offsets 0 to 998 998 give IDs 1000003 to 1999001, which stays above result ID 1000000.
        val offset = nextProgressIdOffset.getAndIncrement() % 999999
        return offset + 1000003
    }
}
