package com.galrotra.locationsharing.api.model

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
