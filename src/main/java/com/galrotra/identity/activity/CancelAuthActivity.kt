/*
 * Reports a cancelled authorization to the identity handler and then closes the activity.
 */
package com.galrotra.identity.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.galrotra.identity.domain.IdentityAuthenticationHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class CancelAuthActivity : Hilt_CancelAuthActivity() {
    @Inject lateinit var applicationScope: CoroutineScope
    @Inject lateinit var identityAuthenticationHandler: IdentityAuthenticationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler runs on the injected application scope rather than the activity's own scope,
        // so it isn't cancelled with the activity, and finish() waits until the handler returns.
        applicationScope.launch {
            identityAuthenticationHandler.handleAuthorizationCanceled()
            finish()
        }
    }
}
