/*
 * Restores purchases and reports progress through a shared flow that replays its latest state to
 * new collectors. A call emits Loading, then NetworkConnectionFailure when offline or
 * UnexpectedFailure when the purchase list is empty. Otherwise it hands the purchases to the
 * synchronizer, and the final Success or UnexpectedFailure arrives later through
 * onSendReceiptsFinished.
 */
package com.galrotra.galrotra.purchase.domain.usecase

import android.content.Context
import com.android.billingclient.api.Purchase
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.galrotra.purchase.ui.sendReceipts
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getConnectivityStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RestoreSubscriptionUseCase(
    private val context: Context,
    private val synchronizer: Synchronizer,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val _restorePurchaseFlow: MutableSharedFlow<PurchaseState<String>> =
        MutableSharedFlow(1)
    val restorePurchaseFlow: SharedFlow<PurchaseState<String>> = _restorePurchaseFlow.asSharedFlow()

    suspend operator fun invoke(
        scope: CoroutineScope,
        purchaseList: List<Purchase>,
    ) {
        _restorePurchaseFlow.emit(PurchaseState.Loading)
        // Connectivity is checked first, so an offline user gets the network failure even when
        // purchases are present.
        when {
            userOffline() -> {
                _restorePurchaseFlow.emit(PurchaseState.NetworkConnectionFailure)
            }

            purchaseList.isNotEmpty() -> {
                //check if we have a purchase in record
                synchronizer.sendReceipts(purchaseList) { token ->
                    onSendReceiptsFinished(token, scope)
                }
            }

            else -> {
                val exception = IllegalStateException("No purchases found")
                _restorePurchaseFlow.emit(PurchaseState.UnexpectedFailure(exception))
            }
        }
    }

    fun userOffline(): Boolean {
        return context.getConnectivityStatus().isUnavailable()
    }

    fun onSendReceiptsFinished(token: String?, scope: CoroutineScope) {
        // This callback is not a suspend function, so emitting needs a coroutine, launched in the
        // caller's scope on the IO dispatcher. A null token is reported as failure.
        scope.launch(ioDispatcher) {
            when (token) {
                null -> _restorePurchaseFlow.emit(PurchaseState.UnexpectedFailure())
                else -> _restorePurchaseFlow.emit(PurchaseState.Success(token))
            }
        }
    }
}
