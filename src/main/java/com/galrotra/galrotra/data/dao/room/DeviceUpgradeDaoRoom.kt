/*
 * Declares data access for per-user device-upgrade records: a Flow read, insert, field update,
 * launch-count increment and clear. The upsert is built on top of these. It reads the current
 * record once, then either updates that record's fields in place or inserts the whole entity.
 */
package com.galrotra.galrotra.data.dao.room

import com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import java.util.Date

interface DeviceUpgradeDaoRoom {

    fun getDeviceUpgradeDetails(userUUID: String): Flow<DeviceUpgradeEntity>

    suspend fun insertDeviceUpgradeDetails(deviceUpgradeEntity: DeviceUpgradeEntity)

    fun updateDeviceUpgradeDetails(
        userUUID: String,
        upgrade: String?,
        reason: String?,
        cutoffDate: Date?,
        maxLaunches: Int?
    ): Int

    fun incrementLaunchCount(userUUID: String): Int

    suspend fun clearDeviceUpgradeDetails(userUUID: String)

    suspend fun upsertDeviceUpgradeDetails(entity: DeviceUpgradeEntity) {
        // firstOrNull takes only the first emission, so this read finishes instead of collecting
        // the Flow forever; an empty Flow yields null and leads to the insert.
        val existingDetails = getDeviceUpgradeDetails(entity.userUUID).firstOrNull()
        if (existingDetails != null) {
            updateDeviceUpgradeDetails(
                entity.userUUID,
                entity.upgrade,
                entity.reason,
                entity.lastUseDate,
                entity.maxLaunches
            )
        } else {
            insertDeviceUpgradeDetails(entity)
        }
    }
}
