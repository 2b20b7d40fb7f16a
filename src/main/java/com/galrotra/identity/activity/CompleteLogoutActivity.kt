/*
 * Handles an AppAuth end-session redirect. When the intent carries an EndSessionResponse, the
 * identity handler ends the session unless the redirect marks the logout as user-cancelled, and
 * the activity finishes after that coroutine completes. Without a response, the intent's error, or
 * a generic Throwable, is logged and the activity finishes at once.
 */
package com.galrotra.identity.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.galrotra.core.log.Log
import com.galrotra.identity.domain.IdentityAuthenticationHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.EndSessionResponse

@AndroidEntryPoint(ComponentActivity::class)
class CompleteLogoutActivity : Hilt_CompleteLogoutActivity() {
    @Inject lateinit var identityAuthenticationHandler: IdentityAuthenticationHandler
    @Inject lateinit var applicationScope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val response = EndSessionResponse.fromIntent(intent)
        val ex = AuthorizationException.fromIntent(intent)
        if (response != null) {
            applicationScope.launch {
                if (!userCancelledLogout()) {
                    identityAuthenticationHandler.handleSessionEnd()
                }
                finish()
            }
            return
        }
        Log.e("End Session Failure", ex ?: Throwable("EndSession failed"))
        finish()
    }

    /**
     * Reads the user_canceled query parameter from the redirect URI; missing data, an absent
     * parameter, or any value other than "true" (case-insensitive) counts as false.
     */
    fun userCancelledLogout(): Boolean =
        intent.data?.getQueryParameter("user_canceled")?.toBoolean() ?: false

    companion object
}
