/*
 * Collects the user SplitClient results. On each Success it clears the shared timeout flag and
 * then collects the treatment flow for that client. Each treatment result goes through
 * SplitTreatmentLogCollector to the downstream collector. Any other result is dropped and nothing
 * is emitted for it.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.split.SplitSDKProvider.SplitSetting
import io.split.android.client.SplitClient
import io.split.android.client.SplitResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class SplitClientTreatmentCollector(
    private val timeoutInEffect: Ref.BooleanRef,
    private val provider: SplitSDKProvider,
    private val splitSetting: SplitSetting,
    private val downstream: FlowCollector<ONXResult<SplitResult>>,
) : FlowCollector<ONXResult<SplitClient>> {
    override suspend fun emit(value: ONXResult<SplitClient>) {
        if (value is Success) {
            // The flag is cleared before the treatment fetch, so a caller that checks it treats a
            // later timeout as not in effect.
            timeoutInEffect.element = false
            provider.fetchSplitTreatmentFlow(splitSetting, splitClient = value.value)
                .collect(
                    SplitTreatmentLogCollector(downstream, splitSetting)
                )
        }
    }
}
