/*
 * Integer identifier for one color resource, held in a non-final static field.
 */
package com.galrotra.map.mapbox;

public final class R$color {
    public static int base_white = 2131099711;
}
