/*
 * Handles the result of validating a purchase token. On success, it saves the token on the
 * activity, and the next step depends on the vertical. Failures and other results are only logged.
 */
package com.galrotra.galrotra.purchase.ui

import androidx.lifecycle.lifecycleScope
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.saveToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ValidTokenCollector(
    private val activity: PurchaseActivity,
    private val token: String,
) : FlowCollector<ONXResult<Unit>> {
    override suspend fun emit(value: ONXResult<Unit>) {
        when (value) {
            is Success -> {
                Log.d("handleValidToken: Success")
                // The token is saved before branching, so every vertical path runs with it already
                // stored.
                activity.saveToken(token)
                // The first lambda shows the state selection in a coroutine on the main
                // dispatcher. The other three lambdas all return the non-state-selection result.
                handleVerticalSpecificBehavior(
                    {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            activity.showPostPurchaseStateSelection()
                        }
                    },
                    {
                        activity.nonStateSelectionPurchaseResult()
                    },
                    {
                        activity.nonStateSelectionPurchaseResult()
                    },
                    {
                        activity.nonStateSelectionPurchaseResult()
                    },
                )
            }
            is Failure -> Log.d("handleValidToken: Failure")
            else -> Log.d("handleValidToken: Else")
        }
    }
}
