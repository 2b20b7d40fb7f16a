/*
 * Hilt provides the trail camera database and the trail camera photos repository once for the
 * whole application component. The repository's HTTP client, data source and coroutine scope are
 * injected by Hilt from the same graph.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The trail camera store and the photos repository that TrailCamerasRepositoryModule's repository and the screens take. */
@Module
@InstallIn(SingletonComponent::class)
object TrailCamerasDataModule {
    /**
     * This is built on the application context rather than an activity's, so the single instance
     * never holds onto a screen.
     */
    @Provides
    @Singleton
    fun provideTrailCamerasDatabase(@ApplicationContext context: Context): TrailCamerasDatabase = TrailCamerasDatabase(context)

    @Provides
    @Singleton
    fun provideTrailCameraPhotosRepository(
        okHttpClient: OkHttpClient,
        trailCamerasDataSource: TrailCamerasDataSource,
        scope: CoroutineScope,
        @ApplicationContext context: Context,
    ): TrailCameraPhotosRepository = TrailCameraPhotosRepository(okHttpClient, trailCamerasDataSource, scope, context)
}
