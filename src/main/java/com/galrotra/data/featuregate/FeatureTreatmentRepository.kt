package com.galrotra.data.featuregate

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow

/**
 * Evaluates feature gates. Each fetch waits (up to its timeout) for the gate client before
 * evaluating; a gate that can't be evaluated gives the default (or null) value.
 */
interface FeatureTreatmentRepository {

    /** Emits the time (epoch millis) of the latest treatment plan; callers re-evaluate on each emission. */
    val treatmentPlanUpdatedAt: Flow<Long>

    suspend fun fetchAndAwaitTreatment(
        key: String,
        defaultValue: Boolean,
        timeout: Duration = 5.seconds,
        featureGateAttributes: Map<String, Any?> = emptyMap(),
    ): FeatureTreatment<Boolean>

    /** Like [fetchAndAwaitTreatment] but null when the gate could not be evaluated. */
    suspend fun fetchAndAwaitTreatmentBoolean(
        key: String,
        timeout: Duration,
        featureGateAttributes: Map<String, Any?>,
    ): FeatureTreatment<Boolean?>

    /** The raw treatment name with the gate's JSON config; null treatment when not evaluated. */
    suspend fun fetchAndAwaitTreatmentWithConfig(
        key: String,
        timeout: Duration = 5.seconds,
        featureGateAttributes: Map<String, Any?> = emptyMap(),
    ): FeatureTreatment<String?>
}
