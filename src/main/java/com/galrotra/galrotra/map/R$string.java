/*
 * Static integer resource IDs for the route layer strings: the highlight, the dashed, dot and
 * solid layer ids, and the route and start-end sources.
 */
package com.galrotra.galrotra.map;

public final class R$string {
    public static int route_layer_highlight = 2132022274;

    public static int route_layer_id_dashed = 2132022275;

    public static int route_layer_id_dot = 2132022276;

    public static int route_layer_id_solid = 2132022277;

    public static int route_layer_source = 2132022278;

    public static int route_layer_start_end = 2132022279;

    public static int route_layer_start_end_source = 2132022280;
}
