/*
 * Exposes the user id from identity state, null when identity is null.
 */
package com.galrotra.galrotra.ski.ui.zone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun SkiTourZoneOverviewViewModel.userIdFlow(): Flow<String?> =
    identityState.map { it?.userId }
