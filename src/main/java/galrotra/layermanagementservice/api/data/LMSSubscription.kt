package galrotra.layermanagementservice.api.data

/**
 * The subscription the layer service applies: its level and, for state plans, the locations it covers.
 */
data class LMSSubscription(
    val subscriptionLevel: SubscriptionLevel,
    val locations: List<LMSLocation>? = null,
)
