/*
 * Receives the authorization redirect, parses an AppAuth AuthorizationResponse from the launching
 * intent, and reports success or failure to the identity handler. Parsing happens synchronously in
 * onCreate. Handler calls are launched on the injected application scope so they outlive this
 * activity, which finishes immediately without waiting for them. A null response and a parse
 * exception both go through logAndHandleFailure.
 */
package com.galrotra.identity.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.galrotra.core.log.Log
import com.galrotra.identity.domain.IdentityAuthenticationHandler
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationResponse

@AndroidEntryPoint(ComponentActivity::class)
class CompleteAuthActivity : Hilt_CompleteAuthActivity() {
    @Inject lateinit var identityAuthenticationHandler: IdentityAuthenticationHandler
    @Inject lateinit var applicationScope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancellation is rethrown; any other exception becomes a failed result
        val result = try {
            Result.success(AuthorizationResponse.fromIntent(intent))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result
            .onSuccess { authResponse ->
                authResponse?.let {
                    applicationScope.launch {
                        identityAuthenticationHandler.handleAuthorizationSuccess(it)
                    }
                } ?: logAndHandleFailure("Authorization failed: AuthorizationResponse was null", IllegalStateException("Authorization failed: AuthorizationResponse was null"))

            }.onFailure {
                logAndHandleFailure("Authorization failed: unable to parse AuthorizationResponse", it)
            }
        finish()
    }

    /**
     * Logs under the Identity tag, then reports the failure asynchronously on the application
     * scope.
     */
    fun logAndHandleFailure(message: String, ex: Throwable) {
        Log.e(message, ex, tag = "Identity")
        applicationScope.launch { identityAuthenticationHandler.handleAuthorizationFailure(ex) }
    }

    companion object
}
