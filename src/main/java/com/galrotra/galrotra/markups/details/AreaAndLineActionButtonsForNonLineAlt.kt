/*
 * Produces the same five conditional buttons as the non-Line list, in the same order, by building
 * a list of nullable entries and then filtering out the nulls.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

suspend fun areaAndLineActionButtonsForNonLineAlt(
    markup: Markup,
    userId: String,
    viewModel: ViewMarkupDetailsViewModel,
): List<MarkupActionButton> {
    // Each takeIf yields null when its condition fails, so a markup writable by userId with delete
    // ineligible gives edit, add-to-folder, share and export.
    return listOf(
        MarkupActionButton.EDIT.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
        MarkupActionButton.ADD_TO_FOLDER.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
        MarkupActionButton.SHARE.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
        MarkupActionButton.EXPORT.takeIf { markup.isReadOnly(userId).not() },
        MarkupActionButton.DELETE.takeIf { viewModel._isDeleteEligible.value },
    ).filterNotNull()
}
