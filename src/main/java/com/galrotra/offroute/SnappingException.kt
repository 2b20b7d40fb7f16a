package com.galrotra.offroute

/**
 * The routing engine ran but could not snap the waypoints onto a route; [cause] is the engine's
 * error.
 */
class SnappingException(cause: Throwable) : OffrouteException("Routing engine failed to snap route", cause)
