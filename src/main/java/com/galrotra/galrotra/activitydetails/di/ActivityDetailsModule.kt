/*
 * Binds the route detail and ski tour repository interfaces to their implementations as
 * singletons, so every injection point shares one instance of each. Both implementations receive
 * the same supergraph client, connectivity utilities and the dispatcher marked with the
 * DefaultDispatcher qualifier.
 */
package com.galrotra.galrotra.activitydetails.di

import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepositoryImpl
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.data.repo.SkiTourRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Singleton

/** The hike, bike and ski route content of the supergraph that the route screens and the multi-feature list read. */
@Module
@InstallIn(SingletonComponent::class)
object ActivityDetailsModule {
    /**
     * Scoped to the singleton component, so the implementation is built on first request and that
     * instance is reused afterwards.
     */
    @Provides
    @Singleton
    fun provideActivityDetailsRepository(
        supergraphClient: SupergraphClient,
        connectivityUtils: ConnectivityUtils,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): ActivityDetailsRepository = ActivityDetailsRepositoryImpl(supergraphClient, connectivityUtils, defaultDispatcher)

    /**
     * Built the same way as the route details repository and from the same three dependencies, but
     * it is a separate singleton.
     */
    @Provides
    @Singleton
    fun provideSkiTourRepository(
        supergraphClient: SupergraphClient,
        connectivityUtils: ConnectivityUtils,
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    ): SkiTourRepository = SkiTourRepositoryImpl(supergraphClient, connectivityUtils, defaultDispatcher)
}
