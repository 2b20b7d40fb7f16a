/*
 * Subscription tiers; served levels match by uppercased name, unknown ones become BASIC.
 */
package galrotra.layermanagementservice.api.data

enum class SubscriptionLevel {
    BASIC,
    PREMIUM,
    ELITE,
}
