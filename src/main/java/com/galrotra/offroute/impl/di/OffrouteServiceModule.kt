/*
 * Builds the app-wide OffrouteService for Hilt: a DefaultOffrouteService on the Default dispatcher
 * that snaps routes through a routing engine built on the device and reaches the backend through a
 * remote data source. That data source uses the injected OkHttpClient and the v1 routes URL.
 * ConnectivityUtils is passed to the service unchanged.
 */
package com.galrotra.offroute.impl.di

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.offroute.OffrouteService
import com.galrotra.offroute.impl.DefaultOffrouteService
import com.galrotra.offroute.impl.domain.usecase.SnapRouteWithEngineUseCase
import com.galrotra.offroute.impl.network.datasource.OffrouteRemoteDataSourceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import mobile.TileProvider
import okhttp3.OkHttpClient

/**
 * The offroute service (backend first, then the on-device engine) for the navigation session,
 * built from [OffrouteImplModule]'s pieces.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object OffrouteServiceModule {
    @Provides
    @Singleton
    fun provideOffrouteService(client: OkHttpClient, connectivityUtils: ConnectivityUtils): OffrouteService {
        // The engine is built only when the use case's provider lambda first asks for it, not when
        // the service is created, and is then reused. Its TileProvider is an anonymous object that
        // overrides no members.
        val engine by lazy { OffrouteImplModule.providesRoutingEngine(object : TileProvider {}) }
        return DefaultOffrouteService(
            Dispatchers.Default,
            SnapRouteWithEngineUseCase(Dispatchers.Default) { engine },
            connectivityUtils,
            OffrouteRemoteDataSourceImpl(
                OffrouteImplModule.providesRoutesAPI(client, OffrouteImplModule.providesRoutesApiUrlV1())
            ),
        )
    }
}
