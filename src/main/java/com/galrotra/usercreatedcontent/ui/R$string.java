/*
 * Lists string resource ids for the user-created-content screens: item actions, coordinate
 * copying, delete and folder dialogs, wind tools, preference keys and content type labels. Each is
 * a static, non-final int resolved through Android's resource lookups, so renaming a field breaks
 * every caller that reads it.
 */
package com.galrotra.usercreatedcontent.ui;

public final class R$string {
  public static int accessibility_more_options = 0x7f140021;

  public static int action_add_to_folder = 0x7f140042;

  public static int action_delete = 0x7f140043;

  public static int action_driving_directions = 0x7f140044;

  public static int action_edit = 0x7f140045;

  public static int action_export = 0x7f140046;

  public static int action_go_to_waypoint = 0x7f140047;

  public static int action_route_to_here = 0x7f140048;

  public static int action_share = 0x7f140049;

  public static int activate_wind = 0x7f14004a;

  public static int all_users_content_description = 0x7f140116;

  /**
   * The copy flow has four strings: a clipboard label for the copied text, the action text, and
   * separate success and failure messages.
   */
  public static int coordinates_clipboard_label = 0x7f140403;

  public static int coordinates_copy = 0x7f140405;

  public static int coordinates_copy_successful = 0x7f140406;

  public static int coordinates_copy_unsuccessful = 0x7f140407;

  public static int current_wind_option_apply_description = 0x7f14041c;

  public static int current_wind_option_remove_description = 0x7f14041d;

  /**
   * Deleting uses a cancel text, a confirm text and a message, plus a separate
   * delete_this_waypoint label.
   */
  public static int delete_cancel = 0x7f140445;

  public static int delete_confirm = 0x7f140446;

  public static int delete_message = 0x7f14044f;

  public static int delete_this_waypoint = 0x7f14045f;

  /**
   * Elevation has a metric and an imperial string beside its label, so callers pick one per unit
   * system.
   */
  public static int elevation_imperial = 0x7f140562;

  public static int elevation_label = 0x7f140563;

  public static int elevation_metric = 0x7f140564;

  public static int empty = 0x7f14059d;

  public static int folder = 0x7f14075f;

  public static int folder_owner_info = 0x7f140762;

  public static int folder_shared_with = 0x7f140763;

  public static int folders = 0x7f140764;

  public static int hide_folder_on_map = 0x7f1407bc;

  public static int hide_on_map = 0x7f1407bd;

  /**
   * Leaving a folder and removing from a folder each supply a title, a message and a confirm text,
   * which are the parts of a confirmation dialog.
   */
  public static int leave_folder = 0x7f140abf;

  public static int leave_folder_confirm = 0x7f140ac0;

  public static int leave_folder_message = 0x7f140ac1;

  public static int leave_folder_title = 0x7f140ac2;

  /**
   * The wind direction tool uses a base label plus current, good and optimal variants.
   */
  public static int markup_details_waypoint_tools_wind_direction = 0x7f140cd8;

  public static int markup_details_waypoint_tools_wind_direction_current = 0x7f140cda;

  public static int markup_details_waypoint_tools_wind_direction_good = 0x7f140cdb;

  public static int markup_details_waypoint_tools_wind_direction_optimal = 0x7f140cde;

  public static int more_users_content_description = 0x7f140d69;

  public static int not_available = 0x7f140ebe;

  public static int notes_label = 0x7f140ec2;

  public static int offline = 0x7f140eea;

  public static int optimal_wind_close = 0x7f140fff;

  public static int optimal_wind_selection_apply = 0x7f141001;

  /**
   * Removing the optimal wind has its own title, message, confirm and description strings. These
   * are separate from the upgrade prompt's title, message and button text that follow.
   */
  public static int optimal_wind_selection_remove_wind_confirm = 0x7f141002;

  public static int optimal_wind_selection_remove_wind_description = 0x7f141003;

  public static int optimal_wind_selection_remove_wind_message = 0x7f141004;

  public static int optimal_wind_selection_remove_wind_title = 0x7f141005;

  public static int optimal_wind_selection_upgrade = 0x7f141006;

  public static int optimal_wind_selection_upgrade_message = 0x7f141007;

  public static int optimal_wind_selection_upgrade_title = 0x7f141008;

  public static int photo_collage_title = 0x7f141031;

  public static int photo_gallery_title = 0x7f141035;

  /**
   * pref_secret_spot_mode shares its name stem with R$bool.pref_secret_spot_mode_default, so keep
   * the two in step if either is renamed.
   */
  public static int pref_coord_type = 0x7f141075;

  public static int pref_secret_spot_mode = 0x7f141110;

  public static int pref_shared_preferences_name = 0x7f141113;

  public static int primary = 0x7f141153;

  public static int remove_from_folder = 0x7f141274;

  public static int remove_from_folder_confirm = 0x7f141275;

  public static int remove_from_folder_message = 0x7f141276;

  public static int remove_from_folder_title = 0x7f141277;

  public static int secondary = 0x7f14147e;

  public static int share_folder = 0x7f141509;

  public static int shared_by = 0x7f141555;

  public static int shared_with = 0x7f141559;

  public static int show_current_wind_option_label = 0x7f141561;

  public static int show_optimal_wind_option_label = 0x7f141565;

  public static int ucc_allContent = 0x7f141854;

  public static int ucc_areas = 0x7f141855;

  public static int ucc_lines = 0x7f141857;

  public static int ucc_routes = 0x7f141858;

  public static int ucc_tracks = 0x7f141859;

  public static int ucc_waypoints = 0x7f14185a;

  public static int waypoint_tools = 0x7f1418ec;

  public static int waypoint_wind_bubble_speed = 0x7f1418ed;

  public static int waypoint_wind_direction_title = 0x7f1418f3;

  public static int waypoint_wind_speed = 0x7f1418f7;

  public static int wind_config_back_nav_text = 0x7f141976;

  public static int wind_edit = 0x7f141977;

  /**
   * Optimal wind status comes in three levels (bad, ok and good), and each has a full text and a
   * bubble variant, giving six ids in all.
   */
  public static int wind_optimal_status_bad = 0x7f141978;

  public static int wind_optimal_status_bubble_bad = 0x7f141979;

  public static int wind_optimal_status_bubble_good = 0x7f14197a;

  public static int wind_optimal_status_bubble_ok = 0x7f14197b;

  public static int wind_optimal_status_good = 0x7f14197c;

  public static int wind_optimal_status_ok = 0x7f14197d;

  public static int wind_tool_inactive = 0x7f14197e;
}
