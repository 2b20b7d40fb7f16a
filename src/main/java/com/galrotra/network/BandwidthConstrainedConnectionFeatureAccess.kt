/*
 * Decides whether bandwidth-constrained connections are allowed by merging a local override with a
 * feature-gate value shared by the whole process. The override strategy flow maps to true, false
 * or null. combine pairs that value with the latest value of the companion's gate flow, and
 * distinctUntilChanged drops repeats. The gate starts as null, so until setFeatureGateAccess is
 * called the result depends only on the override, falling back to false.
 */
package com.galrotra.network

import com.galrotra.featureAccess.domain.FeatureAccess
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal class BandwidthConstrainedConnectionFeatureAccess(
    private val defaultDispatcher: CoroutineDispatcher,
    private val localFeatureOverridesRepo: LocalFeatureOverridesRepository,

    ) : FeatureAccess {
    private val localAccess = object {
        val hasLocalFeatureOverridesAccess =
            localFeatureOverridesRepo.getLocalOverrideStrategy(EmployeeSettings.BooleanSetting.BANDWIDTH_CONSTRAINED_CONNECTIONS_ALLOWED.localOverrideId)
                .map { strategy ->
                    when (strategy) {
                        LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE -> true
                        LocalBooleanFeatureOverrideStrategy.FORCE_DISABLE -> false
                        // Null means there is no override, which lets the gate value decide in the
                        // combine below.
                        LocalBooleanFeatureOverrideStrategy.DEFER -> null
                    }
                }
                .flowOn(defaultDispatcher)
    }

    // A local override wins over the feature gate; without either, access is denied.
    override val hasFeatureAccess: Flow<Boolean> = localAccess.hasLocalFeatureOverridesAccess
        .combine(featureGateAccessFlow) { localAccess, globalAccess ->
            localAccess ?: globalAccess ?: false
        }
        .distinctUntilChanged()
        .flowOn(defaultDispatcher)

    companion object {
        // Shared by every instance. Because it starts at null, combine can emit before any gate
        // value is set; for example, DEFER with a null gate yields false.
        private val featureGateAccessFlow = MutableStateFlow<Boolean?>(null)
        fun setFeatureGateAccess(access: Boolean) = featureGateAccessFlow.update { access }
    }
}
