/*
 * Gives four trail camera direction and highlight dimensions, as heights and widths, fixed int
 * values.
 */
package com.galrotra.hunt;

public final class R$dimen {
    public static int trail_camera_direction_height = 2131166468;

    public static int trail_camera_direction_width = 2131166470;

    public static int trail_camera_highlight_height = 2131166471;

    public static int trail_camera_highlight_width = 2131166472;
}
