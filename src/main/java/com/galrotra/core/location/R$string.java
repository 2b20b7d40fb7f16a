/*
 * Holds integer Android resource identifiers for direction strings: four cardinal entries, four
 * ordinal entries, and eight directions_name entries, one per compass point.
 */
package com.galrotra.core.location;

public final class R$string {
    /**
     * Fields are read by name, so their order here carries no meaning. The values are identifiers,
     * not the text itself.
     */
    public static int directions_cardinal_east = 2132018350;
    public static int directions_cardinal_north = 2132018351;
    public static int directions_cardinal_south = 2132018352;
    public static int directions_cardinal_west = 2132018353;
    public static int directions_name_e = 2132018354;
    public static int directions_name_n = 2132018355;
    public static int directions_name_ne = 2132018356;
    public static int directions_name_nw = 2132018357;
    public static int directions_name_s = 2132018358;
    public static int directions_name_se = 2132018359;
    public static int directions_name_sw = 2132018360;
    public static int directions_name_w = 2132018361;
    public static int directions_ordinal_north_east = 2132018362;
    public static int directions_ordinal_north_west = 2132018363;
    public static int directions_ordinal_south_east = 2132018364;
    public static int directions_ordinal_south_west = 2132018365;
}
