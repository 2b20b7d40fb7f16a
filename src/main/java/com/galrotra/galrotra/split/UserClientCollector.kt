/*
 * Turns each client that arrives as Success into one split's on/off value and forwards it
 * downstream as Success. Client results that are not Success are dropped, with nothing emitted for
 * them. Receiving a client also clears the shared timeout flag held by the caller.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import io.split.android.client.SplitClient
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * A [FlowCollector] for [SplitSDKProvider.SplitClientType.USER] client type flows - emits a boolean
 */
internal class UserClientCollector(
    private val timeoutInEffect: Ref.BooleanRef,
    private val splitOnOffSetting: SplitSDKProvider.SplitOnOffSetting,
    private val provider: SplitSDKProvider,
    private val flow: FlowCollector<ONXResult<Boolean>>
) : FlowCollector<ONXResult<SplitClient>> {
    override suspend fun emit(result: ONXResult<SplitClient>) {
        if (result is Success) {
            val client = result.value
            // Cleared before the treatment is evaluated, so the flag records that a client arrived
            // even if the later steps throw.
            timeoutInEffect.element = false
            val treatment = client.getTreatment(
                splitOnOffSetting.splitName,
                provider.assembleSplitAttributes(splitOnOffSetting)
            )
            val value = splitOnOffSetting.treatmentToBoolean(treatment!!)
            Log.d(
                "QA-debug - fetchIsSplitOnOrOffForUserFlow - Split: '${splitOnOffSetting.splitName}'\tvalue: $value",
                tag = "SplitSDKProvider"
            )

            flow.emit(Success(value))
        }
    }
}
