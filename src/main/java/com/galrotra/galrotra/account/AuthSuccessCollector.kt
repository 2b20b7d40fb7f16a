/*
 * Turns each boolean authentication result from the flow into UI work. Success marks identity as
 * loading and starts a sync, while failure clears loading and shows a toast.
 */
package com.galrotra.galrotra.account

import android.widget.Toast
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import kotlinx.coroutines.flow.FlowCollector

class AuthSuccessCollector(
    private val model: AccountViewModel,
    private val activity: AccountActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val success = value
        if (success) {
            model.setIsIdentityLoading(true)
            // Sync is started on the activity's view model, not on model.
            activity.accountViewModel.startSync()
        } else {
            model.setIsIdentityLoading(false)
            Toast.makeText(activity, R.string.register_failed, Toast.LENGTH_LONG).show()
        }
    }
}
