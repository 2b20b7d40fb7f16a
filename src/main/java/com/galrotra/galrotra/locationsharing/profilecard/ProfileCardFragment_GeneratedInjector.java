/*
 * Declares the single method through which the Hilt component injects a ProfileCardFragment.
 */
package com.galrotra.galrotra.locationsharing.profilecard;

public interface ProfileCardFragment_GeneratedInjector {
  void injectProfileCardFragment(ProfileCardFragment profileCardFragment);
}
