/*
 * Subscribes to the provider's USER client flow, passing emitOnlyOnReady through to getClientFlow,
 * and routes each client result through UserClientCollector. As a result, flow gets one Boolean
 * for each successful client, and the call suspends until the client flow completes.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Collects the [SplitSDKProvider.SplitClientType.USER] client flow and emits the
 * split's on/off value into [flow].
 */
internal suspend fun collectUserClientFlow(
    provider: SplitSDKProvider,
    emitOnlyOnReady: Boolean,
    timeoutInEffect: Ref.BooleanRef,
    splitOnOffSetting: SplitSDKProvider.SplitOnOffSetting,
    flow: FlowCollector<ONXResult<Boolean>>
) {
    provider.getClientFlow(SplitSDKProvider.SplitClientType.USER, emitOnlyOnReady)
        .collect(
            UserClientCollector(
                timeoutInEffect,
                splitOnOffSetting,
                provider,
                flow
            )
        )
}
