package com.galrotra.usercreatedcontentevents.domain.model

/**
 * Details information describing the action that occurred to an entity in the context of a [UserCreatedContentEventDetails]
 *
 * @property actionString: The string that conveys the action that happened to the entity
 * @property normalizedAction: lowercase version of the actionString, which is useful to compare actions
 */
sealed class UserCreatedContentEventAction(private val actionString: String) {
    /**
     * Derived from the constructor string, not the object name, so UpdateLineWeight gives
     * "updateweight".
     */
    val normalizedAction: String
        get() = actionString.lowercase()

    data object Created : UserCreatedContentEventAction("Created")
    data object Deleted : UserCreatedContentEventAction("Deleted")
    data object UpdateName : UserCreatedContentEventAction("UpdateName")
    data object UpdateNotes : UserCreatedContentEventAction("UpdateNotes")
    data object UpdateVisibility : UserCreatedContentEventAction("UpdateVisibility")
    data object UpdatePhotos : UserCreatedContentEventAction("UpdatePhotos")

    /**
     * Change of a feature's color
     */
    data object UpdateAreaColor : UserCreatedContentEventAction("UpdateColor")
    data object UpdateStyle : UserCreatedContentEventAction("UpdateStyle")
    data object UpdateIcon : UserCreatedContentEventAction("UpdateIcon")
    data object UpdateFolders : UserCreatedContentEventAction("UpdateFolders")

    /**
     * Change of a line's weight
     */
    data object UpdateLineWeight : UserCreatedContentEventAction("UpdateWeight")
    /**
     * Every unknown action shares the normalizedAction "unknown", so the raw text survives only in
     * unknownActionString.
     */
    data class Unknown(val unknownActionString: String) : UserCreatedContentEventAction("Unknown")

    companion object {
        // Keys must stay lowercase because the input is lowercased before lookup.
        private val actionMap =
            mapOf(
                "create" to Created,
                "created" to Created,
                "delete" to Deleted,
                "deleted" to Deleted,
                "updatecolor" to UpdateAreaColor,
                "updatefolders" to UpdateFolders,
                "updateicon" to UpdateIcon,
                "updatestyle" to UpdateStyle,
                "updateweight" to UpdateLineWeight,
                "updatename" to UpdateName,
                "updatenotes" to UpdateNotes,
                "updatephotos" to UpdatePhotos,
                "updatevisibility" to UpdateVisibility,
            )

        /**
         * Get [UserCreatedContentEventAction] from a command string
         *
         * @param command is typically a string like this: `Mark:Create`
         *
         * @return the [UserCreatedContentEventAction] represented by the [command] or [UserCreatedContentEventAction.Unknown] if invalid
         */
        fun fromCommandString(command: String): UserCreatedContentEventAction {
            val actionString =
                command.split(":").run {
                    if (size < 2) {
                        // Without a colon the whole command is the action, so " Deleted " maps to
                        // Deleted.
                        command.trim().lowercase()
                    } else {
                        // Only the second segment counts, so "Mark:Create:X" yields "create" and
                        // any later segments are ignored.
                        this[1].trim().lowercase()
                    }
                }
            // Unknown keeps the untrimmed original command, so "Mark:Move" gives
            // Unknown("Mark:Move"). An empty or blank command also ends up here.
            return actionMap[actionString] ?: Unknown(command)
        }
    }
}
