package com.galrotra.feature.purchase.model

/**
 * Represents an item in the trial timeline.
 *
 * @property backgroundColor The color for the circle background
 * @property strokeColor The color for the circle border
 * @property selectedHighlightColor The color for the selected state
 * @property iconId The resource identifier for the icon shown in the circle
 * @property iconTint The tint to apply to the icon
 * @property title The resource identifier for the title text
 * @property zeroTitle The resource identifier for the zero-state title
 * @property subtitle The resource identifier for the descriptive text
 * @property type The type identifier for this timeline item
 */
data class TrialTimelineItem(
    val backgroundColor: Int,
    val strokeColor: Int,
    val selectedHighlightColor: Int? = null,
    val iconId: Int,
    val iconTint: Int,
    val title: Int,
    val zeroTitle: Int,
    val subtitle: Int,
    val type: Int,
)
