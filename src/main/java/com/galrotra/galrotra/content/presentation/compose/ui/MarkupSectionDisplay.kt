/*
 * Describes one markup section: its markup type, whether it is expanded, and its items.
 */
package com.galrotra.galrotra.content.presentation.compose.ui

import com.galrotra.common.migration.MarkupType

data class MarkupSectionDisplay(
    val type: MarkupType,
    val expanded: Boolean,
    val markups: List<MarkupItemDisplay>
)
