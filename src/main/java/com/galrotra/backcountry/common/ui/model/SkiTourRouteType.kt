package com.galrotra.backcountry.common.ui.model

import com.galrotra.supergraph.type.SnowRoutePurpose

/** What a ski route is for: climbing up, skiing down, or leaving the zone. */
enum class SkiTourRouteType(val tileValue: String?) {
    APPROACH("approach"),
    DESCENT("descent"),
    EXIT("exit"),
    UNKNOWN(null);

    companion object {
        /** The type a map tile's "ski_route_type" names. */
        fun fromTileValue(value: String?): SkiTourRouteType =
            entries.firstOrNull { it.tileValue != null && it.tileValue.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

fun SnowRoutePurpose?.toSkiTourRouteType(): SkiTourRouteType = SkiTourRouteType.fromTileValue(this?.rawValue)

/** The supergraph's purpose for a route type; null for an unknown type (no filter). */
fun SkiTourRouteType.toSnowRoutePurpose(): SnowRoutePurpose? = tileValue?.let { SnowRoutePurpose.safeValueOf(it.uppercase()) }
