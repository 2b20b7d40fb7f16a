/*
 * Holds the identifier for go_track_card_height, the same 2131165558 that the mapbox package
 * defines.
 */
package com.galrotra.map.onyx;

public final class R$dimen {
    public static int go_track_card_height = 2131165558;
}
