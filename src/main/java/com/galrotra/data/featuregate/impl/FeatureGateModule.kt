/*
 * Binds FeatureTreatmentRepository to SplitFeatureTreatmentRepository in the singleton component.
 * It passes along the Split client provider, the configuration flow, the IO dispatcher and the
 * coroutine scope that the graph supplies.
 */
package com.galrotra.data.featuregate.impl

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureGateConfiguration
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.data.featuregate.impl.split.SplitClientProvider
import com.galrotra.data.featuregate.impl.split.SplitFeatureTreatmentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Module
@InstallIn(SingletonComponent::class)
class FeatureGateModule() {

    @Provides
    @Singleton
    fun provideFeatureGateRepository(
        splitClientProvider: SplitClientProvider,
        configFlow: Flow<FeatureGateConfiguration>,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
        coroutineScope: CoroutineScope
    ): FeatureTreatmentRepository {
        return SplitFeatureTreatmentRepository(
            splitClientProvider,
            configFlow,
            ioDispatcher,
            coroutineScope
        )
    }
}
