/*
 * Hilt wiring for the land-area data layer, installed in the singleton component. Code that asks
 * for the LandAreasRepository interface receives LandAreasRepositoryImpl, which is @Singleton, so
 * every consumer reads and writes the same in-memory store. The use case for leaving a shared land
 * area is built by hand from that repository and its other collaborators.
 */
package com.galrotra.galrotra.landareas.di

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.domain.useCase.folders.DeleteFolderUseCase
import com.galrotra.galrotra.landareas.data.LandAreasRepositoryImpl
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.usecases.LeaveSharedLandAreaUseCase
import com.galrotra.landareas.data.repository.LandAreasRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
abstract class LandAreasModule {
    @Binds
    abstract fun bindLandAreasRepository(impl: LandAreasRepositoryImpl): LandAreasRepository

    companion object {
        @Provides
        fun provideLeaveSharedLandAreaUseCase(
            landAreasRepository: LandAreasRepository,
            sharingRepository: SharingRepository,
            userRepository: UserRepository,
            deleteFolderUseCase: DeleteFolderUseCase,
            send: SendAnalyticsEventUseCase,
            @IODispatcher ioDispatcher: CoroutineDispatcher,
        ) = LeaveSharedLandAreaUseCase(landAreasRepository, sharingRepository, userRepository, deleteFolderUseCase, send, ioDispatcher)
    }
}
