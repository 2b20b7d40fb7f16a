/*
 * Picks which action buttons a track markup's details screen shows, and in what order.
 * listOfNotNull drops every null that a failed takeIf returns.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * Example: a read-only markup with shared editing enabled, trimming off and delete not eligible
 * yields EDIT, ADD_TO_FOLDER and SHARE. EXPORT still needs the markup not to be read-only for
 * userId.
 */
internal suspend fun ViewMarkupDetailsViewModel.trackActionButtonsForBackcountry(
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
