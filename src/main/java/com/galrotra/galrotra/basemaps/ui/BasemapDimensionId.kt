package com.galrotra.galrotra.basemaps.ui

/** The map dimension chosen on the basemap card. */
enum class BasemapDimensionId {
    TWO_D,
    THREE_D,
}
