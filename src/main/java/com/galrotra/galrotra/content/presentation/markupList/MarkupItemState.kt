/*
 * Turns either a stored markup or a user-created route into the same row state of uuid, name,
 * creation date, type and optional icon. Markup rows keep the default null icon and take their
 * type from the markup. Route rows are always typed ROUTE and get a route drawable tinted with the
 * route's wrapped color.
 */
package com.galrotra.galrotra.content.presentation.markupList

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.wrap
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.utils.getCreatedDateTime_Option1
import com.usercreatedcontent.domain.data.route.Route

data class MarkupItemState(
    val uuid: String,
    val name: String,
    val date: String,
    val type: MarkupType,
    val icon: MarkupThumbnail? = null
) {
    companion object {
        /**
         * The icon is left null, so markup rows carry no thumbnail from this factory.
         */
        fun fromMarkup(markup: Markup): MarkupItemState =
            MarkupItemState(
                uuid = markup.uuid,
                name = markup.name,
                date = markup.getCreatedDateTime_Option1(),
                type = markup.type
            )

        /**
         * The route's contentItemId fills the uuid field, so any uuid-keyed event for a route row
         * carries that id.
         */
        fun fromUccRoute(route: Route): MarkupItemState =
            MarkupItemState(
                uuid = route.contentItemId,
                name = route.name,
                date = route.getCreatedDateTime_Option1(),
                type = MarkupType.ROUTE,
                icon = route.getRouteIcon()
            )

        /**
         * Declared inside the companion, so this extension is callable only where the companion's
         * members are in scope, such as fromUccRoute.
         */
        fun Route.getRouteIcon(): MarkupThumbnail.MarkupIconResources {
            val routeColor = this.routeColor.wrap()
            return MarkupThumbnail.MarkupIconResources(R.drawable.ic_route, routeColor)
        }
    }
}
