/*
 * Supplies three static setters that write a SendAnalyticsEventUseCase, a MarkupEventManager and a
 * RequestNavigationUseCase into the matching fields of a ViewMarkupDetailsContainerFragment. Each
 * one assigns directly with no checks, so a null argument is stored unchanged. None of the setters
 * depends on another, so they may run in any order.
 */
package com.galrotra.galrotra.markups.details;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.domain.markups.MarkupEventManager;
import com.galrotra.galrotra.routing.onxnavigation.RequestNavigationUseCase;

public final class ViewMarkupDetailsContainerFragment_MembersInjector {
  public static void injectSend(ViewMarkupDetailsContainerFragment instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }

  public static void injectMarkupEventManager(ViewMarkupDetailsContainerFragment instance,
      MarkupEventManager markupEventManager) {
    instance.markupEventManager = markupEventManager;
  }

  public static void injectRequestNavigationUseCase(ViewMarkupDetailsContainerFragment instance,
      RequestNavigationUseCase requestNavigationUseCase) {
    instance.requestNavigationUseCase = requestNavigationUseCase;
  }
}
