/*
 * Maps string names to fixed int values, read by name through public static fields. The entries
 * cover basemap messages, a subscription notice, and many trail camera texts: create and edit
 * errors, photo labels, camera brands, tab titles and camera types. Related entries share a name
 * prefix, which is how they are grouped here.
 */
package com.galrotra.hunt;

public final class R$string {
    /**
     * Three basemap strings: a marketing upsell, then text for a disabled toggle in the general
     * case and in the offline case.
     */
    public static int basemaps_marketing_upsell = 2132017604;

    public static int basemaps_toggle_disabled = 2132017608;

    public static int basemaps_toggle_disabled_offline = 2132017609;

    public static int no_active_state_for_subscription = 2132020914;

    /**
     * Create and edit each have an offline error and a general failure error; only create also has
     * a form error.
     */
    public static int trail_camera_create_failed_error = 2132023014;

    public static int trail_camera_create_form_error = 2132023015;

    public static int trail_camera_create_offline_error = 2132023016;

    public static int trail_camera_edit_failed_error = 2132023024;

    public static int trail_camera_edit_offline_error = 2132023025;

    /**
     * Fallback text for a photo with no timestamp, followed by photo_by labels for capture and
     * upload.
     */
    public static int trail_camera_no_timestamp = 2132023043;

    public static int trail_camera_photo_by_captured = 2132023051;

    public static int trail_camera_photo_by_upload = 2132023052;

    /**
     * Photo tag labels, one general and one species-specific.
     */
    public static int trail_camera_photo_tag_animal = 2132023056;

    public static int trail_camera_photo_tag_white_tail_deer = 2132023057;

    /**
     * Camera brand choices for creating a camera, listed alphabetically, with other sorted in
     * among the named brands.
     */
    public static int trail_cameras_create_brand_browning = 2132023097;

    public static int trail_cameras_create_brand_bushnell = 2132023098;

    public static int trail_cameras_create_brand_cabelas = 2132023099;

    public static int trail_cameras_create_brand_covert = 2132023100;

    public static int trail_cameras_create_brand_cuddeback = 2132023101;

    public static int trail_cameras_create_brand_exodus = 2132023102;

    public static int trail_cameras_create_brand_moultrie = 2132023103;

    public static int trail_cameras_create_brand_muddy = 2132023104;

    public static int trail_cameras_create_brand_other = 2132023106;

    public static int trail_cameras_create_brand_reconyx = 2132023107;

    public static int trail_cameras_create_brand_ridgetec = 2132023108;

    public static int trail_cameras_create_brand_scoutek = 2132023109;

    public static int trail_cameras_create_brand_spartan = 2132023110;

    public static int trail_cameras_create_brand_spypoint = 2132023111;

    public static int trail_cameras_create_brand_stealthcam = 2132023112;

    public static int trail_cameras_create_brand_tactacam = 2132023114;

    public static int trail_cameras_create_brand_tasco = 2132023115;

    public static int trail_cameras_create_brand_wildgames_innovations = 2132023116;

    /**
     * Four tab titles: history, overview, photos and weather.
     */
    public static int trail_cameras_tab_history = 2132023174;

    public static int trail_cameras_tab_overview = 2132023175;

    public static int trail_cameras_tab_photos = 2132023176;

    public static int trail_cameras_tab_weather = 2132023177;

    /**
     * Camera type labels for cellular and SD card cameras.
     */
    public static int trail_cameras_type_cellular = 2132023179;

    public static int trail_cameras_type_sd_card = 2132023180;
}
