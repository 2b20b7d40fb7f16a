/*
 * Declares the one method a component uses to inject a
 * LocationSharingBasicUserUpsellDialogFragment.
 */
package com.galrotra.galrotra.sharing.presentation.receiver;

public interface LocationSharingBasicUserUpsellDialogFragment_GeneratedInjector {
  void injectLocationSharingBasicUserUpsellDialogFragment(LocationSharingBasicUserUpsellDialogFragment locationSharingBasicUserUpsellDialogFragment);
}
