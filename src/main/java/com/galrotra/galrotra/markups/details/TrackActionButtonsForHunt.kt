/*
 * Builds a markup's action buttons with add-to-land-area and trim-track added to the edit, folder,
 * share, export and delete set, with some conditions taken from the view model.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

suspend fun trackActionButtonsForHunt(
    markup: Markup,
    userId: String,
    viewModel: ViewMarkupDetailsViewModel,
    isTrackTrimmingEnabled: Boolean,
): List<MarkupActionButton> {
    // Share also needs the basic-subscription use case to return false, so a writable markup for a
    // basic subscriber shows no share button. Trim needs both the passed flag and edit rights, and
    // add-to-land-area rests wholly on the view model's check.
    return listOf(
        MarkupActionButton.EDIT.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
        MarkupActionButton.ADD_TO_LAND_AREA.takeIf { viewModel.canShowAddToLandAreaButton(markup) },
        MarkupActionButton.ADD_TO_FOLDER.takeIf { markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled() },
        MarkupActionButton.SHARE.takeIf { (markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled()) && viewModel.getUserHasBasicSubscriptionUseCase().not() },
        MarkupActionButton.TRIM_TRACK.takeIf { isTrackTrimmingEnabled && (markup.isReadOnly(userId).not() || viewModel.editSharedMarkupsEnabled()) },
        MarkupActionButton.EXPORT.takeIf { markup.isReadOnly(userId).not() },
        MarkupActionButton.DELETE.takeIf { viewModel._isDeleteEligible.value },
    ).filterNotNull()
}
