package galrotra.layermanagementservice.api.data

/**
 * A place a subscription covers: lowercase three-letter country code and state/province code.
 */
data class LMSLocation(
    val countryCode: String?,
    val subdivision: String?,
)
