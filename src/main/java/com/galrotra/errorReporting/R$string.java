/*
 * Holds integer identifiers for error reporting text under fixed names, including categories,
 * contact info and land, points and trails entries.
 */
package com.galrotra.errorReporting;

public final class R$string {
    public static int report_error_button_go_back = 2132021910;
    public static int report_error_categories_header = 2132021911;
    public static int report_error_contact_info = 2132021917;
    /**
     * Land has extra fields for incorrect land, owner info and removal requests beside its
     * description, while points and trails each have only a description and a type name.
     */
    public static int report_error_land_description = 2132021931;
    public static int report_error_land_incorrect_land = 2132021932;
    public static int report_error_land_owner_info = 2132021933;
    public static int report_error_land_request_removal = 2132021934;
    public static int report_error_points_description = 2132021952;
    public static int report_error_select_error = 2132021961;
    public static int report_error_select_error_description = 2132021962;
    public static int report_error_title = 2132021967;
    public static int report_error_trails_description = 2132021974;
    /**
     * Type names are not consecutive, 2132021980, 2132021983 and 2132021990, so no offset links
     * them.
     */
    public static int report_error_type_land = 2132021980;
    public static int report_error_type_points = 2132021983;
    public static int report_error_type_trails = 2132021990;
}
