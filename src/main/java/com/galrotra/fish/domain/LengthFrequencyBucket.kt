/*
 * Pairs a length bucket's starting distance with its fish count.
 */
package com.galrotra.fish.domain

import com.galrotra.core.measurement.geometry.Distance

public data class LengthFrequencyBucket(
    val rangeStart: Distance,
    val frequency: Int,
)
