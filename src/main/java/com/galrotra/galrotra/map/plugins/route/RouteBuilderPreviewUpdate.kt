package com.galrotra.galrotra.map.plugins.route

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.domain.data.route.Route

/**
 * The state to update the route preview with
 *
 * @property userPlacePoints The set of points to use in building the preview route
 * @property selectedPointIndex The index of the [userPlacePoints] currently selected.
 * @property route The existing route to build onto if it exists
 * @property insertOrAddPoint Where an insert/add point should be located,
 * or null if there is no active insert/add point
 * @property routeColor The color to draw the preview route
 * @property routeWeight The weight to draw the preview route
 * @property routeStyle The style to draw the preview route
 * @property drawMiddlePoints If true, draw the 'midpoints' of the route
 */
data class RouteBuilderPreviewUpdate(
    val userPlacePoints: List<ONXPoint> = listOf(),
    val selectedPointIndex: Int? = null,
    val insertOrAddPoint: ONXPoint? = null,
    val route: Route? = null,
    val routeColor: RGBAColor = RGBAColor.RED,
    val routeWeight: LineWeight = LineWeight.NORMAL,
    val routeStyle: LineStyle = LineStyle.SOLID,
    val drawMiddlePoints: Boolean = false
)
