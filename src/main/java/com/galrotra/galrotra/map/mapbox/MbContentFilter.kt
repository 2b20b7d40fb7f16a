/*
 * Builds a Mapbox filter expression from a ContentFilter. A feature passes when it meets the
 * sharing and photo flags and matches at least one markup-type branch. Only the waypoint branch
 * applies the icon and color lists.
 */
package com.galrotra.galrotra.map.mapbox

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.core.ui.color.toAndroidColor
import com.galrotra.map.ContentFilter

/**
 * Each of these compares the feature's markupType property with one fixed string.
 */
private val trackExpression: Expression = eq {
    get("markupType")
    literal("TRACK")
}
private val lineExpression: Expression = eq {
    get("markupType")
    literal("DISTANCE")
}
private val areaExpression: Expression = eq {
    get("markupType")
    literal("AREA")
}
private val routeExpression: Expression = eq {
    get("markupType")
    literal("ROUTE")
}

val ContentFilter.expression: Expression
    get() = all {
        addArgument(sharingExpression)
        addArgument(photoExpression)
        any {
            addArgument(waypointExpression)
            addArgument(trackExpression)
            addArgument(lineExpression)
            addArgument(areaExpression)
            addArgument(routeExpression)
        }
    }
private val ContentFilter.sharingExpression: Expression
    get() = all {
        // With the flag off, this all gets no argument and so adds no condition.
        if (sharedWithMeOnly) {
            get("isFromShare")
        }
    }
private val ContentFilter.photoExpression: Expression
    get() = all {
        if (hasPhotoOnly) {
            get("hasPhoto")
        }
    }
private val ContentFilter.waypointExpression: Expression
    get() = all {
        eq {
            get("markupType")
            literal("WAYPOINT")
        }
        // A null list leaves this criterion out; otherwise the icon must equal one of the listed
        // values.
        waypointTypesIncluded?.let {
            match {
                get("icon")
                array { it.forEach { literal(it) } }
                literal(true)
                literal(false)
            }
        }
        waypointColorsIncluded?.let {
            match {
                // Both sides are compared as text: the property through toString, and each filter
                // color as its Android color integer written as a string.
                toString { get("waypoint_background_color") }
                array { it.forEach { literal(it.toAndroidColor().toString()) } }
                literal(true)
                literal(false)
            }
        }
    }
