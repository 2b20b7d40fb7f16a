/*
 * Turns the pending event from a `PrivateLandAreaContentViewModel` into UI handling and analytics.
 * The composable reads the model's event flow with lifecycle awareness and does nothing while the
 * value is null. A non-null event goes first to `ContentItemEvents`, together with `eventMapper`,
 * then to `MenuItemEvents`, and only after that is `clearEvent` called on the model. `eventMapper`
 * ties this screen to the query-card markup menu origin and picks a CRUD origin for each context
 * menu item.
 */
package com.galrotra.galrotra.featurequery.privatelandcontent

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.ContentItemEvents
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.ContextMenuEventMapper
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.ContextMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvents

@Composable
fun PrivateLandAreaEventDispatcher(model: PrivateLandAreaContentViewModel) {
    // When no event is pending the elvis returns early, so neither handler runs and `clearEvent`
    // is not called.
    val event = model.event.collectAsStateWithLifecycle().value
        ?: return

    ContentItemEvents(event = event, eventMapProvider = eventMapper)
    MenuItemEvents(event = event)

    // Runs after both handlers have been given the event.
    model.clearEvent()
}

val eventMapper: ContextMenuEventMapper = object : ContextMenuEventMapper {
    override val origin = AnalyticsEvent.MarketingOrigin.QUERY_CARD_MARKUP_MENU
    // Used as an expression with no else branch, this `when` compiles only while it covers every
    // `ContextMenuItem` case. Delete, Share, AddToFolder, GotoWaypoint and Export all share the
    // generic markup-menu origin.
    override fun invoke(contextMenuItem: ContextMenuItem) =
        when (contextMenuItem) {
            ContextMenuItem.Edit -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_EDIT
            ContextMenuItem.View -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_VIEW
            ContextMenuItem.Eyeball -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_EYE
            ContextMenuItem.AddPhoto -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_ADD_PHOTO
            ContextMenuItem.Delete -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU
            ContextMenuItem.Trim -> AnalyticsEvent.MarkupCrudOrigin.MY_CONTENT_TRIM
            ContextMenuItem.Share -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU
            ContextMenuItem.AddToFolder -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU
            ContextMenuItem.RouteTo -> AnalyticsEvent.MarkupCrudOrigin.RICH_CONTENT_CARD_ROUTE_TO
            ContextMenuItem.GotoWaypoint -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU
            ContextMenuItem.Export -> AnalyticsEvent.MarkupCrudOrigin.QUERY_CARD_MARKUP_MENU
        }
}
