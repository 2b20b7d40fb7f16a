package com.galrotra.galrotra.actionbuttons

/**
 * An action on shared content that first asks the user to confirm working on a copy.
 */
enum class SharedContentAction {
    SHARE,
    EDIT,
    ADD_TO_FOLDER,
    TRIM_TRACK,
}
