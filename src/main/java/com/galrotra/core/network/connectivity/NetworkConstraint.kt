package com.galrotra.core.network.connectivity

/** A limit on how freely a connection should be used. */
enum class NetworkConstraint {
    METERED,
    BANDWIDTH_CONSTRAINED,
    LOW_POWER,
    DATA_SAVER,
}
