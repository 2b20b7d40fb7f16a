/*
 * Builds the button list for area and line markups by checking each candidate button against
 * read-only state, ownership, the shared-edit setting and subscription, and dropping the buttons
 * that fail.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

// Action buttons shown for area and line markups, in display order.
internal suspend fun ViewMarkupDetailsViewModel.areaAndLineActionButtons(
    markup: Markup,
    userId: String,
): List<MarkupActionButton> {
    // Each takeIf or takeUnless gives null for a rejected button, and listOfNotNull drops it while
    // keeping the order. For example, a read-only markup with shared editing off loses EDIT, SHARE
    // and EXPORT.
    return listOfNotNull(
        MarkupActionButton.EDIT.takeUnless { markup.isReadOnly(userId) && !editSharedMarkupsEnabled() },
        MarkupActionButton.ADD_TO_LAND_AREA.takeIf { canShowAddToLandAreaButton(markup) },
        MarkupActionButton.ADD_TO_FOLDER.takeUnless { markup.userUUID != userId && !editSharedMarkupsEnabled() },
        MarkupActionButton.SHARE.takeUnless {
            (markup.isReadOnly(userId) && !editSharedMarkupsEnabled()) || getUserHasBasicSubscriptionUseCase()
        },
        MarkupActionButton.EXPORT.takeUnless { markup.isReadOnly(userId) },
        MarkupActionButton.DELETE.takeIf { _isDeleteEligible.value == true },
    )
}
