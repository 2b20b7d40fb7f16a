/*
 * A fish feature data query that always yields null.
 */
package com.galrotra.galrotra

import com.galrotra.fish.domain.FishFeatureData

class HandleFishQueryFeatureData {
    suspend operator fun invoke(): FishFeatureData? = null
}
