/*
 * Holds int resource ids for waypoint, highlight and cluster sizes as public static, non-final
 * fields that code reads by name.
 */
package com.galrotra.waypoints;

public final class R$dimen {
    public static int default_waypoint_height = 2131165419;
    public static int default_waypoint_hightlight_offset = 2131165420;
    public static int default_waypoint_width = 2131165421;
    public static int waypoint_cluster_height = 2131166498;
    public static int waypoint_cluster_width = 2131166499;
    public static int waypoint_highlight_height = 2131166501;
    public static int waypoint_highlight_width = 2131166502;
}
