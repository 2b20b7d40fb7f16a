/*
 * Supplies the location-sharing access helper to the app-wide Hilt graph. It builds the helper
 * from the feature access factory, the viewer repository and the dispatcher marked with
 * IODispatcher.
 */
package com.galrotra.galrotra.content.data.repository.access

import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featureaccess.features.LocationSharingFeatureAccessFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher

/** The location-sharing rollout checks (receive, initiate, basic users). */
@Module
@InstallIn(SingletonComponent::class)
object LocationSharingAccessModule {

    /**
     * This method has no scope annotation, so each injection gets a new helper even though the
     * module lives in the singleton component.
     */
    @Provides
    fun provideLocationSharingFeatureAccessHelper(
        factory: LocationSharingFeatureAccessFactory,
        viewerRepository: ViewerRepository,
        @IODispatcher ioDispatcher: CoroutineDispatcher,
    ): LocationSharingFeatureAccessHelper = LocationSharingFeatureAccessHelper(factory, viewerRepository, ioDispatcher)
}
