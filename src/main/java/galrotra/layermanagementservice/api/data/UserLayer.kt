package galrotra.layermanagementservice.api.data

/**
 * A layer the user can turn on or off. [hasAccess] and [enabled] come from the service for the user's
 * subscription; [layerOn] is the user's choice.
 */
data class UserLayer(
    val userLayerId: String,
    val name: String,
    val description: String,
    val thumbnailUrl: String,
    val previewUrl: String?,
    val hasAccess: Boolean,
    val enabled: Boolean,
    val layerOn: Boolean,
    val showByDefault: Boolean,
    val availableOffline: Boolean,
    val tags: List<Tag>,
)
