package com.galrotra.galrotra.sharing.presentation.manageaccess

/** What the manage-access list is doing: loading, one user at a time, picking several, or showing a failed role change. */
enum class InteractionState { LOADING, SINGLE_SELECTION, MULTI_SELECTION, ERROR_CHANGING_TYPE }
