/*
 * Builds the hunt waypoint detail buttons. GO_TO_WAYPOINT and NAVIGATE_TO appear unconditionally,
 * and listOfNotNull discards every other button whose takeIf test is false.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

/**
 * SHARE also needs getUserHasBasicSubscriptionUseCase() to return false, so a basic-subscription
 * user who owns the markup still gets no SHARE. ADD_TO_LAND_AREA is decided by
 * canShowAddToLandAreaButton alone.
 */
internal suspend fun ViewMarkupDetailsViewModel.waypointActionButtonsForHunt(
    markup: Markup,
    userId: String
): List<MarkupActionButton> = listOfNotNull(
    MarkupActionButton.EDIT.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.SHARE.takeIf { (!markup.isReadOnly(userId) || editSharedMarkupsEnabled()) && !getUserHasBasicSubscriptionUseCase() },
    MarkupActionButton.ADD_TO_LAND_AREA.takeIf { canShowAddToLandAreaButton(markup) },
    MarkupActionButton.ADD_TO_FOLDER.takeIf { !markup.isReadOnly(userId) || editSharedMarkupsEnabled() },
    MarkupActionButton.GO_TO_WAYPOINT,
    MarkupActionButton.NAVIGATE_TO,
    MarkupActionButton.EXPORT.takeIf { !markup.isReadOnly(userId) },
    MarkupActionButton.DELETE.takeIf { _isDeleteEligible.value },
)
