/*
 * Turns the JSON config string served under a fixed feature key into a stream of decoded
 * onboarding purchase screen configs. It extends DefaultJsonFeatureAccess and maps each result of
 * the inherited getFeatureConfig() flow. A blank config string becomes null, and so does one that
 * fails to decode. Consecutive equal values are dropped, so collectors see one emission per
 * change.
 */
package com.galrotra.galrotra.featureaccess.features

import com.galrotra.core.log.Log
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultJsonFeatureAccess
import com.galrotra.galrotra.onboarding.data.OnboardingPurchaseScreenConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class OnboardingPurchaseScreenFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultJsonFeatureAccess(
    featureTreatmentRepository = featureTreatmentRepository,
    ioDispatcher = ioDispatcher,
    splitFeatureKey = "gd_android_onboarding_purchase_screen_config",
) {
    /**
     * ignoreUnknownKeys lets the payload carry fields the config class does not declare without
     * failing the decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    val onboardingPurchaseScreenConfig: Flow<OnboardingPurchaseScreenConfig?> =
        getFeatureConfig()
            .map { treatmentResult ->
                val configJson = treatmentResult.config
                // Null, empty or whitespace-only strings are mapped straight to null without
                // attempting a decode.
                if (configJson.isNullOrBlank()) {
                    Log.d(
                        "Onboarding Purchase Screen config blank (feature disabled or not loaded yet)",
                        tag = "OnboardingPurchaseScreenFA",
                    )
                    null
                } else {
                    // A decode error, such as malformed JSON or a missing required field, is
                    // logged as a warning and becomes null instead of ending the flow.
                    runCatching {
                        json.decodeFromString<OnboardingPurchaseScreenConfig>(configJson)
                    }.onFailure { error ->
                        Log.w(
                            "Failed to decode OnboardingPurchaseScreenConfig",
                            error,
                            tag = "OnboardingPurchaseScreenFA",
                        )
                    }.getOrNull()
                }
            }
            .distinctUntilChanged()

    companion object
}
