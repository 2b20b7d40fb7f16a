/*
 * Declares the method a component calls to inject a LocationSharingFragment.
 */
package com.galrotra.galrotra.sharing.presentation.location;

public interface LocationSharingFragment_GeneratedInjector {
  void injectLocationSharingFragment(LocationSharingFragment locationSharingFragment);
}
