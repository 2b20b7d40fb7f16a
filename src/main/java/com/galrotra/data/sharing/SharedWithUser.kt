package com.galrotra.data.sharing

/**
 * A user that content is shared with. [isEditor] is whether they hold the contributor role.
 */
data class SharedWithUser(
    val uuid: String,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val sharedAt: String?,
    val photoUrl: String?,
    val isEditor: Boolean = false,
) {
    /** A user known only by id, display name, time of sharing and photo. */
    constructor(_id: String, _displayName: String?, _authTime: String?, _photoURL: String?) :
        this(_id, null, null, _displayName, _authTime, _photoURL)

    val isContributor: Boolean?
        get() = isEditor
}
