/*
 * Static integer resource IDs for the three tracking layer colors.
 */
package com.galrotra.galrotra.map;

public final class R$color {
    public static int tracking_layer_default = 2131100820;

    public static int tracking_layer_paused = 2131100821;

    public static int tracking_layer_tracking = 2131100822;
}
