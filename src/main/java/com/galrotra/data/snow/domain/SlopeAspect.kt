package com.galrotra.data.snow.domain

/**
 * The compass direction a slope faces.
 */
enum class SlopeAspect { N, NE, E, SE, S, SW, W, NW }
