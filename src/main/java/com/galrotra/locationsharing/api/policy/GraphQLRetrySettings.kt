/*
 * Contract for GraphQL retries: a retry cap, which errors may be retried, and how the delay grows.
 */
package com.galrotra.locationsharing.api.policy

interface GraphQLRetrySettings {

  val maxRetries: Int

  val badConnectivityThreshold: Int

  fun canRetry(throwable: Throwable): Boolean

  fun getNextDelay(currentDelay: Long): Long
}
