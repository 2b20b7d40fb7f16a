/*
 * Hilt bindings in the singleton component that build, from the app's repositories, the navigation
 * request use case, the address lookup it uses, the drop-waypoint use case and the
 * navigate-to-here use case. Only the request use case is scoped, so there is one instance for the
 * whole app. The navigate-to-here use case and every screen that injects the request use case get
 * that same instance. The other providers build a new object for each injection.
 */
package com.galrotra.galrotra.routing.onxnavigation

import android.content.Context
import android.location.Geocoder
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.waypoints.DropWaypointAtCurrentLocationUseCase
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.search.searchby.impl.search.AddressesFromLocationUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The navigation request use case (injected by the markup details) and the address lookup it uses. */
@Module
@InstallIn(SingletonComponent::class)
object RequestNavigationModule {
    /**
     * Unscoped, so each injection gets a new use case around a new platform Geocoder built on the
     * application context. It is handed Dispatchers.IO because Geocoder lookups block the calling
     * thread.
     */
    @Provides
    fun provideAddressesFromLocationUseCase(@ApplicationContext context: Context): AddressesFromLocationUseCase =
        AddressesFromLocationUseCase(Geocoder(context), Dispatchers.IO)

    @Provides
    @Singleton
    fun provideRequestNavigationUseCase(
        navigationRepositoryV2: NavigationRepositoryV2,
        markupRepository: WrapperMarkupRepository,
        scope: CoroutineScope,
        preferencesDatasource: PreferencesDatasource,
        viewerRepository: ViewerRepository,
        @ApplicationContext context: Context,
        addressesFromLocation: AddressesFromLocationUseCase,
        connectivityRepository: ConnectivityRepository,
        splitSDKProvider: SplitSDKProvider,
    ): RequestNavigationUseCase = RequestNavigationUseCase(
        navigationRepositoryV2, markupRepository, scope, preferencesDatasource, viewerRepository, context,
        addressesFromLocation, connectivityRepository, splitSDKProvider,
    )

    /** Saving a waypoint where the user is (the navigation screen's drop waypoint). */
    @Provides
    fun provideDropWaypointAtCurrentLocationUseCase(
        markupRepository: WrapperMarkupRepository,
        mapRepository: MapRepository,
        identityClient: IdentityClient,
        synchronizer: Synchronizer,
        sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    ): DropWaypointAtCurrentLocationUseCase =
        DropWaypointAtCurrentLocationUseCase(markupRepository, mapRepository, identityClient, synchronizer, sendAnalyticsEventUseCase)

    /**
     * Gets the singleton request use case and a new address lookup from the providers above, and
     * is handed Dispatchers.IO as its dispatcher.
     */
    @Provides
    fun provideNavigateToHereUseCase(
        connectivityRepository: ConnectivityRepository,
        requestNavigationUseCase: RequestNavigationUseCase,
        addressesFromLocation: AddressesFromLocationUseCase,
    ): NavigateToHereUseCase = NavigateToHereUseCase(connectivityRepository, requestNavigationUseCase, addressesFromLocation, Dispatchers.IO)
}
