package com.galrotra.hunt.trailcameras.read

import android.content.Context

/**
 * Stores the application Context passed to its constructor as a private property.
 */
class TrailCameraEditMetadataTransformer(private val appContext: Context) {
}
