package com.galrotra.galrotra.layers.simple.ui.combined.model

/** The page the combined basemap and layers sheet shows. */
enum class CombinedBasemapLayersPage {
    MAIN,
    LAYER_DETAILS,
    MAP_LEGEND,
}
