package com.galrotra.offroute.impl.engine.domain.model

/**
 * Graph search the routing engine runs; [typename] is the engine request's routerType.
 */
internal enum class EngineRouterAlgorithm(val typename: String) {
    DIJKSTRA_BIDIRECTIONAL("dijkstra_bidirectional"),
}
