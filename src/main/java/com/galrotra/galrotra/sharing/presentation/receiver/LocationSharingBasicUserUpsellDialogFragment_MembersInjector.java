/*
 * Assigns a SendAnalyticsEventUseCase to the dialog fragment's sendAnalytics field; a later call
 * simply replaces the earlier value.
 */
package com.galrotra.galrotra.sharing.presentation.receiver;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;

public final class LocationSharingBasicUserUpsellDialogFragment_MembersInjector {
  public static void injectSendAnalytics(LocationSharingBasicUserUpsellDialogFragment instance,
      SendAnalyticsEventUseCase sendAnalytics) {
    instance.sendAnalytics = sendAnalytics;
  }
}
