package com.galrotra.galrotra.layers.layercontainer

import com.galrotra.galrotra.layers.layercontainer.usecase.ObserveSlopeAngleLegendVisibleUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.LmsClient
import javax.inject.Singleton

/** The map's layer legend (field-injected into MainActivity); legend from the layer management service. */
@Module
@InstallIn(SingletonComponent::class)
object LayerContainerModule {
    @Provides
    @Singleton
    fun provideLayerContainer(lmsClient: LmsClient): LayerContainer =
        LayerContainer(ObserveSlopeAngleLegendVisibleUseCase(lmsClient))
}
