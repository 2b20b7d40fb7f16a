package com.galrotra.data.featureaccess

import com.galrotra.data.featuregate.FeatureTreatment
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy

/**
 * Rolled up state of access from individual sources.
 */
data class FeatureAccessState<out T>(
    val featureGateAccessState: FeatureTreatment<T>?,
    val localOverrideAccessState: LocalBooleanFeatureOverrideStrategy?,
    val claimsAccessState: String?,
)
