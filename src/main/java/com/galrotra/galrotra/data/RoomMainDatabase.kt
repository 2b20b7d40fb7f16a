package com.galrotra.galrotra.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom
import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom
import com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity
import com.galrotra.galrotra.data.tables.room.UserFilterEntity

/**
 * The app's Room database (file "RoomMainDatabase", see DataModule): the users' plan filters and
 * upgrade directives, beside the user_subscription table of the subscription sync. Versions 1 to 8
 * are joined by the RoomMainDatabase_AutoMigration_* steps.
 */
@Database(
    entities = [UserFilterEntity::class, DeviceUpgradeEntity::class],
    version = 8,
    autoMigrations = [
        AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3), AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5), AutoMigration(from = 5, to = 6), AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8),
    ],
)
abstract class RoomMainDatabase : RoomDatabase() {
    abstract fun userFilterDao(): UserFilterDaoRoom

    abstract fun deviceUpgradeDao(): DeviceUpgradeDaoRoom
}
