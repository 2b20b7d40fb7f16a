/*
 * Integer identifier for the string resource named mapbox_access_token.
 */
package com.galrotra.map.mapbox;

public final class R$string {
    public static int mapbox_access_token = 2132020371;
}
