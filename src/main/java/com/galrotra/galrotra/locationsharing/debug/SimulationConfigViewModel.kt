/*
 * Holds the form state for the debug location-sharing simulation, turns user actions into updates
 * of that state, and starts or stops the simulation through the repository. Each Action passed to
 * onAction copies the private MutableStateFlow, and some setters also adjust related fields so
 * their ranges stay ordered. stateFlow combines that state with the repository's active flag, so
 * isSimulationRunning reflects the repository rather than anything the form sets. startSimulation
 * reads stateFlow, chooses either the preset or the custom config, and pairs it with the last
 * known device location or a fixed fallback point.
 */
package com.galrotra.galrotra.locationsharing.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.OnXLocationManager
import com.galrotra.locationsharing.debug.DynamicMembershipConfig
import com.galrotra.locationsharing.debug.MovementType
import com.galrotra.locationsharing.debug.SimulationConfig
import com.galrotra.locationsharing.debug.SimulationPreset
import com.galrotra.locationsharing.debug.SimulationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * ViewModel for managing simulation configuration state
 */
class SimulationConfigViewModel(
    private val simulationRepository: SimulationRepository,
    private val onXLocationManager: OnXLocationManager,
) : ViewModel() {
    /**
     * Immutable snapshot of the form. The custom fields keep their values while a preset is
     * selected, so turning custom mode back on restores them; isSimulationRunning is replaced by
     * stateFlow whenever it emits.
     */
    data class State(
        val selectedPreset: SimulationPreset = SimulationPreset.SMALL_GROUP,
        val useCustomConfig: Boolean = false,
        val customMemberCount: Int = 5,
        val customClusterRadius: Double = 1000.0,
        val customClusterRadiusMultiplier: Double = 1.0,
        val customSpeedMin: Double = 6.0,
        val customSpeedMax: Double = 19.0,
        val customSpeedMultiplier: Double = 1.0,
        val customUpdateFrequency: Double = 3.0,
        val customMovementType: MovementType = MovementType.RANDOM,
        val customDynamicEnabled: Boolean = false,
        val customMinMembers: Int = 0,
        val customMaxMembers: Int = 10,
        val customJoinProbability: Double = 0.3,
        val customLeaveProbability: Double = 0.2,
        val customConnectionStability: Double = 0.7,
        val isSimulationRunning: Boolean = false,
    ) {
        /**
         * Builds the config the simulation will use. In custom mode the multipliers are applied
         * here and never stored: a radius of 1000 with multiplier 1.5 gives 1500, and speeds 6..19
         * with multiplier 2 give 12..38. Otherwise it returns the selected preset's config and
         * ignores every custom field.
         */
        fun getEffectiveConfig(): SimulationConfig {
            if (useCustomConfig) {
                return SimulationConfig(
                    memberCount = customMemberCount,
                    clusterRadius = customClusterRadius * customClusterRadiusMultiplier,
                    speedRange = (customSpeedMin * customSpeedMultiplier)..(customSpeedMax * customSpeedMultiplier),
                    updateFrequency = customUpdateFrequency,
                    movementType = customMovementType,
                    dynamicConfig = DynamicMembershipConfig(
                        enabled = customDynamicEnabled,
                        minMembers = customMinMembers,
                        maxMembers = customMaxMembers,
                        joinProbability = customJoinProbability,
                        leaveProbability = customLeaveProbability,
                        connectionStability = customConnectionStability,
                    ),
                )
            }
            return selectedPreset.getConfig()
        }

        /**
         * Always returns the preset's config, even in custom mode, unlike getEffectiveConfig.
         */
        fun getPresetConfig(): SimulationConfig {
            return selectedPreset.getConfig()
        }
    }

    /**
     * One action per form control; onAction handles each subtype in an exhaustive when.
     */
    sealed interface Action {
        data class SelectPreset(val preset: SimulationPreset) : Action

        data class SetUseCustomConfig(val enabled: Boolean) : Action

        data class SetMemberCount(val count: Int) : Action

        data class SetClusterRadius(val radius: Double) : Action

        data class SetClusterRadiusMultiplier(val multiplier: Double) : Action

        data class SetSpeedMin(val speed: Double) : Action

        data class SetSpeedMax(val speed: Double) : Action

        data class SetSpeedMultiplier(val multiplier: Double) : Action

        data class SetUpdateFrequency(val frequency: Double) : Action

        data class SetMovementType(val type: MovementType) : Action

        data class SetDynamicEnabled(val enabled: Boolean) : Action

        data class SetMinMembers(val count: Int) : Action

        data class SetMaxMembers(val count: Int) : Action

        data class SetJoinProbability(val probability: Double) : Action

        data class SetLeaveProbability(val probability: Double) : Action

        data class SetConnectionStability(val stability: Double) : Action

        data object StartSimulation : Action

        data object StopSimulation : Action
    }

    companion object

    /**
     * Only onAction writes this flow; the UI reads the combined stateFlow instead.
     */
    private val _configState = MutableStateFlow(State())
    /**
     * Eager sharing starts collecting at construction and keeps collecting until viewModelScope is
     * cleared, so stateFlow.value is current when startSimulation reads it.
     */
    val stateFlow = combine(
        _configState,
        simulationRepository.isSimulationActive(),
    ) { state, isActive ->
        state.copy(isSimulationRunning = isActive)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _configState.value.copy(isSimulationRunning = simulationRepository.isSimulationActive().value),
    )

    fun onAction(action: Action) {
        when (action) {
            is Action.SelectPreset -> {
                // Choosing a preset also leaves custom mode, so the preset takes effect
                // immediately.
                _configState.update {
                    it.copy(
                        selectedPreset = action.preset,
                        useCustomConfig = false,
                    )
                }
            }
            is Action.SetUseCustomConfig -> {
                _configState.update { it.copy(useCustomConfig = action.enabled) }
            }
            is Action.SetMemberCount -> {
                // Widens the membership bounds to include the new count instead of rejecting it.
                // With min 0 and max 10, a count of 12 gives max 12; a count of 3 leaves both
                // bounds unchanged.
                _configState.update {
                    it.copy(
                        customMemberCount = action.count,
                        customMinMembers = minOf(it.customMinMembers, action.count),
                        customMaxMembers = maxOf(it.customMaxMembers, action.count),
                    )
                }
            }
            is Action.SetClusterRadius -> {
                _configState.update { it.copy(customClusterRadius = action.radius) }
            }
            is Action.SetClusterRadiusMultiplier -> {
                _configState.update { it.copy(customClusterRadiusMultiplier = action.multiplier) }
            }
            is Action.SetSpeedMin -> {
                // Keeps customSpeedMin no greater than customSpeedMax by raising the max. For
                // example, min 25 with max 19 gives max 25, so the base range stays ordered.
                _configState.update {
                    it.copy(
                        customSpeedMin = action.speed,
                        customSpeedMax = maxOf(it.customSpeedMax, action.speed),
                    )
                }
            }
            is Action.SetSpeedMax -> {
                // Mirror of SetSpeedMin: a max below the current min drags the min down, so min 6
                // with a new max of 4 gives min 4.
                _configState.update {
                    it.copy(
                        customSpeedMin = minOf(it.customSpeedMin, action.speed),
                        customSpeedMax = action.speed,
                    )
                }
            }
            is Action.SetSpeedMultiplier -> {
                _configState.update { it.copy(customSpeedMultiplier = action.multiplier) }
            }
            is Action.SetUpdateFrequency -> {
                _configState.update { it.copy(customUpdateFrequency = action.frequency) }
            }
            is Action.SetMovementType -> {
                _configState.update { it.copy(customMovementType = action.type) }
            }
            is Action.SetDynamicEnabled -> {
                _configState.update { it.copy(customDynamicEnabled = action.enabled) }
            }
            is Action.SetMinMembers -> {
                // Raising the minimum pushes the member count and the max up to at least that
                // value. For example, min 7 with count 5 and max 10 gives count 7 and max 10. With
                // the setters below, this keeps min ≤ count ≤ max, starting from the defaults 0, 5
                // and 10.
                _configState.update {
                    it.copy(
                        customMinMembers = action.count,
                        customMemberCount = maxOf(it.customMemberCount, action.count),
                        customMaxMembers = maxOf(it.customMaxMembers, action.count),
                    )
                }
            }
            is Action.SetMaxMembers -> {
                // Lowering the max pulls the count and the min down to it. For example, max 3 with
                // count 5 and min 0 gives count 3 and min 0.
                _configState.update {
                    it.copy(
                        customMaxMembers = action.count,
                        customMemberCount = minOf(it.customMemberCount, action.count),
                        customMinMembers = minOf(it.customMinMembers, action.count),
                    )
                }
            }
            is Action.SetJoinProbability -> {
                _configState.update { it.copy(customJoinProbability = action.probability) }
            }
            is Action.SetLeaveProbability -> {
                _configState.update { it.copy(customLeaveProbability = action.probability) }
            }
            is Action.SetConnectionStability -> {
                _configState.update { it.copy(customConnectionStability = action.stability) }
            }
            // Start and stop leave _configState untouched; the running flag reaches the UI only
            // through the repository's flow.
            Action.StartSimulation -> startSimulation()
            Action.StopSimulation -> stopSimulation()
        }
    }

    fun startSimulation() {
        // Uses the latest combined state, so the config matches the form as it was last shown.
        val config = stateFlow.value.getEffectiveConfig()
        // Converts the last known fix into an ONXPoint. When no fix is available, it uses the
        // fixed coordinate below so a simulation can still start.
        val location = onXLocationManager.getLastKnownLocation()?.let {
            ONXPoint(
                latitude = it.latitude,
                longitude = it.longitude,
            )
        } ?: ONXPoint(
            latitude = 45.6769,
            longitude = -111.0429,
        )
        // Called whatever isSimulationRunning currently shows; this method does no guard of its
        // own.
        simulationRepository.start(
            config = config,
            location = location,
        )
    }

    fun stopSimulation() {
        simulationRepository.stop()
    }
}
