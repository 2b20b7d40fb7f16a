/*
 * Shared event instance named "queried_map_read_more", carrying no properties.
 */
package com.galrotra.analyticsevents.external

object QueriedMapReadMore : AnalyticsEvent("queried_map_read_more")
