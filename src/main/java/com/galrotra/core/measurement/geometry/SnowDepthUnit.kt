package com.galrotra.core.measurement.geometry

/** The unit a snow depth is reported in. */
enum class SnowDepthUnit {
    INCH,
    CENTIMETER,
}
