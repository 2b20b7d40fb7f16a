/*
 * Bundles the account view model with a listener whose onDeleteClicked runs when deletion is
 * confirmed; DeleteAccountBottomSheetFragment implements that listener.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import com.galrotra.galrotra.account.createaccount.AccountViewModel

class DeleteAccountConfirmationState(
    val accountViewModel: AccountViewModel,
    listener: DeleteAccountInterface
) : BaseProfileState<DeleteAccountConfirmationState.DeleteAccountInterface>(listener) {
    interface DeleteAccountInterface : BaseProfileState.BaseProfileListener {
        fun onDeleteClicked()
    }
}
