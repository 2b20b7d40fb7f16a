package com.galrotra.galrotra.map.mapbox.plugins

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea

/**
 * Fill alpha is always forced to 25, so the style's own fill alpha is ignored and the area stays
 * see-through.
 */
fun LandArea.toFeature(): Feature {
    return Feature.fromGeometry(geometry).apply {
        with(GeoJsonizer) {
            addProperty("uuid", JsonPrimitive(ulid))
            addProperty("style", JsonPrimitive(style.lineStyle.geoJsonString))
            addProperty("weight", JsonPrimitive(style.lineWeight.geoJsonString))
            addProperty("color", style.lineColor.toGeoJsonColorArray())
            addProperty("fill_color", style.fillColor.copy(alpha = 25).toGeoJsonColorArray())
        }
    }
}

/**
 * Returns null for a null geometry; otherwise a solid thin green outline with a fully transparent
 * fill.
 */
fun MultiPolygon?.toDefaultStyleFeature(): Feature? {
    return this?.let { multiPolygon ->
        Feature.fromGeometry(multiPolygon).apply {
            with(GeoJsonizer) {
                addProperty("style", JsonPrimitive(LineStyle.SOLID.geoJsonString))
                addProperty("weight", JsonPrimitive(LineWeight.THIN.geoJsonString))
                addProperty("color", RGBAColor.GREEN.toGeoJsonColorArray())
                addProperty("fill_color", RGBAColor(0, 0, 0, 0).toGeoJsonColorArray())
            }
        }
    }
}
