/*
 * Handles each login response. A non-null one logs in with its token and saves its trial-started
 * flag to default preferences, while null is ignored.
 */
package com.galrotra.galrotra.account

import android.widget.Toast
import com.galrotra.galrotra.R
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.galrotra.utils.defaultPreferences
import io.branch.referral.Branch
import kotlinx.coroutines.flow.FlowCollector

class LoginResponseCollector(
    private val activity: AccountActivity,
) : FlowCollector<LoginResponse?> {
    override suspend fun emit(loginResponse: LoginResponse?) {
        if (loginResponse != null) {
            // The first callback shows a login failure toast, and the second sets the user UUID as
            // the Branch identity.
            activity.accountViewModel.loginFromToken(
                loginResponse.getToken(),
                {
                    Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show()
                },
                { userUUID ->
                    val branch = Branch.getInstance()
                    branch.setIdentity(userUUID)
                },
            )
            // The trial flag is saved right after loginFromToken returns, whether or not its
            // callbacks have run yet.
            val trialStarted = loginResponse.getTrialStarted()
            val editor = activity.defaultPreferences.edit()
            if (editor != null) {
                editor.putBoolean(activity.getString(R.string.pref_trial_started), trialStarted)
                editor.apply()
            }
        }
    }
}
