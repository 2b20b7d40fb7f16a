package com.galrotra.featureAccess.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Whether the user may use a feature. A feature access that doesn't say otherwise grants nothing.
 */
interface FeatureAccess {
    val hasFeatureAccess: Flow<Boolean>
        get() = flowOf(false)
}
