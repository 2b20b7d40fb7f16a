package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

/** The map point under a tap at [x], [y] on [map]'s view. */
internal fun tapPoint(map: ONXGenericMap, x: Float, y: Float): ONXPoint = map.geometryEngine.toONXPointFromTapXY(x, y)
