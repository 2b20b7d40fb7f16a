package com.galrotra.data.featuregate

/**
 * One evaluated feature gate: its value and, where the gate carries one, its raw JSON config.
 */
data class FeatureTreatment<out T>(
    val value: T,
    val config: String? = null,
)
