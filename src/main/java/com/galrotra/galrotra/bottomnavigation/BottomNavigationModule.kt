/*
 * A Hilt module that builds the bottom navigation's alt-icon feature access and its config
 * repository in the singleton component. The config repository receives the feature access from
 * the first provider.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.galrotra.featureaccess.features.BottomNavAltIconFeatureAccess
import com.galrotra.galrotra.split.SplitSDKProvider
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The bottom navigation's config sources: tab titles (Split config) and alternative tab icons (feature access). */
@Module
@InstallIn(SingletonComponent::class)
object BottomNavigationModule {

    /**
     * There is no scope annotation, so Dagger builds a new instance for each injection point.
     */
    @Provides
    fun provideBottomNavAltIconFeatureAccess(
        featureTreatmentRepository: FeatureTreatmentRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): BottomNavAltIconFeatureAccess = BottomNavAltIconFeatureAccess(featureTreatmentRepository, ioDispatcher)

    /**
     * Dagger supplies the feature access through the provider above, so it carries the IO
     * dispatcher given there.
     */
    @Provides
    fun provideBottomNavigationConfigRepository(
        splitSDKProvider: SplitSDKProvider,
        moshi: Moshi,
        bottomNavAltIconFeatureAccess: BottomNavAltIconFeatureAccess,
    ): BottomNavigationConfigRepository =
        BottomNavigationConfigRepository(splitSDKProvider, moshi, bottomNavAltIconFeatureAccess)
}
