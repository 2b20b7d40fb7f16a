package com.galrotra.galrotra.markups.data

/** What the select-content sheet's confirm button does with the selection (its "add_or_share" argument, by name). */
enum class SelectContentDestination {
    SHARE,
    ADD_TO_FOLDER,
}
