/*
 * Declares the single method through which the Hilt component injects a
 * LocationSharingDebugLogDialogFragment instance.
 */
package com.galrotra.galrotra.locationsharing.logging;

public interface LocationSharingDebugLogDialogFragment_GeneratedInjector {
  void injectLocationSharingDebugLogDialogFragment(
      LocationSharingDebugLogDialogFragment locationSharingDebugLogDialogFragment);
}
