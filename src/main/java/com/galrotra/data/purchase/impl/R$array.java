/*
 * Holds integer identifiers under fixed names for subscription benefit and icon arrays, so callers
 * use a field name instead of a raw number; nothing here computes or checks a value.
 */
package com.galrotra.data.purchase.impl;

public final class R$array {
    /**
     * Static but not final, so a read returns whatever value was last assigned, not a constant
     * fixed when compiling.
     */
    public static int pyp_subscription_benefits_elite = 2130903061;
    public static int pyp_subscription_benefits_premium = 2130903062;
    public static int pyp_subscription_benefits_premium_multi_state = 2130903063;
    public static int subscription_benefits_elite = 2130903065;
    public static int subscription_benefits_premium = 2130903066;
    public static int subscription_benefits_premium_multi_state = 2130903067;
    public static int subscription_elite_icons = 2130903068;
    public static int subscription_premium_icons = 2130903069;
    public static int subscription_premium_multi_state_icons = 2130903070;
}
