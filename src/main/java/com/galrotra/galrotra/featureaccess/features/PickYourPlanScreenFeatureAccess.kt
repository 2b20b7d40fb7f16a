package com.galrotra.galrotra.featureaccess.features

import com.galrotra.core.log.Log
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.data.purchase.impl.config.PickYourPlanScreenConfig
import com.galrotra.featureAccess.domain.DefaultJsonFeatureAccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * Feature access for the Pick Your Plan screen config.
 *
 * Reads the "gd_android_pyp_screen_config" feature flag and parses its JSON value
 * into a [PickYourPlanScreenConfig]. Emits null when the config is blank or cannot be decoded.
 */
class PickYourPlanScreenFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    ioDispatcher: CoroutineDispatcher
) : DefaultJsonFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    ioDispatcher = ioDispatcher,
    splitFeatureKey = "gd_android_pyp_screen_config"
) {
    /**
     * Unknown keys are ignored, so extra fields in the flag JSON don't make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Emits null both when the flag is blank and when decoding fails. distinctUntilChanged drops
     * consecutive equal emissions, so repeated nulls reach collectors once.
     */
    val pickYourPlanScreenConfig: Flow<PickYourPlanScreenConfig?> = getFeatureConfig().map { treatmentResult ->
        val configString = treatmentResult.config
        if (configString.isNullOrBlank()) {
            Log.d("Pick Your Plan Screen config blank (feature disabled or not loaded yet)", tag = "PickYourPlanScreenFA")
            null
        } else {
            try {
                json.decodeFromString<PickYourPlanScreenConfig>(configString)
            } catch (e: CancellationException) {
                // Rethrown first because CancellationException is an Exception subclass, and the
                // catch below would otherwise turn it into null.
                throw e // Structured concurrency: never swallow cancellations
            } catch (e: Exception) {
                Log.e("Failed to decode PickYourPlanScreenConfig", throwable = e, tag = "PickYourPlanScreenFA")
                null // Graceful fallback when feature flag JSON is malformed
            }
        }
    }.distinctUntilChanged()

    companion object
}
