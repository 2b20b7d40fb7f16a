/*
 * Hilt binding that gives every ConnectivityRepository injection the singleton
 * DefaultConnectivityRepository.
 */
package com.galrotra.common.connectivity

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ConnectivityRepositoryModule {
    @Binds
    abstract fun bindConnectivityRepository(impl: DefaultConnectivityRepository): ConnectivityRepository
}
