/*
 * Turns the current phase 2 state into the layer management service version string. Only the first
 * of the four vertical branches can yield "v2".
 */
package com.galrotra.galrotra.layers.lms

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import galrotra.layermanagementservice.api.split.LMSSplitProvider.Phase2State.DISABLED
import galrotra.layermanagementservice.api.split.LMSSplitProvider.Phase2State.ENABLED
import galrotra.layermanagementservice.api.split.LMSSplitProvider.Phase2State.REQUIRES_UPDATES

class LmsVersionProvider(private val lmsSplitProvider: LMSSplitProvider) {
    val lmsVersion: String
        get() = handleVerticalSpecificBehavior(
            {
                // REQUIRES_UPDATES still maps to "v1", so v2 is used only once the offline
                // tilesets are current.
                when (lmsSplitProvider.phase2State) {
                    DISABLED, REQUIRES_UPDATES -> "v1"
                    ENABLED -> "v2"
                }
            },
            { "v1" },
            { "v1" },
            { "v1" }
        )

    companion object
}
