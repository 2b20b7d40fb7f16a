/*
 * Alert state wrapping a nullable progress error, so it can hold no error.
 */
package com.galrotra.feature.offline.download.ui

import com.galrotra.data.offline.offlinecontent.OfflineContentProgress

internal data class OfflineContentDownloadAlertState(
    val error: OfflineContentProgress.Error?
)
