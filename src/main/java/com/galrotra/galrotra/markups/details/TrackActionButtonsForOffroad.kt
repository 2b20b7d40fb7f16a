/*
 * Lists the offroad track detail buttons with NAVIGATE_TO first and ROUTE_TO third. Both are
 * unconditional, so the result never has fewer than two entries.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * Each takeIf lambda calls markup.isReadOnly(userId) anew. Example: an editable markup with
 * trimming disabled and delete eligible gives NAVIGATE_TO, SHARE, ROUTE_TO, ADD_TO_FOLDER, EXPORT,
 * EDIT, DELETE.
 */
internal suspend fun ViewMarkupDetailsViewModel.trackActionButtonsForOffroad(
    markup: Markup,
    userId: String,
    isTrackTrimmingEnabled: Boolean
): List<MarkupActionButton> = listOfNotNull(
    MarkupActionButton.NAVIGATE_TO,
    MarkupActionButton.SHARE.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.ROUTE_TO,
    MarkupActionButton.ADD_TO_FOLDER.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.TRIM_TRACK.takeIf { isTrackTrimmingEnabled && (!markup.isReadOnly(userId) || editSharedMarkupsEnabled()) },
    MarkupActionButton.EXPORT.takeIf { !markup.isReadOnly(userId) },
    MarkupActionButton.EDIT.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.DELETE.takeIf { _isDeleteEligible.value },
)
