/*
 * Holds integer identifiers for offline map text: download failure, default name, beta eyebrow and
 * map type.
 */
package com.galrotra.feature.offline;

public final class R$string {
    public static int offline_download_failed = 2132020976;
    public static int offline_map_default_name = 2132021014;
    public static int offline_map_item_beta_eyebrow = 2132021056;
    public static int offline_map_type = 2132021090;
}
