/*
 * Provides two feature accesses as app-wide singletons, so every injection point in the process
 * shares one instance of each. Both are built by hand from the same three dependencies: the
 * feature-treatment repository, the local override repository and the dispatcher bound under the
 * IODispatcher qualifier. The offroad accesses in the same package have @Inject constructors, so
 * they are bound without an entry here.
 */
package com.galrotra.galrotra.featureaccess

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.featureaccess.features.ForcedUpdateFeatureAccess
import com.galrotra.galrotra.featureaccess.features.HuntHRTMapFeatureAccess
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/** The app's feature accesses that screens inject, each over the feature-gate treatments and the employees' local overrides. */
@Module
@InstallIn(SingletonComponent::class)
object FeatureAccessModule {

    @Provides
    @Singleton
    fun provideForcedUpdateFeatureAccess(
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): ForcedUpdateFeatureAccess = ForcedUpdateFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher)

    @Provides
    @Singleton
    fun provideHuntHRTMapFeatureAccess(
        featureTreatmentRepository: FeatureTreatmentRepository,
        localOverridesRepository: LocalFeatureOverridesRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): HuntHRTMapFeatureAccess = HuntHRTMapFeatureAccess(featureTreatmentRepository, localOverridesRepository, ioDispatcher)
}
