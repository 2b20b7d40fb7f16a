/*
 * Maps drawable names to fixed int values, read by name through public static fields. The entries
 * fall into basemap images, trail camera icons and backgrounds, and a few general icons such as
 * the clock and upload icons.
 */
package com.galrotra.hunt;

public final class R$drawable {
    /**
     * The three basemap entries cover the hybrid, satellite and topo styles.
     */
    public static int basemap_hybrid = 2131230868;

    public static int basemap_satellite = 2131230880;

    public static int basemap_topo = 2131230888;

    public static int ic_archived_trail_camera_highlight = 2131231224;

    public static int ic_basemap_leaf_off = 2131231274;

    public static int ic_basemap_recent_imagery = 2131231275;

    public static int ic_clock = 2131231359;

    public static int ic_elite_branding = 2131231463;

    public static int ic_onx_trail_camera = 2131231782;

    public static int ic_tools_trail_camera = 2131232012;

    /**
     * The trail camera icon has separate background and foreground entries, so each layer is
     * referenced on its own.
     */
    public static int ic_trail_camera_background = 2131232018;

    public static int ic_trail_camera_foreground = 2131232022;

    public static int ic_trail_camera_highlight = 2131232023;

    public static int ic_upload = 2131232048;

    public static int layer_default_placeholder = 2131232175;

    public static int trail_camera_historical_placement = 2131232640;

    public static int trail_cameras_direction_bg = 2131232641;
}
