/*
 * Provides the UserTraitGroupAccessRepository as a GetUserTraitsRepository over the given data
 * source. Each call creates a new instance with its own separate cache.
 */
package com.galrotra.usertraits.impl.di

import com.galrotra.usertraits.api.remote.UserTraitServiceDataSource
import com.galrotra.usertraits.api.useCase.UserTraitGroupAccessRepository
import com.galrotra.usertraits.impl.useCase.GetUserTraitsRepository

object UserTraitsUseCaseModule {
    fun provideUserTraitsUseCase(
        dataSource: UserTraitServiceDataSource
    ): UserTraitGroupAccessRepository = GetUserTraitsRepository(dataSource)
}
