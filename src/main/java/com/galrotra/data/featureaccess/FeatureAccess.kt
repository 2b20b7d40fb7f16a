package com.galrotra.data.featureaccess

import kotlinx.coroutines.flow.Flow

/**
 * Covariant, so FeatureAccess<Sub> can stand where FeatureAccess<Super> is expected.
 */
interface FeatureAccess<out FeatureAccessState> {
    /**
     * Access state of a feature.
     */
    fun accessState(): Flow<FeatureAccessState>
}
