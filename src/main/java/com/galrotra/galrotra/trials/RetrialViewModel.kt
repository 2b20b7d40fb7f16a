/*
 * Starts a retail trial and reports the outcome as a Boolean on trialCreatedSuccess. It also
 * exposes the viewer's subscription LiveData. createTrialAndSync does nothing in demo mode.
 * Otherwise it calls createTrial on the IO dispatcher within viewModelScope. It emits true and
 * syncs subscriptions on success, and emits false on an unsuccessful response or a thrown error.
 * Cancellation is rethrown rather than reported as a failure.
 */
package com.galrotra.galrotra.trials

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.SubscriptionRepository
import com.galrotra.galrotra.onboarding.data.OnboardingRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RetrialViewModel @Inject constructor(
    applicationContext: Application,
    private val xgpsV1: XgpsAPI,
    private val viewerRepository: ViewerRepository,
    private val onboardingRepository: OnboardingRepository,
    private val subscriptionRepository: SubscriptionRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher
) : AndroidViewModel(applicationContext) {

    val userSubscription: LiveData<Subscription> = viewerRepository.subscriptionLiveData

    /**
     * With no replay and no buffer, an emit while nothing is collecting is dropped, so collectors
     * must be active before the call.
     */
    private val _trialCreatedSuccess = MutableSharedFlow<Boolean>()
    val trialCreatedSuccess: SharedFlow<Boolean> = _trialCreatedSuccess.asSharedFlow()

    fun createTrialAndSync() {
        // In demo mode nothing is emitted, so collectors receive no result at all.
        if (onboardingRepository.isInDemoMode.value) return
        viewModelScope.launch(ioDispatcher) {
            try {
                val response = xgpsV1.createTrial(XgpsAPI.CreateTrialRequest(retail = true))
                if (response.isSuccessful) {
                    // True is emitted before the sync runs. If the sync throws, the catch below
                    // follows, and false is emitted after the true.
                    _trialCreatedSuccess.emit(true)
                    subscriptionRepository.sync()
                } else {
                    _trialCreatedSuccess.emit(false)
                    Log.e("Create trial failed with code=${response.code()} message=${response.message()}")
                }
                // The try/catch is an expression yielding a Result, and onFailure acts only on the
                // value built in the catch branch.
                Result.success(Unit)
            } catch (e: Throwable) {
                // Cancellation must propagate; other errors become a failed result
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                Result.failure(e)
            }.onFailure {
                // This runs only after an exception, not after a non-successful response, which
                // already emitted false above.
                _trialCreatedSuccess.emit(false)
                Log.e("Failed to create trial", it)
            }
        }
    }
}
