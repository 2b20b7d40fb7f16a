/*
 * Declares one method that receives a UCCViewWaypointDetailsFragment so its dependencies can be
 * injected.
 */
package com.galrotra.galrotra.markups.details;

public interface UCCViewWaypointDetailsFragment_GeneratedInjector {
  void injectUCCViewWaypointDetailsFragment(UCCViewWaypointDetailsFragment fragment);
}
