/*
 * Provides two static setters that assign a SendAnalyticsEventUseCase and a MarkupEventManager to
 * a ViewMarkupDetailsOverviewFragment's fields. They are independent, so call order does not
 * matter, and a null argument is stored unchanged.
 */
package com.galrotra.galrotra.markups.details.detailtabs;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.domain.markups.MarkupEventManager;

public final class ViewMarkupDetailsOverviewFragment_MembersInjector {
  public static void injectSend(ViewMarkupDetailsOverviewFragment instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }

  public static void injectMarkupEventManager(ViewMarkupDetailsOverviewFragment instance,
      MarkupEventManager markupEventManager) {
    instance.markupEventManager = markupEventManager;
  }
}
