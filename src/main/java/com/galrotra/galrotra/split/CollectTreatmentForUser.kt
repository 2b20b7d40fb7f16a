/*
 * Collects the user client flow, and for each successful client clears a shared timeout flag, logs
 * the current treatment, then emits the awaited result of fetchSplitTreatment.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import io.split.android.client.SplitResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import kotlin.jvm.internal.Ref

private suspend fun SplitSDKProvider.collectTreatmentForUser(
    timeoutInEffect: Ref.BooleanRef,
    splitSetting: SplitSDKProvider.SplitSetting,
    flowCollector: FlowCollector<ONXResult<SplitResult>>
) {
    getClientFlow(SplitSDKProvider.SplitClientType.USER)
        .collect { client ->
            if (client is Success) {
                // The flag is a Ref, so the caller holding the same Ref sees this change.
                timeoutInEffect.element = false
                val treatment = client.value.getTreatment(splitSetting.splitName)

                Log.d(
                    "QA-debug - fetchSplitTreatmentForUser - ${splitSetting.splitName} - Treatment: $treatment",
                    tag = "SplitSDKProvider"
                )

                // Only this awaited result reaches the collector; the treatment above is only
                // logged, and non-Success clients emit nothing.
                fetchSplitTreatment(splitSetting, client.value)
                    .await()
                    .run { flowCollector.emit(this) }
            }
        }
}
