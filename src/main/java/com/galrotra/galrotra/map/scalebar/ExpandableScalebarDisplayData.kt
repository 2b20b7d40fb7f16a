/*
 * Holds an optional width and optional text for the expandable scalebar.
 */
package com.galrotra.galrotra.map.scalebar

internal data class ExpandableScalebarDisplayData(
    val width: Float? = null,
    val text: String? = null
)
