/*
 * Holds one identifier, timeline_day_x, under a plurals class.
 */
package com.galrotra.feature.purchase;

public final class R$plurals {
    public static int timeline_day_x = 2131886133;
}
