/*
 * Holds the change-password sheet's inputs: a listener that gets the old and new passwords on
 * save, a lookup of strings by resource id, and a loading flag.
 */
package com.galrotra.galrotra.account.profile.ui.compose

class ChangePasswordState(
    listener: ChangePasswordState.ChangePasswordListener,
    val getString: (Int) -> String,
    val isLoading: Boolean
) : BaseProfileState<ChangePasswordState.ChangePasswordListener>(listener) {
    interface ChangePasswordListener : BaseProfileState.BaseProfileListener {
        fun onSaveClicked(oldPassword: String, newPassword: String)
    }
}
