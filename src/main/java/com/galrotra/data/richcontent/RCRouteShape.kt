/*
 * The layout of a route's path, as RCRouteDomain.routeShape holds it.
 */
package com.galrotra.data.richcontent

enum class RCRouteShape { POINT_TO_POINT, LOOP, THERE_AND_BACK, LOLLIPOP, UNKNOWN }
