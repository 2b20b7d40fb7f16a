package com.galrotra.galrotra.data.tables.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galrotra.galrotra.retrofit.response.UpgradeResponse
import java.util.Date

/**
 * The last upgrade directive the server gave this user ([upgrade] holds the UpgradeType's name),
 * with the app launches counted since it changed.
 */
@Entity(tableName = "DeviceUpgrade")
data class DeviceUpgradeEntity(
    @PrimaryKey @ColumnInfo(name = "user_uuid") val userUUID: String,
    @ColumnInfo(name = "upgrade") val upgrade: String?,
    @ColumnInfo(name = "reason") val reason: String?,
    @ColumnInfo(name = "last_use_date") val lastUseDate: Date?,
    @ColumnInfo(name = "max_launches") val maxLaunches: Int?,
    @ColumnInfo(name = "launch_count") val launchCount: Int,
)

/** The stored directive in the server's form, with the launches counted so far. */
fun DeviceUpgradeEntity.toUpgradeResponse(): UpgradeResponse = UpgradeResponse().also {
    it.upgrade = UpgradeResponse.upgradeTypeFromString(upgrade)
    it.reason = reason
    it.maxLaunches = maxLaunches
    it.launchCount = launchCount
    it.lastUseDate = lastUseDate
}
