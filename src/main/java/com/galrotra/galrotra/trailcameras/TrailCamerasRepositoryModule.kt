/*
 * A Hilt module, installed in the singleton component, that tells Dagger how to build the trail
 * cameras repository. Dagger supplies the dispatcher marked with the IODispatcher qualifier, the
 * data source, a coroutine scope and the Room database, and this module passes them to the
 * repository.
 */
package com.galrotra.galrotra.trailcameras

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import kotlinx.coroutines.CoroutineDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object TrailCamerasRepositoryModule {
    /**
     * With Singleton scope, Dagger builds the repository once per singleton component and reuses
     * it for every injection.
     */
    @Provides
    @Singleton
    internal fun providesRepository(
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        trailCamerasDataSource: TrailCamerasDataSource,
        scope: CoroutineScope,
        db: TrailCamerasDatabase
    ): TrailCamerasRepository {
        // The arguments are positional, so their order must match the repository constructor.
        return TrailCamerasRepository(ioDispatcher, trailCamerasDataSource, scope, db)
    }
}
