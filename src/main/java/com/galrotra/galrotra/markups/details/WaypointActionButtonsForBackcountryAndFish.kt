/*
 * Builds a waypoint's action buttons in a fixed order. listOfNotNull drops each button whose
 * takeIf condition fails, so the navigate, route and go-to buttons are always kept.
 */
package com.galrotra.galrotra.markups.details

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.MarkupActionButton

internal class WaypointActionButtonsForBackcountryAndFish(
    private val markup: Markup,
    private val userId: String,
    private val model: ViewMarkupDetailsViewModel
) :
    suspend () -> List<MarkupActionButton> {
    /**
     * Edit and share follow the same rule: they appear when the markup isn't read-only for the
     * user, or when shared-markup editing is enabled. Export ignores that setting, and delete
     * follows the current eligibility flag.
     */
    override suspend fun invoke() =
        listOfNotNull(
            MarkupActionButton.EDIT.takeIf { !markup.isReadOnly(userId) || model.editSharedMarkupsEnabled() },
            // Only the owner may add to a folder unless shared markups are editable
            MarkupActionButton.ADD_TO_FOLDER.takeIf {
                markup.userUUID == userId || model.editSharedMarkupsEnabled()
            },
            MarkupActionButton.SHARE.takeIf { !markup.isReadOnly(userId) || model.editSharedMarkupsEnabled() },
            MarkupActionButton.NAVIGATE_TO,
            MarkupActionButton.ROUTE_TO,
            MarkupActionButton.GO_TO_WAYPOINT,
            MarkupActionButton.EXPORT.takeIf { !markup.isReadOnly(userId) },
            MarkupActionButton.DELETE.takeIf { model._isDeleteEligible.value }
        )
}
