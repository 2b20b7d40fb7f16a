// Stand-in for gomobile's generated `mobile.TileProvider`: the Go interface through which the
// on-device routing engine reads routing graph tiles. No artifact serves the gomobile bindings; the
// stand-in engine (RoutingEngine) routes without a graph, so nothing is read through it.
package mobile

interface TileProvider
