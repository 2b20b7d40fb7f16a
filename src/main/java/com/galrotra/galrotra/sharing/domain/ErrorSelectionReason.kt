package com.galrotra.galrotra.sharing.domain

/** Why a folder's edit of its contents can't be carried out as picked: shared markups added, markups removed that aren't in it, or both. */
enum class ErrorSelectionReason {
    NONE,
    ADD,
    REMOVE,
    MIXED,
}
