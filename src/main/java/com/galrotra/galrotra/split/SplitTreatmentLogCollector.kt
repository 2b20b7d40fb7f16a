/*
 * A pass-through collector that logs the treatment of each successful result under the
 * SplitSDKProvider tag. It forwards every value unchanged to downstream.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.onSuccess
import com.galrotra.core.log.Log
import com.galrotra.galrotra.split.SplitSDKProvider.SplitSetting
import io.split.android.client.SplitResult
import kotlinx.coroutines.flow.FlowCollector

internal class SplitTreatmentLogCollector(
    private val downstream: FlowCollector<ONXResult<SplitResult>>,
    private val splitSetting: SplitSetting,
) : FlowCollector<ONXResult<SplitResult>> {
    override suspend fun emit(value: ONXResult<SplitResult>) {
        value.onSuccess {
            Log.d(
                "QA-debug - fetchSplitReadyTreatmentForUser - ${splitSetting.splitName} - treatment: ${treatment()}",
                tag = "SplitSDKProvider",
            )
        }
        // Forwarding sits outside onSuccess, so Loading and Failure values also reach downstream.
        downstream.emit(value)
    }
}
