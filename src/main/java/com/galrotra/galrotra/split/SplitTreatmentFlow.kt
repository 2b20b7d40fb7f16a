/*
 * Emits Loading, then evaluates the split with its config on the given client, using attributes
 * built by assembleSplitAttributes for that setting. It then emits the result as Success, so each
 * call yields exactly two emissions.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.split.SplitSDKProvider.SplitSetting
import io.split.android.client.SplitClient
import io.split.android.client.SplitResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SplitSDKProvider.emitSplitTreatment(
    collector: FlowCollector<ONXResult<SplitResult>>,
    splitClient: SplitClient,
    splitSetting: SplitSetting,
) {
    collector.emit(Loading())
    val treatment = splitClient.getTreatmentWithConfig(
        splitSetting.splitName,
        assembleSplitAttributes(splitSetting),
    )
    collector.emit(Success(treatment))
}
