/*
 * Converts markup list state into display models for the import-complete card.
 */
package com.galrotra.galrotra.gpx.ui

import com.galrotra.core.ui.string.wrap
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItemDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupSectionDisplay
import com.galrotra.galrotra.content.presentation.markupList.MarkupItemState
import com.galrotra.galrotra.gpx.GpxImportSuccessViewModel

/**
 * Items are shown with actions disabled and with no map thumbnail or bounding box. A chevron is
 * shown, and the name and date are wrapped as display strings.
 */
internal fun MarkupItemState.toMarkupDisplay(): MarkupItemDisplay =
    MarkupItemDisplay(
        uuid = uuid,
        title = name.wrap(),
        date = date.wrap(),
        type = type,
        markupBoundingBox = null,
        icon = icon,
        actionsEnabled = false,
        isSquareIconCrop = false,
        showChevron = true,
        displayMarkupMapThumbnail = false
    )

/**
 * totalMarkups counts markups across every header, so headers holding 3 and 2 markups give 5. Each
 * section keeps its header's order, type and expanded flag.
 */
internal fun GpxImportSuccessViewModel.ImportSuccessState.toDisplay(): ImportSuccessDisplay =
    ImportSuccessDisplay(
        totalMarkups = markupHeaders.flatMap { it.markups }.size,
        markupListDisplay = MarkupListDisplay(
            markupHeaders = markupHeaders.map { header ->
                MarkupSectionDisplay(
                    type = header.type,
                    expanded = header.expanded,
                    markups = header.markups.map { it.toMarkupDisplay() }
                )
            }
        )
    )
