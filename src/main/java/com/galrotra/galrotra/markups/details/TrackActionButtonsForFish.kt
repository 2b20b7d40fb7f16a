/*
 * Chooses the track detail action buttons for the fish case, with the same conditions and order as
 * the backcountry list.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * TRIM_TRACK needs isTrackTrimmingEnabled plus edit rights. DELETE depends only on
 * _isDeleteEligible.value, not on userId or read-only state, so an eligible markup offers deletion
 * even when it cannot be edited.
 */
internal suspend fun ViewMarkupDetailsViewModel.trackActionButtonsForFish(
    markup: Markup,
    userId: String,
    isTrackTrimmingEnabled: Boolean
): List<MarkupActionButton> = listOfNotNull(
    MarkupActionButton.EDIT.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.ADD_TO_FOLDER.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.SHARE.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.TRIM_TRACK.takeIf { isTrackTrimmingEnabled && (!markup.isReadOnly(userId) || editSharedMarkupsEnabled()) },
    MarkupActionButton.EXPORT.takeIf { !markup.isReadOnly(userId) },
    MarkupActionButton.DELETE.takeIf { _isDeleteEligible.value },
)
