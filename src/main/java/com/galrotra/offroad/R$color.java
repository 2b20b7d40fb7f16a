/*
 * Holds two color resource identifiers as mutable static int fields.
 */
package com.galrotra.offroad;

public final class R$color {
    public static int offroad_off = 0x7f060412;
    public static int offroad_on = 0x7f060413;
}
