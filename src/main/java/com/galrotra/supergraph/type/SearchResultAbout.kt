/*
 * Describes the GraphQL union SearchResultAbout, whose value is one of the eleven object types
 * listed as its members.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

class SearchResultAbout {
  companion object {
    val type: UnionType = UnionType("SearchResultAbout", 
        BikeRoute.type,
        HikeRoute.type,
        FishingArea.type,
        FishingRegion.type,
        Lake.type,
        OffroadRoute.type,
        River.type,
        SnowRoute.type,
        SnowmobileRoute.type,
        Trailhead.type,
        WaterAccessSite.type)
  }
}
