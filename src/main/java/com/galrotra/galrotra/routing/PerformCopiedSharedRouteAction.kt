/*
 * Turns a share-menu action on a copied shared route into a one-off UI event. Edit and
 * add-to-folder are keyed by the route's content item id, and share builds a payload from the
 * route itself.
 */
package com.galrotra.galrotra.routing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.galrotra.markups.data.PresentSelectContent
import com.galrotra.galrotra.markups.data.SelectContentDestination
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun ViewRouteDetailsViewModelV2.performCopiedSharedRouteAction(route: Route, action: SharedContentAction) {
    val contentItemId = route.contentItemId

    // Actions other than these three produce no event.
    when (action) {
        SharedContentAction.EDIT -> {
            _editRoute.emit(Pair(contentItemId, true))
        }
        SharedContentAction.ADD_TO_FOLDER -> {
            _presentSelectContentRoute.emit(
                PresentSelectContent(
                    contentItemId,
                    SelectContentDestination.ADD_TO_FOLDER,
                    true
                )
            )
        }
        SharedContentAction.SHARE -> {
            // The payload is the first value of the use case's flow; if the flow is empty or
            // yields null, nothing is emitted.
            val payloadList = buildSharePayloadUseCase(
                uccRoutes = listOf(route),
                origin = AnalyticsEvent.MarkupCrudOrigin.MARKUP_INFO_CARD_SHARE
            ).firstOrNull()
            payloadList?.let {
                _presentShareWorkflow.emit(payloadList)
            }
        }
        else -> {}
    }
}
