/*
 * Function object that forwards a call to the membership listener's onBottomSheetClosed wherever a
 * () -> Unit is expected.
 */
package com.galrotra.galrotra.account.profile.ui.compose

internal class ManageMembershipBottomSheetClosedReference(private val listener: ManageMembershipState.ManageMembershipListener) :
    () -> Unit {
    override fun invoke() {
        listener.onBottomSheetClosed()
    }
}
