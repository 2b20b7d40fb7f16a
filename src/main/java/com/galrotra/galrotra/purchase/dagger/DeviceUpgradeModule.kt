/*
 * Tells Hilt, in the application-wide component, how to build a DeviceUpgradeRepository from the
 * application context and the Room device upgrade DAO.
 */
package com.galrotra.galrotra.purchase.dagger

import android.content.Context
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom
import com.galrotra.galrotra.purchase.data.repository.DeviceUpgradeRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DeviceUpgradeModule {

    /**
     * With no scope annotation, each injection gets a new repository built from the same
     * dependencies.
     */
    @Provides
    fun provideDeviceUpgradeRepository(@ApplicationContext context: Context, deviceUpgradeDaoRoom: DeviceUpgradeDaoRoom): DeviceUpgradeRepository {
        return DeviceUpgradeRepository(context, deviceUpgradeDaoRoom)
    }
}
