/*
 * Declares an exception type that carries no message or cause.
 */
package com.galrotra.offroad.offroadroute.data.api

class OffroadRouteException : Exception()
