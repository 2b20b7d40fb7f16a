/*
 * Logs a route-fetch failure, then hands the throwable to CoroutineUtils.rethrowIfCancelled.
 */
package com.galrotra.galrotra.routing

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log

fun RouteClientImpl.logFetchError(throwable: Throwable) {
    Log.e("Error fetching routes in RouteClient $throwable")
    CoroutineUtils.rethrowIfCancelled(throwable)
}
