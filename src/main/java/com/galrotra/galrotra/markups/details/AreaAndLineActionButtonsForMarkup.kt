/*
 * Builds the ordered list of action buttons for a markup's details view, keeping each button only
 * when its condition holds; listOfNotNull drops the rest, so argument order sets button order.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * Navigate and route appear only for a Line. Edit, add-to-folder and share need the markup to be
 * writable by userId or shared editing to be enabled. Export needs it writable, and delete follows
 * the view model's eligibility flag.
 */
fun areaAndLineActionButtonsForMarkup(
    markup: Markup,
    userId: String,
    viewModel: ViewMarkupDetailsViewModel,
): List<MarkupActionButton> = listOfNotNull(
    if (markup is Line) MarkupActionButton.NAVIGATE_TO else null,
    MarkupActionButton.EDIT.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
    MarkupActionButton.ROUTE_TO.takeIf { markup is Line },
    MarkupActionButton.ADD_TO_FOLDER.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
    MarkupActionButton.SHARE.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
    MarkupActionButton.EXPORT.takeIf { markup.isReadOnly(userId).not() },
    MarkupActionButton.DELETE.takeIf { viewModel._isDeleteEligible.value },
)
