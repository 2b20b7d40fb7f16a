/*
 * Bundles a list of layer infos with the point that was queried on the map.
 */
package com.galrotra.galrotra.featurequery.reporterror.model

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.layers.LayerInfo

data class ReportErrorParams(
    val layerInfoList: ArrayList<LayerInfo>,
    val queryPoint: ONXPoint,
)
