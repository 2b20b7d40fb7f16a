/*
 * Collects the user client flow from getClientFlow and passes each client result to a
 * SplitClientTreatmentCollector. That collector shares the caller's timeoutInEffect ref and
 * forwards logged treatment results to downstream. The call suspends until the client flow
 * completes.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.split.SplitSDKProvider.SplitClientType
import com.galrotra.galrotra.split.SplitSDKProvider.SplitSetting
import io.split.android.client.SplitResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SplitSDKProvider.emitSplitReadyTreatmentForUser(
    timeoutInEffect: Ref.BooleanRef,
    splitSetting: SplitSetting,
    downstream: FlowCollector<ONXResult<SplitResult>>,
) {
    getClientFlow(SplitClientType.USER, true)
        .collect(
            SplitClientTreatmentCollector(
                timeoutInEffect = timeoutInEffect,
                provider = this@emitSplitReadyTreatmentForUser,
                splitSetting = splitSetting,
                downstream = downstream,
            )
        )
}
