/*
 * Maps eight line-style and line-weight drawable names to integer IDs in public static int fields,
 * consecutive from 2131231572 to 2131231579 in alphabetical name order.
 */
package com.galrotra.common;

public final class R$drawable {

    public static int ic_line_style_dash = 2131231572;

    public static int ic_line_style_dot = 2131231573;

    public static int ic_line_style_solid = 2131231574;

    /**
     * extra_thicc and extra_thick are separate fields with adjacent values.
     */
    public static int ic_line_weight_extra_thicc = 2131231575;

    public static int ic_line_weight_extra_thick = 2131231576;

    public static int ic_line_weight_normal = 2131231577;

    public static int ic_line_weight_thick = 2131231578;

    public static int ic_line_weight_thin = 2131231579;
}
