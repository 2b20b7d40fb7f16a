/*
 * Holds integer identifiers for location sharing text, such as session, permission, error and
 * status messages, plus profile card labels; fields are static and not final.
 */
package com.galrotra.feature.locationsharing;

public final class R$string {
    /**
     * coordinates_copied_to_clipboard lies far below the location_sharing_ run at 2132018180,
     * because names sort alphabetically and values follow that order.
     */
    public static int coordinates_copied_to_clipboard = 2132018180;
    public static int location_sharing_already_in_session_message = 2132019959;
    public static int location_sharing_already_in_session_title = 2132019960;
    public static int location_sharing_error_generic_message = 2132019970;
    /**
     * existing_session_ fields for owner, join new and stay take consecutive values 2132019971 to
     * 2132019973, separate from the plural existing_sessions_ pair just after them.
     */
    public static int location_sharing_existing_session_is_owner = 2132019971;
    public static int location_sharing_existing_session_join_new = 2132019972;
    public static int location_sharing_existing_session_stay = 2132019973;
    public static int location_sharing_existing_sessions_message = 2132019974;
    public static int location_sharing_existing_sessions_title = 2132019975;
    public static int location_sharing_leave_session_error = 2132019981;
    public static int location_sharing_leave_session_error_message = 2132019982;
    public static int location_sharing_max_users_message = 2132019986;
    public static int location_sharing_max_users_title = 2132019987;
    /**
     * The permission prompt has a title, two button labels and two messages, one with a beta_only
     * suffix; a caller must name the variant it shows, since nothing here selects it.
     */
    public static int location_sharing_permission_required_message = 2132020000;
    public static int location_sharing_permission_required_message_beta_only = 2132020001;
    public static int location_sharing_permission_required_negative_button = 2132020002;
    public static int location_sharing_permission_required_positive_button = 2132020003;
    public static int location_sharing_permission_required_title = 2132020004;
    public static int location_sharing_session_ended_body = 2132020014;
    public static int location_sharing_session_ended_title = 2132020015;
    public static int location_sharing_session_unavailable_message = 2132020017;
    public static int location_sharing_sorry_something_went_wrong_with_this_group = 2132020018;
    public static int location_sharing_status_online = 2132020030;
    /**
     * profile_card_ values run without gaps from 2132021655 to 2132021659, far from the
     * location_sharing_ block, so no offset joins the two groups.
     */
    public static int profile_card_coordinates = 2132021655;
    public static int profile_card_copy_coordinates = 2132021656;
    public static int profile_card_last_known_coordinates = 2132021657;
    public static int profile_card_manage_access = 2132021658;
    public static int profile_card_share_coordinates = 2132021659;
}
