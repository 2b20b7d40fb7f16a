/*
 * Hilt module in the singleton component that wires the location sharing feature. It provides a
 * GraphQL-backed repository with its subscription and request retry policies and an offline data
 * source, a GPS location manager built on the application context, and a last-seen formatter fed
 * with localized strings. The repository and both retry policies are marked @Singleton and are
 * created once per application; every other binding is rebuilt for each injection. Dagger resolves
 * each provider's parameters from the graph, so the repository receives the retry policies and
 * offline data source provided in this same module.
 */
package com.galrotra.locationsharing

import android.content.Context
import android.content.SharedPreferences
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.location.OnXLocationManager
import com.galrotra.location.di.OnxGpsLocationManagerFactory
import com.galrotra.locationsharing.api.LastSeenFormatter
import com.galrotra.locationsharing.api.LastSeenStrings
import com.galrotra.locationsharing.api.LocationSharingApiGraphQL
import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.api.LocationSharingRepositoryGraphQL
import com.galrotra.locationsharing.api.R
import com.galrotra.locationsharing.api.policy.GraphQLRetrySettings
import com.galrotra.locationsharing.api.policy.SubscriptionRetrySettings
import com.galrotra.locationsharing.impl.db.LocationSharingSessionDao
import com.galrotra.locationsharing.impl.repository.LocationSharingOfflineDataSource
import com.galrotra.locationsharing.impl.repository.LocationSharingOfflineDataSourceImpl
import com.galrotra.locationsharing.impl.retrypolicy.graphql.LocationSharingGraphQLRetryPolicy
import com.galrotra.locationsharing.impl.retrypolicy.graphql.LocationSharingGraphQLRetryPolicyImpl
import com.galrotra.locationsharing.impl.retrypolicy.subscription.LocationSharingSubscriptionRetryPolicy
import com.galrotra.locationsharing.impl.retrypolicy.subscription.LocationSharingSubscriptionRetryPolicyImpl
import com.galrotra.core.coroutines.DefaultDispatcher
import com.galrotra.core.coroutines.IODispatcher
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
class LocationSharingModule {

    /**
     * Shared preferences arrive as a dagger Lazy, so they are not obtained until the repository
     * first calls get(). The default dispatcher is passed in the parameter named applicationScope.
     */
    @Provides
    @Singleton
    internal fun provideLocationSharingRepository(
        locationSharingApiGraphQL: LocationSharingApiGraphQL,
        locationSharingSubscriptionRetryPolicy: LocationSharingSubscriptionRetryPolicy,
        locationSharingGraphQLRetryPolicy: LocationSharingGraphQLRetryPolicy,
        offlineDataSource: LocationSharingOfflineDataSource,
        sharedPreferences: Lazy<SharedPreferences>,
        connectivityUtils: ConnectivityUtils,
        @DefaultDispatcher dispatcher: CoroutineDispatcher,
    ): LocationSharingRepository = LocationSharingRepositoryGraphQL(
        locationSharingApiGraphQL = locationSharingApiGraphQL,
        locationSharingSubscriptionRetryPolicy = locationSharingSubscriptionRetryPolicy,
        locationSharingGraphQLRetryPolicy = locationSharingGraphQLRetryPolicy,
        locationSharingOfflineDataSource = offlineDataSource,
        prefsProvider = sharedPreferences,
        connectivityUtils = connectivityUtils,
        applicationScope = dispatcher,
    )

    /**
     * Unscoped: each injection asks the factory for a new manager built on the application context
     * rather than an Activity context.
     */
    @Provides
    fun provideONXLocationManager(
        @ApplicationContext appContext: Context,
        locationManagerFactory: OnxGpsLocationManagerFactory,
    ): OnXLocationManager = locationManagerFactory.create(appContext)

    /**
     * Unscoped. The DAO stays a Lazy, so it is not created until the data source first calls
     * get(), and database work is given the IO dispatcher.
     */
    @Provides
    fun provideLocationSharingOfflineDataSource(
        sessionDao: Lazy<LocationSharingSessionDao>,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): LocationSharingOfflineDataSource {
        return LocationSharingOfflineDataSourceImpl(
            sessionDao,
            ioDispatcher
        )
    }

    /**
     * Each string is read from resources once, when the formatter is built, so an instance keeps
     * the locale's text of that moment. The two patterns are fixed rather than localized: "MMMM d"
     * gives the full month name and day number, and "h:mm a" gives a 12-hour time with an AM/PM
     * marker.
     */
    @Provides
    fun provideLastSeenFormatter(
        @ApplicationContext context: Context
    ): LastSeenFormatter = LastSeenFormatter(
        strings = LastSeenStrings(
            now = context.getString(R.string.location_sharing_now),
            lastSeen = context.getString(R.string.location_sharing_last_seen),
            hour = context.getString(R.string.location_sharing_last_seen_hour),
            minute = context.getString(R.string.location_sharing_last_seen_minute),
            minutes = context.getString(R.string.location_sharing_last_seen_minutes),
            hours = context.getString(R.string.location_sharing_last_seen_hours),
            ago = context.getString(R.string.location_sharing_ago),
            at = context.getString(R.string.location_sharing_at),
            absolutePostfixFormat = "MMMM d",
            absolutePrefixFormat = "h:mm a"
        )
    )

    /**
     * Singleton, so every injection site shares one subscription retry policy configured from the
     * injected SubscriptionRetrySettings.
     */
    @Provides
    @Singleton
    internal fun provideLocationSharingSessionRetryPolicy(
        subscriptionRetrySettings: SubscriptionRetrySettings,
    ): LocationSharingSubscriptionRetryPolicy =
        LocationSharingSubscriptionRetryPolicyImpl(subscriptionRetrySettings)

    /**
     * Singleton, so one GraphQL request retry policy built from GraphQLRetrySettings is shared,
     * including by the repository provided above.
     */
    @Provides
    @Singleton
    internal fun provideLocationSharingRequestRetryPolicy(
        graphQLRetrySettings: GraphQLRetrySettings,
    ): LocationSharingGraphQLRetryPolicy =
        LocationSharingGraphQLRetryPolicyImpl(graphQLRetrySettings)
}
