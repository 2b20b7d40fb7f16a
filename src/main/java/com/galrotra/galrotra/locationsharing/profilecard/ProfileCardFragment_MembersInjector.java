/*
 * Writes ConnectivityUtils and ProfileCardSkin straight into a ProfileCardFragment's fields.
 */
package com.galrotra.galrotra.locationsharing.profilecard;

import com.galrotra.core.network.connectivity.ConnectivityUtils;

public final class ProfileCardFragment_MembersInjector {
  /**
   * The two injectors are independent and can run in either order.
   */
  public static void injectConnectivityUtils(ProfileCardFragment instance,
      ConnectivityUtils connectivityUtils) {
    instance.connectivityUtils = connectivityUtils;
  }

  public static void injectSkin(ProfileCardFragment instance, ProfileCardSkin skin) {
    instance.skin = skin;
  }
}
