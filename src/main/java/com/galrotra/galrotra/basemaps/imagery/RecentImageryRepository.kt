package com.galrotra.galrotra.basemaps.imagery

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The recent (high-frequency) imagery the user looked at. This build keeps none of it beyond the basemap's imagery
 * choice (BasemapRepository, reset on its own), so a reset has nothing more to drop.
 */
@Singleton
class RecentImageryRepository @Inject constructor() {
    suspend fun reset() = Unit
}
