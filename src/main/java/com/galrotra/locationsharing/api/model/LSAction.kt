package com.galrotra.locationsharing.api.model

/**
 * Actions a member can take on a location sharing session; parsed from server strings by toLSAction().
 */
enum class LSAction {
    ADD_MEMBER,
    LEAVE_SESSION,
    END_SESSION,
}

/**
 * Exact, case-sensitive match; any other string yields null.
 */
internal fun String.toLSAction(): LSAction? {
    return when (this) {
        "ADD_MEMBER" -> LSAction.ADD_MEMBER
        "LEAVE_SESSION" -> LSAction.LEAVE_SESSION
        "END_SESSION" -> LSAction.END_SESSION
        else -> null
    }
}
