package com.galrotra.data.offline

import java.util.Locale

/**
 * Value to be used in analytics, to represent the DetailLevel
 */
val OfflineMap.DetailLevel.analyticsValue: String
    get() {
        return name.lowercase(Locale.getDefault())
    }

/**
 * Value to be used in analytics, to represent the [OfflineMap.Download.Type]
 */
val OfflineMap.Download.Type.analyticsValue: String
    get() {
        // Exhaustive when over Type, so a new Type constant fails compilation until it gets an
        // analytics string.
        return when (this) {
            OfflineMap.Download.Type.FULL -> "full map"
            OfflineMap.Download.Type.MANUAL_UPDATE -> "update manual"
            OfflineMap.Download.Type.AUTOMATIC_UPDATE -> "update auto"
        }
    }
