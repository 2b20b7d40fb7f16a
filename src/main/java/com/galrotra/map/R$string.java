/*
 * Maps basemap-related string resource names to integer identifiers, one public static non-final
 * int field per name.
 */
package com.galrotra.map;

public final class R$string {
    public static int basemaps_accessibility_preview_image = 2132017592;
    public static int basemaps_aerial = 2132017593;
    public static int basemaps_aerial_layer_id = 2132017594;
    public static int basemaps_contour_lines = 2132017595;
    public static int basemaps_expandable_button_description = 2132017596;
    public static int basemaps_hybrid = 2132017597;
    public static int basemaps_hybrid_full = 2132017598;
    public static int basemaps_hybrid_layer_id = 2132017599;
    public static int basemaps_hybrid_section_title = 2132017600;
    public static int basemaps_lms_2D_switch = 2132017601;
    public static int basemaps_lms_3D_switch = 2132017602;
    /**
     * The identifiers are not contiguous: this one follows 2132017602 with 2132017605, and
     * basemaps_topo later jumps from 2132017607 to 2132017610. None can be worked out from a
     * neighbour by arithmetic.
     */
    public static int basemaps_preferred_imagery_section_title = 2132017605;
    public static int basemaps_satellite = 2132017606;
    public static int basemaps_title = 2132017607;
    public static int basemaps_topo = 2132017610;
    public static int basemaps_topo_layer_id = 2132017611;
}
