/*
 * Holds the subscription retry values passed to its constructor, with no logic of its own.
 */
package com.galrotra.locationsharing.api.policy

class SubscriptionRetrySettingsImpl(
  override val maxRetries: Int,
  override val delayBetweenRetries: Long,
  override val badConnectivityThreshold: Int
) : SubscriptionRetrySettings
