/*
 * Builds the offroad waypoint detail buttons in display order, with NAVIGATE_TO first and ROUTE_TO
 * third whatever the ownership.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * Matches the offroad track list minus TRIM_TRACK. Example: a read-only markup with shared editing
 * off and delete not eligible yields only NAVIGATE_TO and ROUTE_TO.
 */
internal suspend fun ViewMarkupDetailsViewModel.waypointActionButtonsForOffroad(
    markup: Markup,
    userId: String
): List<MarkupActionButton> = listOfNotNull(
    MarkupActionButton.NAVIGATE_TO,
    MarkupActionButton.SHARE.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.ROUTE_TO,
    MarkupActionButton.ADD_TO_FOLDER.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.EDIT.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.EXPORT.takeIf { !markup.isReadOnly(userId) },
    MarkupActionButton.DELETE.takeIf { _isDeleteEligible.value },
)
