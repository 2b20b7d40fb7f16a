/*
 * Decodes the JSON config served under a fixed feature key into a stream of PYP legacy screen
 * configs, following the same pattern as the onboarding purchase screen access. Each result of the
 * inherited getFeatureConfig() flow is mapped: a blank string gives null, and a decodable one
 * gives the parsed config. A decode error gives null after it is logged. Consecutive equal values
 * are dropped, so two blank configs in a row produce a single null.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.data.purchase.impl.config.PYPLegacyScreenConfig
import com.galrotra.featureAccess.domain.DefaultJsonFeatureAccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import timber.log.Timber

class PYPLegacyConfigFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultJsonFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    ioDispatcher = ioDispatcher,
    splitFeatureKey = "gd_android_pyp_legacy_config",
) {
    /**
     * Unknown keys in the payload are skipped, so extra server fields do not break decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    val pypLegacyScreenConfig: Flow<PYPLegacyScreenConfig?> = getFeatureConfig()
        .map { treatmentResult ->
            val configJson = treatmentResult.config
            // A disabled or not-yet-loaded feature and an undecodable payload both reach
            // collectors as null.
            if (configJson.isNullOrBlank()) {
                Log.d(
                    "PYP Legacy config blank (feature disabled or not loaded yet)",
                    tag = "PYPLegacyConfigFA",
                )
                null
            } else {
                // Cancellation is rethrown; other decode errors are reported and turned into a failure
                val decoded = try {
                    Result.success(json.decodeFromString<PYPLegacyScreenConfig>(configJson))
                } catch (e: Throwable) {
                    CoroutineUtils.rethrowIfCancelled(e)
                    // Each decode error is reported twice, once here through Timber and again as a
                    // warning in onFailure below.
                    Timber.e(e)
                    Result.failure(e)
                }
                // getOrNull turns the logged failure into null, so one bad payload does not
                // terminate the flow.
                decoded
                    .onFailure { error ->
                        Log.w(
                            "Failed to decode PYPLegacyScreenConfig",
                            error,
                            tag = "PYPLegacyConfigFA",
                        )
                    }.getOrNull()
            }
        }
        .distinctUntilChanged()

    companion object
}
