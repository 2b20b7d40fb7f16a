/*
 * Holds the layer management service phase 2 state in memory so that the synchronous getters can
 * read it. initialize() loads a cached preference flag and two employee settings, then computes
 * the state. disablePhase2() resets the state and persists the flag as false. phase1Enabled and
 * isUseLayerManagementService are derived from the current state. Until initialize() completes,
 * the state stays DISABLED, so phase 1 reads as enabled.
 */
package com.galrotra.galrotra.layers.lms

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import kotlinx.coroutines.flow.first
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import galrotra.layermanagementservice.api.split.LMSSplitProvider.Phase2State.DISABLED
import galrotra.layermanagementservice.api.split.LMSSplitProvider.Phase2State.ENABLED
import galrotra.layermanagementservice.api.split.LMSSplitProvider.Phase2State.REQUIRES_UPDATES

internal class LmsSplitProviderImpl(
    private val employeeSettings: EmployeeSettings,
    private val preferencesDataSource: PreferencesDataSource,
    private val offlineMapsRequireNewTilesets: suspend () -> Boolean,
) : LMSSplitProvider {
    private var isPhase2SplitEnabled = false
    private var isPhase2EmployeeEnabled = false
    private var isAndroidAutoEmployeeEnabled = false

    private var _phase2State: LMSSplitProvider.Phase2State = DISABLED
    override val phase2State: LMSSplitProvider.Phase2State
        get() = _phase2State

    /**
     * This is true for both DISABLED and REQUIRES_UPDATES, so phase 1 stays on while offline
     * tilesets still need updating.
     */
    private val isPhase1Enabled: Boolean
        get() = phase2State != ENABLED

    override val phase1Enabled: Boolean
        get() = handleVerticalSpecificBehavior(::isPhase1Enabled, ::isPhase1Enabled, ::isPhase1Enabled, ::isPhase1Enabled)

    /**
     * In the first branch the result is true for every Phase2State, because either phase 1 is on
     * or the state is ENABLED; the other three branches follow phase 1 alone.
     */
    override val isUseLayerManagementService: Boolean
        get() = handleVerticalSpecificBehavior(
            { isPhase1Enabled || phase2State == ENABLED },
            ::isPhase1Enabled,
            ::isPhase1Enabled,
            ::isPhase1Enabled
        )

    /**
     * Call this before reading the getters; otherwise they report the default DISABLED state.
     */
    override suspend fun initialize() {
        initializeCachedValues()
    }

    override suspend fun disablePhase2() {
        isPhase2SplitEnabled = false
        isPhase2EmployeeEnabled = false
        _phase2State = DISABLED
        // Persisting false makes the next initialize() read the split flag as off; the employee
        // setting is not touched, so it can still turn phase 2 back on.
        preferencesDataSource.editBooleanPreference("lms_split_cache", false)
    }

    /**
     * Load cached values into in-memory booleans so that they can be used synchronously.
     */
    private suspend fun initializeCachedValues() {
        // first() takes only the current stored value; comparing with true makes a null value
        // count as false.
        isPhase2SplitEnabled = preferencesDataSource.fetchBooleanPreference("lms_split_cache").first() == true
        // blockingGet() blocks the calling coroutine's thread until each RxJava Single yields its
        // value.
        isPhase2EmployeeEnabled = employeeSettings.isUseLayerManagementService().blockingGet()
        isAndroidAutoEmployeeEnabled = employeeSettings.isLmsAndroidAutoEnabled().blockingGet()
        _phase2State = handleVerticalSpecificBehaviorAsync(
            {
                // Either flag on its own is enough to leave DISABLED: with the split flag false,
                // the employee flag true and new tilesets required, the state becomes
                // REQUIRES_UPDATES.
                if (!isPhase2SplitEnabled && !isPhase2EmployeeEnabled) {
                    DISABLED
                } else {
                    if (offlineMapsRequireNewTilesets()) REQUIRES_UPDATES else ENABLED
                }
            },
            { DISABLED },
            { DISABLED },
            { DISABLED }
        )
    }
}
