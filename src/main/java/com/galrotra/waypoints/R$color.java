/*
 * Holds int resource ids for waypoint colours, mostly as a background and foreground field per
 * colour name, and code refers to them by name. The fields are public static and not final. Their
 * values can therefore be reassigned at runtime, and readers see the current value, not a constant
 * copied in at build time.
 */
package com.galrotra.waypoints;

public final class R$color {
    public static int waypoint_black_background = 2131100827;
    public static int waypoint_black_foreground = 2131100828;
    public static int waypoint_blue_background = 2131100829;
    public static int waypoint_blue_foreground = 2131100830;
    public static int waypoint_brown_background = 2131100831;
    public static int waypoint_brown_foreground = 2131100832;
    public static int waypoint_cyan_background = 2131100833;
    public static int waypoint_cyan_foreground = 2131100834;
    public static int waypoint_default_background = 2131100835;
    public static int waypoint_default_foreground = 2131100836;
    public static int waypoint_green_background = 2131100837;
    public static int waypoint_green_foreground = 2131100838;
    /**
     * grey has only a background field here and pink only a foreground one. Code that builds a
     * background and foreground pair from a colour name finds no grey foreground and no pink
     * background in this class.
     */
    public static int waypoint_grey_background = 2131100839;
    public static int waypoint_magenta_background = 2131100847;
    public static int waypoint_magenta_foreground = 2131100848;
    public static int waypoint_orange_background = 2131100849;
    public static int waypoint_orange_foreground = 2131100850;
    public static int waypoint_pink_foreground = 2131100852;
    public static int waypoint_red_background = 2131100853;
    public static int waypoint_red_foreground = 2131100854;
    public static int waypoint_white_background = 2131100859;
    public static int waypoint_white_foreground = 2131100860;
    public static int waypoint_yellow_background = 2131100861;
    public static int waypoint_yellow_foreground = 2131100862;
}
