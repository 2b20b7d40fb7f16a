/*
 * Names a polygon area to download as an offline map, at MEDIUM detail unless set.
 */
package com.galrotra.data.offline.offlinecontent

import com.galrotra.data.offline.OfflineMap
import com.galrotra.geometry.ONXPolygon

data class MapSpec(
    val name: String,
    val polygon: ONXPolygon,
    val detailLevel: OfflineMap.DetailLevel = OfflineMap.DetailLevel.MEDIUM,
)
