/*
 * Registers with Hilt's application-wide singleton component the binding that turns a request for
 * UCCLiveEventsRepository into a UCCLiveEventsRepositoryImpl, built from the app coroutine scope
 * and the subscription data source.
 */
package com.galrotra.hunt.uccliveevents.di

import com.galrotra.hunt.uccliveevents.data.UCCLiveEventsSubscriptionDataSource
import com.galrotra.hunt.uccliveevents.data.repository.UCCLiveEventsRepositoryImpl
import com.galrotra.hunt.uccliveevents.domain.repository.UCCLiveEventsRepository
import com.galrotra.usercreatedcontentevents.UserCreatedContentEventManagerConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object UCCLiveEventsModule {
    // Only the first option is set; the remaining ones keep their defaults.
    fun provideUccManagerConfig() = UserCreatedContentEventManagerConfig(true)

    @Provides
    @Singleton
    fun provideUccLiveEventsRepository(
        appCoroutineScope: CoroutineScope,
        subscriptionDataSource: UCCLiveEventsSubscriptionDataSource,
    ): UCCLiveEventsRepository =
        UCCLiveEventsRepositoryImpl(
            appCoroutineScope = appCoroutineScope,
            liveEventsSubscription = subscriptionDataSource,
        )
}
