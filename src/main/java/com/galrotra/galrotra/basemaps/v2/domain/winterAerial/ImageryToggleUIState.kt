package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

/** How an imagery toggle (leaf-off, winter aerial) shows on the basemap card. */
enum class ImageryToggleUIState {
    UNAVAILABLE,
    AVAILABLE_DISABLED_OFFLINE,
    AVAILABLE_DISABLED,
    AVAILABLE_ENABLED,
    AVAILABLE_UPSELL_AB_TEST_ENABLED,
}
