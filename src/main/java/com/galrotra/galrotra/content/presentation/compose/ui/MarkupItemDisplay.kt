package com.galrotra.galrotra.content.presentation.compose.ui

import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.geometry.ONXEnvelope

/** One markup row of a markup section: its title and date, icon or map thumbnail, and what the row offers. */
data class MarkupItemDisplay(
    val uuid: String,
    val title: StringWrapper,
    val date: StringWrapper,
    val type: MarkupType,
    val markupBoundingBox: ONXEnvelope?,
    val icon: MarkupThumbnail?,
    val actionsEnabled: Boolean,
    val isSquareIconCrop: Boolean,
    val showChevron: Boolean,
    val displayMarkupMapThumbnail: Boolean,
)
