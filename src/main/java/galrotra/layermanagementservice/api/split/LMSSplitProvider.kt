package galrotra.layermanagementservice.api.split

/**
 * Tells the layer service which rollout phase the app is in. Phase 1 drives only the basemaps from the
 * service; phase 2 drives every layer.
 */
interface LMSSplitProvider {
    enum class Phase2State {
        DISABLED,
        ENABLED,
        REQUIRES_UPDATES,
    }

    val phase2State: Phase2State
    val phase1Enabled: Boolean
    val isUseLayerManagementService: Boolean

    suspend fun initialize()

    suspend fun disablePhase2()
}
