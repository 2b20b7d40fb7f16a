/*
 * Builds tag strings that mark WorkManager jobs by map or user.
 */
package com.galrotra.data.offline.impl.workers

import java.util.UUID

internal fun offlineMapTag(offlineMapId: UUID) = "OfflineMap:$offlineMapId"

internal fun userTag(userId: String) = "User:$userId"
