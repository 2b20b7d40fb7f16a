/*
 * Static integer resource ID for the waypoint cluster marker drawable.
 */
package com.galrotra.galrotra.map.onyx;

public final class R$drawable {
    public static int ic_waypoint_cluster_marker = 2131232098;
}
