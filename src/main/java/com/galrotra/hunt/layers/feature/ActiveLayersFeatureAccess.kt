/*
 * Builds a boolean feature gate by passing the base class the treatment and override repositories,
 * a dispatcher, a remote feature key and a local override key.
 */
package com.galrotra.hunt.layers.feature

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The local override key is the remote key with a local_ prefix.
 */
public class ActiveLayersFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "fox_lms_hide_active_layers_button",
    "local_fox_lms_hide_active_layers_button",
) {
    /**
     * The empty companion holds no members but gives a receiver for companion extension functions.
     */
    public companion object
}
