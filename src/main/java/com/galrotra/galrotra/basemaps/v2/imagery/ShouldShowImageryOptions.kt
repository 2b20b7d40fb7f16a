/*
 * Shows choices only off TOPO and with at least two options; a null basemap counts as not TOPO.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.utils.constants.BasemapImageryType

internal fun shouldShowImageryOptions(
    imageryOptions: List<BasemapImageryType>,
    currentBasemapInfo: BasemapInfo?
): Boolean = currentBasemapInfo != BasemapInfo.TOPO && imageryOptions.size > 1
