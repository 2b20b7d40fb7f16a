package com.galrotra.core.measurement.geometry

/** The unit a snow depth is reported in, with its length in inches. */
enum class SnowDepthUnit(val inchEquivalent: Double) {
    INCH(1.0),
    CENTIMETER(1 / 2.54),
}
