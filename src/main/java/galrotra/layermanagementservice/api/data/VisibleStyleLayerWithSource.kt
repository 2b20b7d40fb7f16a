package galrotra.layermanagementservice.api.data

/**
 * A style layer that is currently shown, with the source it draws from (null for layers without one).
 */
data class VisibleStyleLayerWithSource(
    val layer: StylesheetLayer,
    val source: StylesheetSource?,
) {
    companion object {
        fun toStylesheetLayer(visible: VisibleStyleLayerWithSource): StylesheetLayer = visible.layer
    }
}
