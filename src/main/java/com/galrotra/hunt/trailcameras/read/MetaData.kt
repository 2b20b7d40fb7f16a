/*
 * Pairs a trail camera photo with its camera, which may be null.
 */
package com.galrotra.hunt.trailcameras.read

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraPhoto

data class MetaData(val photo: TrailCameraPhoto, val trailCamera: TrailCamera?)
