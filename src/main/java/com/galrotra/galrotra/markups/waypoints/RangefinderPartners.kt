package com.galrotra.galrotra.markups.waypoints

/** The rangefinder makers whose devices drop ranged waypoints through a deep link; [paramName] is the link's `company`. */
enum class RangefinderPartners(val paramName: String) {
    ONX("galrotra"),
    LEUPOLD("leupold"),
    SIG_SAUER("sigsauer"),
    HORUS("horus"),
    REVIC("revic"),
    LEICA("leica"),
}
