package com.galrotra.hunt.trailcameras

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's trail cameras. Their store (TrailCamerasDatabase and its data source) is not in this build, so the app
 * keeps no trail camera of the user and a reset has nothing to drop.
 */
@Singleton
class TrailCamerasRepository @Inject constructor() {
    suspend fun reset() = Unit
}
