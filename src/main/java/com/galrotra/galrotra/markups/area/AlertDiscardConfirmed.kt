/*
 * Handles a confirmed discard in the area editor: it sends a discarded-area analytics event with
 * the area's uuid, or null if there is no area, then emits an exit event with the area and create
 * flag.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Area

class AlertDiscardConfirmed(
    private val model: CreateEditAreaViewModel,
    private val action: AnalyticsEvent.MarkupCrudAction,
    private val area: Area?
) {
    suspend operator fun invoke() {
        model.send(
            AnalyticsEvent.DiscardedMarkup.DiscardedArea(
                action,
                area?.uuid,
                true
            )
        )
        model._exit.emit(CreateEditAreaViewModel.ExitAreaEvent(area, model.isForCreate.value))
    }
}
