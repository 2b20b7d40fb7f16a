/*
 * Tells Hilt, in the singleton component, to create a ProductFilterRepository around the Room user
 * filter DAO.
 */
package com.galrotra.galrotra.purchase.dagger

import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom
import com.galrotra.galrotra.purchase.data.repository.ProductFilterRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ProductFilterModule {

    /**
     * This method is unscoped, so each request for the repository constructs a fresh instance
     * around the injected DAO.
     */
    @Provides
    fun provideProductFilterRepository(userFilterDao: UserFilterDaoRoom): ProductFilterRepository {
        return ProductFilterRepository(userFilterDao)
    }
}
