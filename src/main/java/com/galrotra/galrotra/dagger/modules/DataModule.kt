/*
 * Creates the app's Room database once and exposes two of its DAOs as singletons taken from that
 * same instance.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context

import androidx.room.Room

import com.galrotra.galrotra.data.RoomMainDatabase
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom
import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule {
    companion object {
        /**
         * The name string is the database file name on disk, so changing it opens a new, empty
         * database. No migrations are added to the builder, and build() does not open the file
         * until first use.
         */
        @Provides
        @Singleton
        fun provideRoomMainDatabase(
            @ApplicationContext appContext: Context,
        ): RoomMainDatabase = Room.databaseBuilder(
            appContext,
            RoomMainDatabase::class.java,
            "RoomMainDatabase",
        ).build()

        @Provides
        @Singleton
        fun provideUserFilterDao(
            database: RoomMainDatabase,
        ): UserFilterDaoRoom = database.userFilterDao()

        @Provides
        @Singleton
        fun provideDeviceUpgradeDao(
            database: RoomMainDatabase,
        ): DeviceUpgradeDaoRoom = database.deviceUpgradeDao()
    }

}
