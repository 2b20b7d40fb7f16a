package com.galrotra.galrotra.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom
import com.galrotra.galrotra.data.dao.room.MigrationTrackerDao
import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom
import com.galrotra.galrotra.data.dao.room.UserSubscriptionDaoRoom
import com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity
import com.galrotra.galrotra.data.tables.room.MigrationTrackerEntity
import com.galrotra.galrotra.data.tables.room.UserFilterEntity
import com.galrotra.galrotra.data.tables.room.UserSubscriptionEntity

/**
 * The app's Room database (file "RoomMainDatabase", see DataModule): the users' plan filters and
 * upgrade directives, the user_subscription table of the subscription sync and the migration_tracker
 * of the tables moved here from DBFlow. Versions 1 to 9 are joined by the RoomMainDatabase_AutoMigration_* steps.
 */
@Database(
    entities = [UserSubscriptionEntity::class, UserFilterEntity::class, DeviceUpgradeEntity::class, MigrationTrackerEntity::class],
    version = 9,
    autoMigrations = [
        AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3), AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5), AutoMigration(from = 5, to = 6), AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8), AutoMigration(from = 8, to = 9),
    ],
)
abstract class RoomMainDatabase : RoomDatabase() {
    abstract fun userFilterDao(): UserFilterDaoRoom

    abstract fun deviceUpgradeDao(): DeviceUpgradeDaoRoom

    abstract fun userSubscriptionDao(): UserSubscriptionDaoRoom

    abstract fun migrationTrackerDao(): MigrationTrackerDao
}
