/*
 * Reports the progress and result of syncing Play Billing purchases through a shared flow. Each
 * call first emits Loading, then checks connectivity. When offline it emits
 * NetworkConnectionFailure and shows a toast on the main thread. When online with no purchases it
 * only refreshes memberships; otherwise it hands the receipts to the synchronizer, whose callback
 * emits Success or UnexpectedFailure and then refreshes memberships.
 */
package com.galrotra.galrotra.purchase.domain.usecase

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.purchase.ui.sendReceipts
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getConnectivityStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SyncMembershipsUseCase(
    private val context: Context,
    private val synchronizer: Synchronizer,
    private val profileRepository: ProfileRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * A replay of one lets a collector that subscribes late still get the latest state.
     */
    private val _syncMembershipsState: MutableSharedFlow<PurchaseState<String>> = MutableSharedFlow<PurchaseState<String>>(1)
    val syncMembershipsState: SharedFlow<PurchaseState<String>> = _syncMembershipsState.asSharedFlow()

    suspend operator fun invoke(scope: CoroutineScope, purchaseList: List<Purchase>) {
        _syncMembershipsState.emit(PurchaseState.Loading)

        when (userOffline()) {
            true -> {
                _syncMembershipsState.emit(PurchaseState.NetworkConnectionFailure)
                // Toasts are shown on the main thread, while invoke can be called from any
                // dispatcher.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        ContextCompat.getString(context, R.string.offline_error),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            false -> {
                // With no purchases nothing further is emitted, so Loading stays the replayed
                // state.
                if (purchaseList.isEmpty()) {
                    profileRepository.fetchMemberships()
                } else {
                    // The callback does not suspend, so the caller's scope is passed on to launch
                    // the emit.
                    synchronizer.sendReceipts(purchaseList) { token ->
                        onSendReceiptsFinished(token, scope)
                    }
                }
            }
        }
    }

    private fun userOffline(): Boolean {
        return context.getConnectivityStatus().isUnavailable()
    }

    private fun onSendReceiptsFinished(token: String?, scope: CoroutineScope) {
        scope.launch(ioDispatcher) {
            when (token == null) {
                true -> _syncMembershipsState.emit(PurchaseState.UnexpectedFailure())
                false -> _syncMembershipsState.emit(PurchaseState.Success(token))
            }
            // Runs after both outcomes, so memberships reload even when no token came back.
            profileRepository.fetchMemberships()
        }
    }
}
