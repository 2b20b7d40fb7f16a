package com.galrotra.data.richcontent

/**
 * Base of the activity-specific route details (bike, hike, offroad, snow, snowmobile).
 */
abstract class RCRouteType
