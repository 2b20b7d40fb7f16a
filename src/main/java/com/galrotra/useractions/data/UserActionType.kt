package com.galrotra.useractions.data

/** The action names sent for view, share and find actions. */
enum class UserActionType {
    ViewAction,
    ShareAction,
    FindAction,
}
