/*
 * Names the drawable resource ids for waypoint navigation, photo placeholders and the wind compass
 * graphics, which are resolved by id at runtime.
 */
package com.galrotra.usercreatedcontent.ui;

public final class R$drawable {
  public static int goto_waypoint = 0x7f0801c5;

  public static int missing_photo = 0x7f080671;

  public static int optimal_wind_compass = 0x7f0806f0;

  /**
   * Each field is static but not final, so it is not a compile-time constant and cannot be used as
   * a switch case label.
   */
  public static int photo_preview_1 = 0x7f0806fa;

  public static int photo_preview_2 = 0x7f0806fb;

  public static int photo_preview_3 = 0x7f0806fc;

  public static int wind_cardinal_directions = 0x7f08080a;

  public static int wind_dial = 0x7f08080b;

  public static int wind_direction_indicator = 0x7f08080c;

  public static int wind_direction_segment = 0x7f08080d;

  public static int wind_direction_stroke = 0x7f08080e;
}
