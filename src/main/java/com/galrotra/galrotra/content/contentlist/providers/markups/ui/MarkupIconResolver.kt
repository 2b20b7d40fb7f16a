/*
 * Maps a markup to the icon drawable, background color and label string used for it in the content
 * list. Waypoints look up their drawable by icon name through the injected waypoint attributes and
 * supply their own background color. Tracks, lines, areas and routes take the icon from their type
 * and wrap their own color. Any other markup falls back to the waypoint drawable and label, with a
 * color from getDefaultBackgroundColor.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui

import com.galrotra.common.ColorWrapper
import com.galrotra.common.asColorWrapper
import com.galrotra.common.wrap
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.state.ContentIcon
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.myContentIcon
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor
import com.usercreatedcontent.ui.attributes.waypoints.WaypointAttributes

class MarkupIconResolver(
    private val waypointAttributes: WaypointAttributes,
)  {

    /**
     * invoke has no operator modifier, so callers must call it by name rather than with
     * function-call syntax on the resolver.
     */
    fun invoke(markup: Markup): ContentIcon {
        return when (markup) {
            is Waypoint -> ContentIcon(
                imageVector = waypointAttributes.fetchWaypointIconByName(markup.icon).drawableId,
                backgroundColor = markup.getBackgroundColor(),
                label = R.string.waypoint_label,
            )

            is Track -> {
                ContentIcon(
                    imageVector = markup.type.myContentIcon(),
                    backgroundColor = markup.color.wrap(),
                    label = R.string.track_label
                )
            }

            is Line -> {
                ContentIcon(
                    imageVector = markup.type.myContentIcon(),
                    backgroundColor = markup.color.wrap(),
                    label = R.string.line_label
                )
            }

            is Area -> {
                ContentIcon(
                    imageVector = markup.type.myContentIcon(),
                    backgroundColor = markup.color.wrap(),
                    label = R.string.area_label
                )
            }

            is Route -> {
                ContentIcon(
                    imageVector = markup.type.myContentIcon(),
                    backgroundColor = markup.color.wrap(),
                    label = R.string.route_label
                )
            }

            else -> ContentIcon(
                imageVector = R.drawable.ic_my_content_waypoint,
                backgroundColor = getDefaultBackgroundColor(markup),
                label = R.string.waypoint_label,
            )
        }
    }


    /**
     * Returns black for any non-Waypoint markup. The cast runs only when takeIf yields null, which
     * happens only for a Waypoint, so the cast cannot fail. From invoke, Waypoints are matched
     * first, so the markups reaching this method always get black.
     */
    fun getDefaultBackgroundColor(markup: Markup): ColorWrapper {
        return (android.R.color.black.asColorWrapper()).takeIf {
            markup !is Waypoint
        } ?: (markup as Waypoint).getBackgroundColor()
    }
}
