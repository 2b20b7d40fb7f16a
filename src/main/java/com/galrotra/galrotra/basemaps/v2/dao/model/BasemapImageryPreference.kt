package com.galrotra.galrotra.basemaps.v2.dao.model

/**
 * The imagery drawn over an aerial basemap, saved per map mode by name; [lmsLayerId] is the
 * layer management service id of its imagery layer.
 */
enum class BasemapImageryPreference(val lmsLayerId: String) {
    DEFAULT("default-imagery"),
    WINTER_AERIAL("winter-aerial-imagery"),
    LEAF_OFF("leaf-off-imagery"),
}
