/*
 * Binds location sharing's pieces into the singleton component: the retry settings for
 * subscriptions and requests, the permission preamble's texts, the manage-access and member-card
 * skins, the GraphQL API over the app's ApolloClient, the platform NotificationManager and the two
 * use cases the foreground service runs. No provider carries a scope annotation, so Dagger calls
 * it again for every injection. Several providers build on other bindings that the graph must
 * hold: the qualified Main and IO dispatchers, the lazy location manager, the repository and the
 * application context.
 */
package com.galrotra.galrotra.locationsharing

import android.app.NotificationManager
import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloNetworkException
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessSkin
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.location.OnXLocationManager
import com.galrotra.locationsharing.api.LocationSharingApiGraphQL
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import com.galrotra.locationsharing.api.LocationSharingApiGraphQLImpl
import com.galrotra.locationsharing.api.policy.GraphQLRetrySettings
import com.galrotra.locationsharing.api.policy.GraphQLRetrySettingsImpl
import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettings
import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettingsImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The app's settings for location sharing: retry policies, the manage-access skin and the supergraph API. */
@Module
@InstallIn(SingletonComponent::class)
object LocationSharingPresentationProvidesModule {

    /** Subscriptions retry unknown failures up to 5 times, 3 s apart; the third counts as bad connectivity. */
    @Provides
    fun provideRetryPolicySettings(): SubscriptionRetrySettings =
        SubscriptionRetrySettingsImpl(maxRetries = 5, delayBetweenRetries = 3_000L, badConnectivityThreshold = 3)

    /** Requests retry network failures 3 times, 1 s then doubling; from the second retry on it counts as bad connectivity. */
    @Provides
    fun provideRequestRetryPolicySettings(): GraphQLRetrySettings = GraphQLRetrySettingsImpl(
        maxRetries = 3,
        delayBetweenRetries = 1_000L,
        factorBetweenRetries = 2.0,
        retryExceptions = listOf(ApolloNetworkException::class.java),
        badConnectivityThreshold = 1,
    )

    /** The location-permission preamble's texts, shown before sharing asks for the permission. */
    @Provides
    fun providesPermissionsPreambleState(): com.galrotra.feature.locationsharing.compose.PermissionsPreambleContent =
        com.galrotra.feature.locationsharing.compose.PermissionsPreambleContent(
            titleRes = com.galrotra.galrotra.R.string.location_sharing_permission_required_title,
            messageRes = com.galrotra.galrotra.R.string.location_sharing_permission_required_message,
            confirmTextRes = com.galrotra.galrotra.R.string.location_sharing_permission_required_positive_button,
            dismissTextRes = com.galrotra.galrotra.R.string.location_sharing_permission_required_negative_button,
        )

    /**
     * Always the Hunt skin, whatever the build's vertical. Only the member card's skin, just
     * below, is chosen per vertical.
     */
    @Provides
    fun provideManageAccessSkin(): LocationSharingManageAccessSkin = LocationSharingManageAccessSkin.Hunt

    /** The member card's colours, the build's vertical's. */
    @Provides
    fun provideProfileCardSkin(): com.galrotra.galrotra.locationsharing.profilecard.ProfileCardSkin =
        com.galrotra.galrotra.utils.handleVerticalSpecificBehavior(
            hunt = { com.galrotra.galrotra.locationsharing.profilecard.ProfileCardSkin.Hunt },
            offroad = { com.galrotra.galrotra.locationsharing.profilecard.ProfileCardSkin.Offroad },
            backcountry = { com.galrotra.galrotra.locationsharing.profilecard.ProfileCardSkin.Backcountry },
            fish = { com.galrotra.galrotra.locationsharing.profilecard.ProfileCardSkin.Fish },
        )

    /**
     * Wraps the injected ApolloClient, and each injection gets a new API object over it.
     */
    @Provides
    fun provideLocationSharingApiGraphQL(apolloClient: ApolloClient): LocationSharingApiGraphQL =
        LocationSharingApiGraphQLImpl(apolloClient)

    /**
     * Looked up by class from the application context, so it is not tied to any activity.
     * LocationSharingNotificationManager uses it to create its channel.
     */
    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(NotificationManager::class.java)

    /** The foreground service's use cases: device fixes at the upload period, and posting each one. */
    @Provides
    internal fun provideLocationUpdatesUseCase(
        locationManager: Lazy<OnXLocationManager>,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): LocationUpdatesUseCase = LocationUpdatesUseCase(locationManager, mainDispatcher, ioDispatcher)

    /**
     * Posting goes through the repository on the IO dispatcher handed in here. The foreground
     * service injects this use case for the fixes it collects.
     */
    @Provides
    fun providePostLocationUpdateUseCase(
        repository: LocationSharingRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): PostLocationUpdateUseCase = PostLocationUpdateUseCase(repository, ioDispatcher)
}
