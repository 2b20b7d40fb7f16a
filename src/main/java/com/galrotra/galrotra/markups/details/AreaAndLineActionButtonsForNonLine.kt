/*
 * Builds a markup's action buttons without the Line-only navigate and route buttons, keeping the
 * other five in the same order and under the same conditions.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * For example, a markup that is read-only for userId, with shared editing off and delete
 * ineligible, yields an empty list.
 */
suspend fun areaAndLineActionButtonsForNonLine(
    markup: Markup,
    userId: String,
    viewModel: ViewMarkupDetailsViewModel,
): List<MarkupActionButton> = listOfNotNull(
    MarkupActionButton.EDIT.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
    MarkupActionButton.ADD_TO_FOLDER.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
    MarkupActionButton.SHARE.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
    MarkupActionButton.EXPORT.takeIf { markup.isReadOnly(userId).not() },
    MarkupActionButton.DELETE.takeIf { viewModel._isDeleteEligible.value },
)
