/*
 * Holds one identifier named for an offline update required icon.
 */
package com.galrotra.feature.offline;

public final class R$drawable {
    public static int ic_offline_update_required = 2131231700;
}
