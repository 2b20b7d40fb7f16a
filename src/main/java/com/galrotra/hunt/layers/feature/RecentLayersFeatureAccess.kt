/*
 * Sets up the recent-layers boolean feature gate by giving the base class its repositories,
 * dispatcher, a remote key and a local override key.
 */
package com.galrotra.hunt.layers.feature

import com.galrotra.data.featuregate.FeatureTreatmentRepository
import com.galrotra.featureAccess.domain.DefaultBooleanFeatureAccess
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * As with the other gate, the override key is the remote key prefixed with local_.
 */
public class RecentLayersFeatureAccess(
    featureTreatmentRepository: FeatureTreatmentRepository,
    localOverridesRepository: LocalFeatureOverridesRepository,
    ioDispatcher: CoroutineDispatcher,
) : DefaultBooleanFeatureAccess(
    featureTreatmentRepository,
    localOverridesRepository,
    ioDispatcher,
    "fox_lms_recent_layers",
    "local_fox_lms_recent_layers",
) {
    /**
     * An empty companion object that companion extensions can target.
     */
    public companion object
}
