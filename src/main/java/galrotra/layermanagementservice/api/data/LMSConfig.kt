package galrotra.layermanagementservice.api.data

/**
 * The legacy basemap choice to carry over into the layer service: the basemap layer id and the imagery
 * layer id (null when no imagery is chosen).
 */
data class LMSConfig(
    val basemapLayerId: String,
    val imageryLayerId: String?,
)
