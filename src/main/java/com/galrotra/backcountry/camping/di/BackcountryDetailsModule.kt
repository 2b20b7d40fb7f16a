/*
 * Binds the repositories that load a place's details (campgrounds, campsites, peaks, waterfalls
 * and trailheads). Each repository is built from the shared supergraph client and the dispatcher
 * qualified as @DefaultDispatcher. These providers have no scope, so Hilt builds a new repository
 * each time one is injected.
 */
package com.galrotra.backcountry.camping.di

import com.galrotra.backcountry.camping.data.CampgroundRepository
import com.galrotra.backcountry.camping.data.CampgroundRepositoryImpl
import com.galrotra.backcountry.camping.data.CampsiteRepository
import com.galrotra.backcountry.camping.data.CampsiteRepositoryImpl
import com.galrotra.backcountry.peak.data.PeakRepository
import com.galrotra.backcountry.peak.data.PeakRepositoryImpl
import com.galrotra.backcountry.trailhead.data.TrailheadRepository
import com.galrotra.backcountry.trailhead.data.TrailheadRepositoryImpl
import com.galrotra.backcountry.waterfall.data.WaterfallRepository
import com.galrotra.backcountry.waterfall.data.WaterfallRepositoryImpl
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The query card's place details (campgrounds, campsites, peaks, waterfalls, trailheads) from the supergraph. */
@Module
@InstallIn(SingletonComponent::class)
object BackcountryDetailsModule {
    /**
     * Unscoped: any state a repository holds is not shared between the classes it is injected
     * into.
     */
    @Provides
    fun provideCampgroundRepository(client: SupergraphClient, @DefaultDispatcher dispatcher: CoroutineDispatcher): CampgroundRepository =
        CampgroundRepositoryImpl(client, dispatcher)

    @Provides
    fun provideCampsiteRepository(client: SupergraphClient, @DefaultDispatcher dispatcher: CoroutineDispatcher): CampsiteRepository =
        CampsiteRepositoryImpl(client, dispatcher)

    @Provides
    fun providePeakRepository(client: SupergraphClient, @DefaultDispatcher dispatcher: CoroutineDispatcher): PeakRepository =
        PeakRepositoryImpl(client, dispatcher)

    @Provides
    fun provideWaterfallRepository(client: SupergraphClient, @DefaultDispatcher dispatcher: CoroutineDispatcher): WaterfallRepository =
        WaterfallRepositoryImpl(client, dispatcher)

    /**
     * The trailhead repository is the only one here that also receives ConnectivityUtils. Its
     * constructor takes them in the order client, connectivityUtils, dispatcher.
     */
    @Provides
    fun provideTrailheadRepository(
        client: SupergraphClient, connectivityUtils: ConnectivityUtils, @DefaultDispatcher dispatcher: CoroutineDispatcher,
    ): TrailheadRepository = TrailheadRepositoryImpl(client, connectivityUtils, dispatcher)
}
