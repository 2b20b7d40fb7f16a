/*
 * Exposes a composition local through which composables read the DistanceFormatter provided higher
 * in the tree.
 */
package com.galrotra.galrotra.data.distance

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.galrotra.common.data.dtos.distance.DistanceFormatter

/**
 * Composition local for distance formatting.
 */
val LocalDistanceFormatter: ProvidableCompositionLocal<DistanceFormatter> =
    staticCompositionLocalOf {
        // Reading it with no provider throws rather than falling back to a default.
        error("No distance formatter has been specified")
    }
