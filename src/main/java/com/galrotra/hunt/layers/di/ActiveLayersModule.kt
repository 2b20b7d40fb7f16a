/*
 * Hilt bindings in the singleton component for the active-layers feature gate and repository.
 * Neither provider is scoped, so each injection builds a new instance. The repository takes the
 * feature access instance that this module provides.
 */
package com.galrotra.hunt.layers.di

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.hunt.layers.data.ActiveLayersRepository
import com.galrotra.hunt.layers.data.ActiveLayersRepositoryImpl
import com.galrotra.hunt.layers.feature.ActiveLayersFeatureAccess
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import galrotra.layermanagementservice.api.LmsClient
import kotlinx.coroutines.CoroutineDispatcher

/** The hunt map layers sheet's active layers: hiding and restoring them (LmsMapLayersViewModel). */
@Module
@InstallIn(SingletonComponent::class)
object ActiveLayersModule {

    /**
     * Builds the gate from remote feature treatments and local overrides, with IO work on the
     * injected IO dispatcher.
     */
    @Provides
    fun provideActiveLayersFeatureAccess(
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): ActiveLayersFeatureAccess = ActiveLayersFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher)

    /**
     * The repository combines the service client, local preferences, analytics events and the
     * gate; it receives a fresh gate on each injection.
     */
    @Provides
    fun provideActiveLayersRepository(
        lmsClient: LmsClient,
        preferencesDataSource: PreferencesDataSource,
        send: SendAnalyticsEventUseCase,
        activeLayersFeatureAccess: ActiveLayersFeatureAccess,
    ): ActiveLayersRepository = ActiveLayersRepositoryImpl(lmsClient, preferencesDataSource, send, activeLayersFeatureAccess)
}
