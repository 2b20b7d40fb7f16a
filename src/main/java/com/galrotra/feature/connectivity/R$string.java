/*
 * Holds two identifier values named for a constrained bandwidth dialog.
 */
package com.galrotra.feature.connectivity;

public final class R$string {
    public static int dialog_constrained_bandwidth_message = 2132018315;
    public static int dialog_constrained_bandwidth_title = 2132018316;
}
