/*
 * Retries a throwable only if it is an instance of a configured class, and grows the delay by a
 * fixed factor after a fixed first delay.
 */
package com.galrotra.locationsharing.api.policy

class GraphQLRetrySettingsImpl(
  override val maxRetries: Int,
  private val delayBetweenRetries: Long,
  private val factorBetweenRetries: Double,
  private val retryExceptions: List<Class<out Throwable>>,
  override val badConnectivityThreshold: Int
) : GraphQLRetrySettings {
  override fun canRetry(throwable: Throwable): Boolean {
    if (retryExceptions.isEmpty()) return false

    return retryExceptions.any { it.isInstance(throwable) }
  }

  override fun getNextDelay(currentDelay: Long): Long {
    return when {
      // A zero delay marks the first retry; e.g. delay 500 with factor 2.0 gives 500, then 1000,
      // then 2000, truncated to Long.
      currentDelay == 0L -> delayBetweenRetries
      else -> (currentDelay * factorBetweenRetries).toLong()
    }
  }
}
