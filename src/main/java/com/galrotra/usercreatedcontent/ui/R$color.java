/*
 * Maps the picker color names to int resource ids, which code passes to Android's color lookups to
 * get the actual color values.
 */
package com.galrotra.usercreatedcontent.ui;

public final class R$color {
  public static int picker_black = 0x7f060429;

  public static int picker_blue = 0x7f06042a;

  public static int picker_brown = 0x7f06042b;

  public static int picker_cyan = 0x7f06042c;

  /**
   * The fill set is not a mirror of the plain set: it has gray and none but no black or purple.
   * This means a plain color and a fill color can't always be paired by name.
   */
  public static int picker_fill_blue = 0x7f06042d;

  public static int picker_fill_brown = 0x7f06042e;

  public static int picker_fill_cyan = 0x7f06042f;

  public static int picker_fill_gray = 0x7f060430;

  public static int picker_fill_green = 0x7f060431;

  public static int picker_fill_none = 0x7f060432;

  public static int picker_fill_orange = 0x7f060433;

  public static int picker_fill_pink = 0x7f060434;

  public static int picker_fill_red = 0x7f060435;

  public static int picker_fill_white = 0x7f060436;

  public static int picker_fill_yellow = 0x7f060437;

  public static int picker_green = 0x7f060438;

  public static int picker_orange = 0x7f060439;

  public static int picker_pink = 0x7f06043a;

  public static int picker_purple = 0x7f06043b;

  public static int picker_red = 0x7f06043c;

  public static int picker_white = 0x7f06043d;

  public static int picker_yellow = 0x7f06043e;
}
