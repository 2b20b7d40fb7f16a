package com.galrotra.galrotra.featureaccess.features

import com.galrotra.featureAccess.domain.FeatureAccess

/**
 * Feature-access whose control strings are listed in [treatmentStrategies]:
 * `off`, `above_coordinates`, `below_coordinates`.
 */
public class HuntDmfDiscoverabilityFeatureAccess : FeatureAccess {
    public companion object {
        /**
         * Exactly three strategy strings; anything matching on them must use these spellings.
         */
        public val treatmentStrategies: List<String> =
            listOf("off", "above_coordinates", "below_coordinates")
    }
}
