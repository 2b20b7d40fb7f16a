package com.galrotra.onyx.api.data

import kotlinx.serialization.Serializable

/**
 * The Terrain allows you to render the style's sources in three-dimensional viewport. Once you've specified a source for terrain, elevation data from
 * that source will be used to add hills, valleys and other features to your scene.
 *
 * @property source Id of the source that provides the elevation data.
 * @property exaggeration (optional) Defaults to 1.0.
 */
@Serializable
data class Terrain(
    val source: SourceId,
    val exaggeration: Float = 1.0f
)
