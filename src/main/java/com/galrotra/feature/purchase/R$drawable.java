/*
 * Holds identifiers named for an offroad onboarding image, a purchase card background and an
 * upsell thumbnail.
 */
package com.galrotra.feature.purchase;

public final class R$drawable {
    public static int onboarding_single_image_offroad = 2131232491;
    public static int purchase_card_bg = 2131232531;
    public static int upsell_layers_thumbnail = 2131232651;
}
