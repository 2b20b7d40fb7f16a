/*
 * Dimension resource identifiers. go_track_card_height holds 2131165558, the same number as in
 * onyx's R$dimen.
 */
package com.galrotra.map.mapbox;

public final class R$dimen {
    public static int compass_margin_height = 2131165383;
    public static int compass_margin_right = 2131165386;
    public static int go_track_card_height = 2131165558;
}
