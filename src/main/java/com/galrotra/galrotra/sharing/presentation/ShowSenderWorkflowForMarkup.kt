package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route as MarkupRoute
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.firstOrNull

/**
 * Builds a share payload for [markup] (using its route record when the markup is a route)
 * and shows the sender workflow. Does nothing when no payload is produced.
 */
internal suspend fun SharingViewModel.showSenderWorkflowForMarkup(
    markup: Markup,
    origin: AnalyticsEvent.MarkupCrudOrigin,
) {
    // Route markups are shared as their route record; a failed lookup leaves both lists empty.
    val routes: List<Route> = if (markup is MarkupRoute) {
        listOfNotNull(routeRepository.getRouteById(markup.uuid))
    } else {
        emptyList()
    }
    val markups: List<Markup> = if (markup is MarkupRoute) emptyList() else listOf(markup)

    // Only the first emission counts; no payload means no workflow is shown.
    val payload = buildSharePayloadUseCase(
        markups = markups,
        uccRoutes = routes,
        origin = origin,
    ).firstOrNull() ?: return

    showWorkflow(Workflow.Sender, payload)
}
