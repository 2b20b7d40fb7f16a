package com.galrotra.data.featuregate

/**
 * What the feature gate client is built from: the SDK key, the key of the user the treatments are
 * evaluated for, and the attributes sent with every evaluation.
 */
data class FeatureGateConfiguration(
    val splitKey: String,
    val userKey: String,
    val splitAttributes: Map<String, Any>,
)
