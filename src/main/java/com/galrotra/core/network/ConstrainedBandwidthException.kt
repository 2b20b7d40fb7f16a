package com.galrotra.core.network

import java.io.IOException

/**
 * Thrown by [ConstrainedBandwidthInterceptor] when a call may not run on a bandwidth-constrained
 * connection. An [IOException], so OkHttp and Apollo report it to the caller as a failed call.
 */
class ConstrainedBandwidthException(message: String) : IOException(message)
