package com.galrotra.galrotra.utils

import com.galrotra.common.data.dtos.distance.getFormattedDistance
import com.galrotra.common.units.FormattedDistance
import com.galrotra.core.measurement.geometry.Distance

/**
 * The app's distance text: feet below 3,000 ft then miles (imperial; the app shows no
 * yards), meters then kilometers (metric), with at most [maxDecimalPlaces] decimals.
 */
@Suppress("DEPRECATION")
fun Distance.getFormattedDistanceForApp(maxDecimalPlaces: Int = 2): FormattedDistance =
    getFormattedDistance(supportsYards = false, maxDecimalPlaces = maxDecimalPlaces)
