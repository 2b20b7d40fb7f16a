package com.galrotra.galrotra.featureaccess.features

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultJsonFeatureAccess
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationAltIconData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * JSON feature-access for the alternative bottom-nav icon configuration.
 * The treatment config is expected to contain a JSON string matching
 * [BottomNavigationAltIconData]. Blank/missing config maps to `null`.
 */
public class BottomNavAltIconFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultJsonFeatureAccess(
    featureTreatmentRepository,
    ioDispatcher,
    "gd_android_tab_bar_image",
) {
    /**
     * Decoder for the treatment config; unknown keys are ignored.
     */
    private val json: Json =
        Json {
            // Lets extra fields in the config decode without throwing, so added keys are
            // tolerated.
            ignoreUnknownKeys = true
        }

    /**
     * Flow of the currently-resolved alt-icon config. Emits `null` when the
     * treatment config is blank or fails to decode.
     */
    public val bottomNavAltIconModel: Flow<BottomNavigationAltIconData?> =
        getFeatureConfig()
            .map { treatment ->
                val configString = treatment.config
                // Null and blank both return before decoding, so neither one raises or logs a
                // decode error.
                if (configString.isNullOrBlank()) {
                    Log.d(
                        message = "Bottom Nav Icon config blank (feature disabled or not loaded yet)",
                        tag = "BottomNavAltIconFA",
                    )
                    return@map null
                }

                val decoded =
                    try {
                        Result.success(json.decodeFromString<BottomNavigationAltIconData>(configString))
                    } catch (error: Throwable) {
                        // Cancellation is rethrown instead of becoming a null config, so the
                        // collecting coroutine still stops.
                        CoroutineUtils.rethrowIfCancelled(error)
                        Timber.e(error)
                        Result.failure(error)
                    }

                // A decode failure maps to null and the flow keeps running; distinctUntilChanged
                // then drops values equal to the previous emission.
                decoded.onFailure { error ->
                    Log.w(
                        message = "Failed to decode BottomNavigationAltIconData",
                        throwable = error,
                        tag = "BottomNavAltIconFA",
                    )
                }.getOrNull()
            }.distinctUntilChanged()

    public companion object
}
