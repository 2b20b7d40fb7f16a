/*
 * Supplies the singleton component with a PreferencesRepository and with the PostLogoutUseCase
 * that sign-out runs. The use case is wired from the account, layer, basemap, imagery, profile,
 * land-area, trail-camera, layer-service, content and fish dependencies. Neither provider has a
 * scope annotation, so Dagger calls it again for each injection and every consumer gets its own
 * instance.
 */
package com.galrotra.galrotra.account.di

import android.content.Context
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.fish.domain.ClearFishDataOnLogout
import com.galrotra.galrotra.account.createaccount.AccountRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.usecases.PostLogoutUseCase
import com.galrotra.galrotra.basemaps.imagery.RecentImageryRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.usercreatedcontent.domain.repository.ContentItemRepository
import galrotra.layermanagementservice.api.LmsClient
import com.galrotra.galrotra.settings.PreferencesRepository
import com.galrotra.galrotra.settings.PreferencesRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** What signing out needs: the stored preferences and the rest of the user's data it clears. */
@Module
@InstallIn(SingletonComponent::class)
object AccountModule {
    /**
     * Binds the interface to PreferencesRepositoryImpl, built on the application context so it
     * holds no Activity, and on the IO dispatcher for its work.
     */
    @Provides
    fun providePreferencesRepository(
        @ApplicationContext context: Context,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): PreferencesRepository = PreferencesRepositoryImpl(context, ioDispatcher)

    /**
     * Arguments are passed to the constructor by position, in its declared order. A new dependency
     * needs both a parameter here and an argument in the matching position, and the compiler
     * catches a misplaced argument only when the swapped types differ.
     */
    @Provides
    fun providePostLogoutUseCase(
        accountRepository: AccountRepository,
        myLayerPairRepository: MyLayerPairRepository,
        preferencesRepository: PreferencesRepository,
        basemapRepository: BasemapRepository,
        recentImageryRepository: RecentImageryRepository,
        profileRepository: ProfileRepository,
        landAreasRepository: LandAreasRepository,
        send: SendAnalyticsEventUseCase,
        trailCamerasRepository: TrailCamerasRepository,
        lmsClient: LmsClient,
        contentItemRepository: ContentItemRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        isLandAreasPhase1And2EnabledUseCase: IsLandAreasPhase1And2EnabledUseCase,
        clearFishDataOnLogout: ClearFishDataOnLogout,
    ): PostLogoutUseCase = PostLogoutUseCase(
        accountRepository, myLayerPairRepository, preferencesRepository, basemapRepository, recentImageryRepository,
        profileRepository, landAreasRepository, send, trailCamerasRepository, lmsClient, contentItemRepository,
        ioDispatcher, isLandAreasPhase1And2EnabledUseCase, clearFishDataOnLogout,
    )
}
