package com.galrotra.galrotra.purchase.upsells.data

/** Where a basic user met the paywall bumper; the name is sent as the analytics method. */
enum class PaywallBumperEntryPoint {
    OFFLINE_MAPS,
    MY_CONTENT,
    TOOLS,
    TRAIL_CAMS,
    TRACKER,
    LAYERS,
    BASEMAPS,
}
