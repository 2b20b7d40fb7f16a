package com.galrotra.galrotra.layers.layercontainer

import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.layercontainer.usecase.ObserveSlopeAngleLegendVisibleUseCase
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.LmsClient
import javax.inject.Singleton
import kotlinx.coroutines.flow.map

/**
 * The map's layer legend (field-injected into MainActivity); legend from the layer management
 * service, or from the slope angle layer of the layer sheets (RichContentRepository's map layers).
 */
@Module
@InstallIn(SingletonComponent::class)
object LayerContainerModule {
    @Provides
    @Singleton
    fun provideLayerContainer(lmsClient: LmsClient, richContentRepository: RichContentRepository): LayerContainer =
        LayerContainer(
            ObserveSlopeAngleLegendVisibleUseCase(lmsClient),
            richContentRepository.mapLayersState.map { it[VariantConfigContract.LayerType.SLOPE_ANGLE.name] == true },
        )
}
