/*
 * Maps offline download errors to a small set of failure reasons, each carrying the string that is
 * reported.
 */
package com.galrotra.backcountry.analytics.property.offline

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress

/**
 * The when has no else branch, so a new Error subtype fails to compile until it is mapped here.
 */
fun OfflineContentProgress.Error.toOfflineFailureReason(): OfflineDownloadFailureReason = when (this) {
    is OfflineContentProgress.Error.Connection -> OfflineDownloadFailureReason.CONNECTION
    // NoGeometry has no reason of its own and falls under OTHER.
    OfflineContentProgress.Error.NoGeometry -> OfflineDownloadFailureReason.OTHER
    OfflineContentProgress.Error.InsufficientStorage -> OfflineDownloadFailureReason.STORAGE_EXCEEDED
    is OfflineContentProgress.Error.Unexpected -> OfflineDownloadFailureReason.TILESTORE_FAILURE
}

/**
 * Why an offline download failed; value is the reported string.
 */
enum class OfflineDownloadFailureReason(val value: String) {
    CONNECTION("connection"),
    STORAGE_EXCEEDED("storage exceeded"),
    TILESTORE_FAILURE("tilestore failure"),
    OTHER("other"),
}
