/*
 * Flow collector that logs each emitted session-ending result as a debug message under a fixed
 * tag.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log

import kotlinx.coroutines.flow.FlowCollector

object LocationSharingSessionViewModelEndSessionLog : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Log.d("\ud83e\udd1d Ended session: $value", tag = "OnXLocationSharing")
    }
}
