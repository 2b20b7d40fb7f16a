/*
 * Maps drawable resource names to integer identifiers through public static int fields. The fields
 * are not final, so a reader gets the stored value rather than a compile-time constant.
 */
package com.galrotra.map;

public final class R$drawable {
    public static int gomode_location_blue = 2131231167;
    public static int gomode_location_gray = 2131231168;
    public static int gomode_location_red = 2131231169;
    public static int gomode_location_yellow = 2131231170;
    public static int ic_blue_heading_dot = 2131231281;
    public static int ic_blue_heading_dot_with_cone = 2131231283;
    public static int ic_gray_dot = 2131231523;
}
