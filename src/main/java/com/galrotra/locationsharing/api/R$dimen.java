/*
 * Holds Android resource id integers for location sharing dimensions, looked up by field name.
 */
package com.galrotra.locationsharing.api;

public final class R$dimen {
  public static int location_sharing_bitmap_text_size=2131165579;

  public static int location_sharing_pin_height=2131165580;

  public static int location_sharing_pin_width=2131165582;
}
