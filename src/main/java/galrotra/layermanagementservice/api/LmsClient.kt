package galrotra.layermanagementservice.api

import galrotra.layermanagementservice.api.data.LMSConfig
import galrotra.layermanagementservice.api.repository.LMSRepository
import galrotra.layermanagementservice.api.split.LMSSplitProvider
import kotlinx.coroutines.flow.firstOrNull

/**
 * Entry point of the layer management service: which rollout phase applies, the user's layers
 * ([lmsRepository]) and the carry-over of the legacy basemap and layer choices.
 */
class LmsClient(
    private val splitProvider: LMSSplitProvider,
    val lmsRepository: LMSRepository,
) {
    val isUseLayerManagementService: Boolean
        get() = splitProvider.isUseLayerManagementService

    /** Phase 1: the basemaps come from the service. */
    val isUsePhase1Plugin: Boolean
        get() = splitProvider.phase1Enabled

    /** Phase 2: every layer comes from the service. */
    @get:JvmName("usePhase2Plugin")
    val isUsePhase2Plugin: Boolean
        get() = splitProvider.phase2State == LMSSplitProvider.Phase2State.ENABLED

    fun isUsePhase2Plugin(): Boolean = isUsePhase2Plugin

    /** Trace attribute naming where the map layers come from. */
    @get:JvmName("layerSourceAttribute")
    val layerSourceAttribute: String
        get() = if (isUseLayerManagementService) "lms" else "legacy"

    fun getLayerSourceAttribute(): String = layerSourceAttribute

    /**
     * Turns on the basemap and imagery layers matching the legacy choice and turns off the other layers
     * of the same kind. Does nothing while the service is not in use.
     */
    suspend fun syncLegacyBasemaps(config: LMSConfig) {
        if (!isUseLayerManagementService) return
        select(BASEMAPS_TAG, config.basemapLayerId)
        select(IMAGERY_TAG, config.imageryLayerId)
    }

    /**
     * Turns the layers named in [layerOn] (user layer id to on or off) on or off where the service has them otherwise.
     * Does nothing while the service is not in use.
     */
    suspend fun syncLegacyLayers(layerOn: Map<String, Boolean>) {
        if (!isUseLayerManagementService) return
        lmsRepository.getUserLayers().firstOrNull().orEmpty()
            .filter { layer -> layerOn[layer.userLayerId].let { it != null && it != layer.layerOn } }
            .groupBy({ layerOn.getValue(it.userLayerId) }, { it.userLayerId })
            .forEach { (on, ids) -> lmsRepository.toggleLayerVisibility(ids.toSet(), on) }
    }

    /** Forgets the signed-out user's layers. */
    suspend fun reset() {
        lmsRepository.clear()
    }

    private suspend fun select(tagId: String, userLayerId: String?) {
        val layers = lmsRepository.getUserLayersForTagIdFlow(tagId).firstOrNull().orEmpty()
        val others = layers.filter { it.layerOn && it.userLayerId != userLayerId }.map { it.userLayerId }.toSet()
        lmsRepository.toggleLayerVisibility(others, false)
        if (userLayerId != null && layers.any { it.userLayerId == userLayerId && !it.layerOn }) {
            lmsRepository.toggleLayerVisibility(setOf(userLayerId), true)
        }
    }

    companion object {
        private const val BASEMAPS_TAG = "basemaps"
        private const val IMAGERY_TAG = "basemap-toggles"
    }
}
