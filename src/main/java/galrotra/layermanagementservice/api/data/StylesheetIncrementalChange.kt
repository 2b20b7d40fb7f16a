package galrotra.layermanagementservice.api.data

/**
 * The difference between two visible stylesheets: sources and layers to add, layers still shown whose
 * definition changed, and layers no longer shown.
 */
data class StylesheetIncrementalChange(
    val addedSources: Set<StylesheetSource>,
    val addedLayers: List<StylesheetLayer>,
    val updatedLayers: List<StylesheetLayer>,
    val removedLayers: List<StylesheetLayer>,
)
