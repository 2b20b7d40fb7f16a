package com.usercreatedcontent.ui.route

import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.utils.toONXPoint
import com.mapbox.geojson.utils.PolylineUtils
import com.usercreatedcontent.domain.data.route.Route

/** The route's line, decoded from its precision-5 encoded polyline. */
val Route.onXGeometry: ONXLineString
    get() = decodeOnXGeometry(geometry)

/** The same line as [onXGeometry], for callers that call it as a function. */
@JvmName("onXGeometryOf")
fun Route.getOnXGeometry(): ONXLineString = decodeOnXGeometry(geometry)

private fun decodeOnXGeometry(encoded: String): ONXLineString =
    ONXLineString(if (encoded.isEmpty()) emptyList() else PolylineUtils.decode(encoded, 5).map { it.toONXPoint() })
