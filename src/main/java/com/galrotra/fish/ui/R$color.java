/*
 * Maps two chart range color names to integer Android resource identifiers.
 */
package com.galrotra.fish.ui;

public final class R$color {
    public static int fish_chart_range_class = 2131099954;
    public static int fish_chart_range_state = 2131099955;
}
