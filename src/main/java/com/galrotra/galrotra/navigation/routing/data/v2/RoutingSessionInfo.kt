package com.galrotra.galrotra.navigation.routing.data.v2

/**
 * Identifies a routing session ([rhinoId], null for a session whose route could not be fetched)
 * and where it was started.
 */
data class RoutingSessionInfo(
    val rhinoId: String?,
    val tbtSource: TbtSource,
) {
    val source: TbtSource get() = tbtSource
}
