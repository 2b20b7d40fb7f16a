/*
 * Contract for subscription retries: a retry cap, a fixed delay and a connectivity threshold.
 */
package com.galrotra.locationsharing.api.policy

interface SubscriptionRetrySettings {

  val maxRetries: Int

  val delayBetweenRetries: Long

  val badConnectivityThreshold: Int
}
