/*
 * Decides whether a split is on or off for the user and emits the answer to the collector, trying
 * three sources in order: a saved employee setting, then a stored test override string, then the
 * live split lookup under a one-second timeout. Each of the first two sources emits one Success
 * and returns, so the later sources are skipped. The live path shares a timeoutInEffect flag
 * through a setter lambda, and a timeout emits Failure only while that flag is still true.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.galrotra.R
import com.galrotra.galrotra.split.SplitSDKProvider.SplitOnOffSetting
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

internal suspend fun SplitSDKProvider.emitSplitOnOrOffForUser(
    collector: FlowCollector<ONXResult<Boolean>>,
    splitOnOffSetting: SplitOnOffSetting,
    emitOnlyOnReady: Boolean,
) {
    // check to see if employee setting if present
    val employeeSetting = splitOnOffSetting.employeeSetting
    // When the employee setting lookup returns non-null, this function emits its current value and
    // returns, and the test override and live split are never consulted.
    val employeeValue = employeeSetting?.let { employeeSettings.fetchBooleanSettingIfSavedFlow(it) }
    if (employeeValue != null) {
        collector.emit(Success(employeeValue.first()))
        return
    }

    // Check to see if test override exists
    val testOverrideSetting = preferencesDatasource.fetchBetaFeatureSettingByKey(SplitTestOverrideKeys.booleanOverrideKey(splitOnOffSetting.splitName))

    if (!testOverrideSetting.isNullOrEmpty()) {
        // The override must equal one of the two localized option strings exactly; any other
        // non-empty value maps to null and falls through to the live lookup.
        val testOverrideBooleanValue = when (testOverrideSetting) {
            context.getString(R.string.pref_employee_option_on) -> true
            context.getString(R.string.pref_employee_option_off) -> false
            else -> null
        }
        if (testOverrideBooleanValue != null) {
            Log.d(
                "QA-debug - fetchIsSplitOnOrOffForUserFlow - Test Override: '${splitOnOffSetting.splitName}'" +
                    "\tvalue: $testOverrideBooleanValue",
                tag = "SplitSDKProvider",
            )
            collector.emit(Success(testOverrideBooleanValue))
            return
        }
    }

    // Starts true so that a timeout before the callee clears it through the lambda is reported as
    // Failure.
    var timeoutInEffect = true
    try {
        // The limit is 1000 milliseconds.
        withTimeout(1000) {
            fetchSplitOnOrOffWithinTimeout(emitOnlyOnReady, { timeoutInEffect = it }, splitOnOffSetting, collector)
        }
    } catch (e: TimeoutCancellationException) {
        // Once the callee has set the flag false, the timeout cancellation is swallowed and
        // nothing is emitted.
        if (timeoutInEffect) {
            collector.emit(Failure(e))
        }
    }
}
