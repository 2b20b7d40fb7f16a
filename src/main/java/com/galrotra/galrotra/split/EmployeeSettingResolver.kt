/*
 * Resolves one split's on/off value by trying three sources in order and returning at the first
 * that gives a value: the employee setting passed in, then a stored test override, then the Split
 * client's treatment for the provider's assembled attributes. Each branch logs its source, split
 * name and value under one shared tag before returning Success.
 */
package com.galrotra.galrotra.split

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.galrotra.R
import io.split.android.client.SplitClient

/**
 * Resolves a split's on/off value from the employee setting, then a test override,
 * and finally the Split treatment.
 */
internal class EmployeeSettingResolver(
    private val splitOnOffSetting: SplitSDKProvider.SplitOnOffSetting,
    private val provider: SplitSDKProvider,
    private val splitClient: SplitClient,
) : (Success<Boolean?>) -> ONXResult<Boolean> {
    /**
     * A non-null employee value wins outright, even when an override is stored; only a null value
     * moves on to the override lookup.
     */
    override fun invoke(employeeSetting: Success<Boolean?>): ONXResult<Boolean> {
        employeeSetting.value?.let { employeeValue ->
            val result = Success(employeeValue)
            Log.d(
                "QA-debug - fetchIsSplitOnOrOff - Employee Settings: '${splitOnOffSetting.splitName}'\tvalue: ${result.value}",
                tag = logTag
            )
            return result
        }

        // If there is no employee pref setting then check the overrides
        val overridePrefKey = SplitTestOverrideKeys.booleanOverrideKey(splitOnOffSetting.splitName)
        val overrideSettingValue =
            provider.preferencesDatasource.fetchBetaFeatureSettingByKey(overridePrefKey)
        if (!overrideSettingValue.isNullOrEmpty()) {
            // An override string that matches neither the on nor the off option maps to null and
            // is ignored, so resolution falls through to Split just as it does for a missing or
            // empty override.
            val boolOverrideValue = when (overrideSettingValue) {
                provider.context.getString(R.string.pref_employee_option_on) -> true
                provider.context.getString(R.string.pref_employee_option_off) -> false
                else -> null
            }
            boolOverrideValue?.let {
                val result = Success(it)
                Log.d(
                    "QA-debug - fetchIsSplitOnOrOff - Test Override: '${splitOnOffSetting.splitName}'\tvalue: $it",
                    tag = logTag
                )
                return result
            }
        }

        // No overrides, make call to Split for the value
        val treatment =
            splitClient.getTreatment(
                splitOnOffSetting.splitName,
                provider.assembleSplitAttributes(splitOnOffSetting)
            )

        // The treatment string is converted by the setting's own treatmentToBoolean, and this path
        // has no failure branch, so the result is always wrapped in Success.
        val result = Success(splitOnOffSetting.treatmentToBoolean(treatment!!))
        Log.d(
            "QA-debug - fetchIsSplitOnOrOff - Split: '${splitOnOffSetting.splitName}'\tvalue: ${result.value}",
            tag = logTag
        )
        return result
    }

    companion object {
        /**
         * Shared by all three log lines so every source shows under the provider's tag.
         */
        private const val logTag = "SplitSDKProvider"
    }
}
