/*
 * Turns the treatment of the paywall comparison feature flag into a stream of typed config. Each
 * treatment from getFeatureConfig is mapped: a null or blank config string becomes null, and any
 * other string is decoded as JSON, with decode failures logged and turned into null.
 * distinctUntilChanged then drops repeated results, so collectors see a value only when the
 * decoded config changes, including a change to or from null.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.core.log.Log
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultJsonFeatureAccess
import com.galrotra.galrotra.onboarding.data.ProgressivePlanComparisonConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * Feature access for the Progressive Plan Comparison feature.
 *
 * Reads the "gd_android_paywall_comparison_config" feature flag and parses its JSON value
 * into a [ProgressivePlanComparisonConfig]. Emits null when the config is blank or cannot be decoded.
 */
class ProgressivePlanComparisonFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    ioDispatcher: CoroutineDispatcher
) : DefaultJsonFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    ioDispatcher = ioDispatcher,
    splitFeatureKey = "gd_android_paywall_comparison_config"
) {
    /**
     * With ignoreUnknownKeys, flag JSON that carries fields the config class lacks still decodes
     * instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true}

    val progressivePlanComparisonConfig: Flow<ProgressivePlanComparisonConfig?> = getFeatureConfig().map { treatmentResult ->
        val configString = treatmentResult.config
        // Whitespace-only strings such as "  " also count as blank, so they never reach the
        // decoder.
        if (configString.isNullOrBlank()) {
            Log.d("Progressive Plan Comparison config blank (feature disabled or not loaded yet)", tag = "ProgressivePlanComparisonFA")
            null
        } else {
            try {
                json.decodeFromString<ProgressivePlanComparisonConfig>(configString)
            } catch (e: CancellationException) {
                // This catch must stay before the Exception catch, or coroutine cancellation would
                // be absorbed as a decode failure and the flow would keep running.
                throw e // Structured concurrency: never swallow cancellations
            } catch (e: Exception) {
                Log.e("Failed to decode ProgressivePlanComparisonConfig", throwable = e, tag = "ProgressivePlanComparisonFA")
                null
            }
        }
    }.distinctUntilChanged()

    /**
     * Empty companion object.
     */
    companion object
}
