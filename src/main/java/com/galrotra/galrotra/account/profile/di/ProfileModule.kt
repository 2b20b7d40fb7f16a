/*
 * Provides one StateRepository and one ProfileRepository for the app's lifetime, both running on
 * the injected CoroutineScope. The profile repository is built on top of the state repository.
 */
package com.galrotra.galrotra.account.profile.di

import android.content.Context
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The account's states and the profile: one of each for the app's lifetime, on the application scope. */
@Module
@InstallIn(SingletonComponent::class)
object ProfileModule {
    /**
     * Because this is a singleton, the instance passed to ProfileRepository below is the same one
     * every other injection point receives.
     */
    @Provides
    @Singleton
    fun provideStateRepository(
        xgpsV2: XgpsAPIV2,
        scope: CoroutineScope,
        preferencesDatasource: PreferencesDatasource,
    ): StateRepository = StateRepository(xgpsV2, scope, preferencesDatasource)

    /**
     * The same injected scope is passed twice, as the third argument and again as the last. The
     * application context keeps this singleton free of any Activity, and the remaining arguments
     * follow the constructor's order by position.
     */
    @Provides
    @Singleton
    fun provideProfileRepository(
        @ApplicationContext context: Context,
        xgpsAPIV2: XgpsAPIV2,
        scope: CoroutineScope,
        connectivityRepository: ConnectivityRepository,
        richContentRepository: RichContentRepository,
        send: SendAnalyticsEventUseCase,
        stateRepository: StateRepository,
        connectivityUtils: ConnectivityUtils,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): ProfileRepository = ProfileRepository(
        context, xgpsAPIV2, scope, connectivityRepository, richContentRepository, send, stateRepository,
        connectivityUtils, ioDispatcher, scope,
    )
}
