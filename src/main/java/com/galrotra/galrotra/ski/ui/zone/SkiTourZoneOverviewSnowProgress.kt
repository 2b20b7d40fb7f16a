/*
 * Follows the current user's snow zone download progress and restarts it whenever the user id
 * changes, dropping the old user's stream.
 */
package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.core.log.Log
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
private fun SkiTourZoneOverviewViewModel.snowDownloadFlow(): Flow<OfflineContentProgress?> =
    userIdFlow().flatMapLatest { userId ->
        if (!userId.isNullOrBlank()) {
            snowRepository.observeSnowZoneDownloadProgressFlow(zoneKgId, userId)
        } else {
            // A null or blank user id counts as unauthenticated, so it is logged as an error
            // instead of being queried.
            Log.e(unauthenticatedMessage, unauthenticatedException)
            // This emits one null and completes, so downstream sees no progress until a non-blank
            // user id arrives.
            flowOf(null)
        }
    }
