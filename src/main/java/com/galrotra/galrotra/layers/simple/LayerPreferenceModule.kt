/*
 * Hilt bindings for layer preferences. One repository instance is shared in the singleton
 * component. The update use case has no scope, so each injection builds a new one around that
 * shared repository.
 */
package com.galrotra.galrotra.layers.simple

import android.app.Application
import com.galrotra.galrotra.account.ViewerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LayerPreferenceModule {
    @Provides
    @Singleton
    fun provideLayerPreferenceRepository(application: Application, viewerRepository: ViewerRepository): LayerPreferenceRepository =
        LayerPreferenceRepositoryImpl(application, viewerRepository)

    @Provides
    fun provideUpdateLayerPreferenceUseCase(repository: LayerPreferenceRepository): UpdateLayerPreferenceUseCase =
        UpdateLayerPreferenceUseCaseImpl(repository)
}
