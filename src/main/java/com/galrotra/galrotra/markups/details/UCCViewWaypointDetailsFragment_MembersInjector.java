/*
 * Writes the given SendAnalyticsEventUseCase straight into the fragment's send field, storing null
 * too if passed.
 */
package com.galrotra.galrotra.markups.details;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;

public final class UCCViewWaypointDetailsFragment_MembersInjector {
  public static void injectSend(UCCViewWaypointDetailsFragment instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}
