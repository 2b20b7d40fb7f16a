package com.galrotra.galrotra.trailcameras

import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

object TrailCamerasRepositoryModule {
    /**
     * Internal, so only this module can call it. Every call builds a separate repository over the
     * given database and scope.
     */
    internal fun providesRepository(
        ioDispatcher: CoroutineDispatcher,
        trailCamerasDataSource: TrailCamerasDataSource,
        scope: CoroutineScope,
        db: TrailCamerasDatabase
    ): TrailCamerasRepository {
        return TrailCamerasRepository(ioDispatcher, trailCamerasDataSource, scope, db)
    }
}
