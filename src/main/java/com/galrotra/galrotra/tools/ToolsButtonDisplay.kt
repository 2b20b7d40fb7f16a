package com.galrotra.galrotra.tools

/**
 * Controls whether specific tool buttons should be displayed.
 *
 * @property showTrailCam Whether the TrailCam button should be shown.
 * @property showAllToolsUpsell Whether the "All Tools" upsell should be shown.
 * @property showEliteToolsUpsell Whether the "Elite Tools" upsell should be shown.
 */
data class ToolsButtonDisplay(
    val showTrailCam: Boolean,
    val showAllToolsUpsell: Boolean,
    val showEliteToolsUpsell: Boolean
)
