package com.galrotra.galrotra.locationsharing

import com.galrotra.locationsharing.api.LocationSharingRepository
import com.galrotra.locationsharing.debug.SimulationRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Production bindings for [LocationSharingRepository] and [SimulationRepository].
 */
object ReleaseLocationSharingModule {

    /**
     * Returns the given repository unchanged, so release builds use the production implementation
     * wherever a LocationSharingRepository is requested.
     */
    fun provideLocationSharingRepository(
        productionRepository: LocationSharingRepository,
    ): LocationSharingRepository = productionRepository

    // The simulation repository never has simulated owner info in release builds.
    fun provideSimulationRepository(
        ioDispatcher: CoroutineDispatcher,
    ): SimulationRepository = SimulationRepository(ioDispatcher) { null }
}
