/*
 * Keeps the user's chosen states (a first slot, a second slot and a set) and drives the calls that
 * follow a choice: creating a trial, posting the chosen codes, syncing subscriptions and resetting
 * collections. Selection methods write the state flows. updateStates reads the two slots, posts
 * them through sendStatesByUniqueCode and runs its callback only on a successful response; that
 * callback then syncs subscriptions or resets collections. Sync results reach a collector started
 * in syncSubscriptionsCollections and become events on processStartRetrialError or
 * userSelectedStateResponseSuccess. Work is launched in the injected scope, often on ioDispatcher,
 * so most public methods return before it finishes.
 */
package com.galrotra.galrotra.trials

import androidx.lifecycle.LiveData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.toJsonRequestBody
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.APILocations
import com.galrotra.galrotra.account.subscription.APIStateResponse
import com.galrotra.galrotra.account.subscription.SubscriptionRepository
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.v2.domain.ResetCollectionsFromRemoteUseCase
import com.galrotra.galrotra.onboarding.data.OnboardingRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import timber.log.Timber

class SetupUserSubscriptionAndLayersUseCase(private val xgpsV1: XgpsAPI,
                                            private val xgpsV2: XgpsAPIV2,
                                            private val viewerRepository: ViewerRepository,
                                            private val onboardingRepository: OnboardingRepository,
                                            private val subscriptionRepository: SubscriptionRepository,
                                            private val scope: CoroutineScope,
                                            private val resetCollectionsFromRemoteUseCase: ResetCollectionsFromRemoteUseCase,
                                            private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * First chosen state. Whether it is set decides if a sync success resets collections first,
     * and its code is the one sent when a retrial is created.
     */
    private val _selectedState = MutableStateFlow<CollectionModel?>(null)
    val selectedState: MutableStateFlow<CollectionModel?> = _selectedState

    /**
     * Second slot. It is filled only under premium multi-state access, or from the second element
     * of a set passed to updateStatesSelected.
     */
    private val _selectedSecondState = MutableStateFlow<CollectionModel?>(null)
    val selectedSecondState: MutableStateFlow<CollectionModel?> = _selectedSecondState

    /**
     * Built with default arguments, so it has no replay or buffer: emit waits for current
     * collectors to take the event, and an event emitted while nothing collects is dropped.
     */
    private var _processStartRetrialError = MutableSharedFlow<Unit>()
    val processStartRetrialError: SharedFlow<Unit> = _processStartRetrialError.asSharedFlow()

    private var _userSelectedStateResponseSuccess = MutableSharedFlow<Unit>()
    val userSelectedStateResponseSuccess: SharedFlow<Unit> = _userSelectedStateResponseSuccess.asSharedFlow()

    val userSubscription: LiveData<Subscription> = viewerRepository.subscriptionLiveData

    /**
     * In demo mode no trial or network call is made, and the success event is emitted straight
     * away.
     */
    fun processSelectedStateForUser(isRetrial: Boolean = false, isEliteTrial: Boolean = false) {
        val isInDemoMode = onboardingRepository.isInDemoMode.value
        if (!isInDemoMode) {
            createTrialAndSelectStates(isRetrial, isEliteTrial)
        } else {
            scope.launch {
                _userSelectedStateResponseSuccess.emit(Unit)
            }
        }
    }

    /**
     * There are three paths. A first non-elite attempt posts the selected states and syncs only if
     * that post succeeds. A first elite attempt does nothing here. A retrial creates the trial
     * first and syncs only on a successful response.
     */
    fun createTrialAndSelectStates(isRetrial: Boolean, isEliteTrial: Boolean) {
        scope.launch(ioDispatcher) {
            try {
                if (!isRetrial) {
                    if (!isEliteTrial) {
                        updateStates {
                            syncSubscriptionsCollections()
                        }
                    }
                } else {
                    // Only offroad sends a code, which is empty when no first state is chosen; the
                    // other verticals send null.
                    val stateCode = handleVerticalSpecificBehavior(
                            onxOffroadState = {
                                selectedState.value?.uniqueCode.orEmpty()
                            },
                            onxMountainState = { null },
                            onxHuntState = { null },
                            onxMarineState = { null }
                    )
                    val params = XgpsAPI.CreateTrialRequest(stateShortForm = stateCode, isEliteTrial = isEliteTrial)
                    val response = xgpsV1.createTrial(params)
                    // A non-successful response emits a retrial error instead of syncing.
                    if (response.isSuccessful) {
                        syncSubscriptionsCollections()
                    } else {
                        _processStartRetrialError.emit(Unit)
                    }
                }

            } catch (cause: Throwable) {
                // Cancellation is rethrown so the job still stops; any other error is logged and
                // reported as a retrial error.
                CoroutineUtils.rethrowIfCancelled(cause)
                Timber.e(cause)
                // The emit runs in a new coroutine in scope, outside the try block that failed.
                scope.launch {
                    Timber.d(cause)
                    _processStartRetrialError.emit(Unit)
                }
            }
        }
    }

    private var syncCollectorJob: Job? = null

    fun syncSubscriptionsCollections() {
        val sharedFlow = subscriptionRepository.synchronizedSubscriptions
        // Cancelling the earlier job leaves one collector, so each emitted result triggers one
        // event rather than one per earlier call.
        syncCollectorJob?.cancel()
        syncCollectorJob = scope.launch {
            // Collection runs in scope, so the result is handled after this function returns. Each
            // call replaces the previous collector on the same flow.
            sharedFlow.collect { result ->
                handleSubscriptionSyncResult(result)
            }
        }
        subscriptionRepository.sync()
    }

    /**
     * Success with a first state chosen resets collections for the filled slots before emitting
     * success. Success with no first state emits at once. Failure emits a retrial error.
     */
    fun handleSubscriptionSyncResult(result: ONXResult<Unit>) {
        when (result) {
            is Success -> {

                if (selectedState.value != null) {
                    // Success is emitted when the reset calls back, whether or not it passes a
                    // throwable. In demo mode that callback runs immediately.
                    updateCollectionModelTable {
                        scope.launch {
                            _userSelectedStateResponseSuccess.emit(Unit)
                        }
                    }
                } else {
                    scope.launch {
                        _userSelectedStateResponseSuccess.emit(Unit)
                    }
                }
            }

            is Failure -> {
                scope.launch {
                    _processStartRetrialError.emit(Unit)
                }
            }
        }
    }

    /**
     * Fills the first slot if it is empty. Otherwise only premium multi-state access fills or
     * overwrites the second slot; without it a later code is ignored. The codes are posted and a
     * sync requested when no second slot is possible or both are filled. Example: a premium user
     * picks A then B. After A only the first slot is set and nothing is sent; after B both codes
     * go out.
     */
    fun onStateSelectedByUniqueCode(uniqueCode: String) {
        val hasPremiumMultiState = Subscription.hasPremiumMultiStateAccess(subscriptionLiveData.value)
        if (this.selectedState.value == null) {
            val collectionModel = CollectionModel().apply {
                this.uniqueCode = uniqueCode
            }
            setFirstSelectedState(collectionModel)
        } else if (hasPremiumMultiState) {
            val collectionModel = CollectionModel().apply {
                this.uniqueCode = uniqueCode
            }
            setSecondSelectedState(collectionModel)
        }

        if (!hasPremiumMultiState || this.selectedSecondState.value != null) {
            scope.launch {
                updateStates {
                    subscriptionRepository.sync()
                }
            }
        }
    }

    val subscriptionLiveData: LiveData<Subscription?>
        get() = viewerRepository.subscriptionLiveData
    val currentUserSubscription: Flow<Subscription> = viewerRepository.subscriptionFlow

    /**
     * Multi-select set. It is null until the first pick or update, and onStateSelectV2 treats null
     * as an empty starting point.
     */
    private val _selectedStates = MutableStateFlow<Set<CollectionModel>?>(null)
    val selectedStates: StateFlow<Set<CollectionModel>?> = _selectedStates.asStateFlow()
    /**
     * Toggles a state under subscription limits. The when checks membership first, so picking a
     * state that is already chosen removes it whatever the tier; membership uses CollectionModel
     * equality. Kotlin's set plus and minus keep insertion order, so first() and
     * elementAtOrNull(1) follow pick order.
     */
    fun onStateSelectV2(collectionModel: CollectionModel) {
        val selectedStates = _selectedStates.value
        val userSubscription = userSubscription.value

        _selectedStates.value = selectedStates?.let {
            val newSelectedStates: Set<CollectionModel>? = when {
                // If selected state is already selected, unselect it
                selectedStates.contains(collectionModel) -> {
                    val tempSelectedState = selectedStates - collectionModel
                    if (Subscription.hasPremiumMultiStateAccess(userSubscription)) { // set first and second selected states
                        // Removing B from {A, B} leaves {A}, so the first slot holds A and the second is cleared.
                        _selectedState.value = tempSelectedState.firstOrNull()
                        _selectedSecondState.value = tempSelectedState.elementAtOrNull(1)
                    }
                    tempSelectedState
                }
                // If elite, add the selected state to the list.
                Subscription.hasEliteAccess(userSubscription) -> {
                    // Elite has no limit, and this branch leaves the first and second slots
                    // unchanged.
                    selectedStates + collectionModel
                }
                // If premium, then only allow up to 2 states
                Subscription.hasPremiumMultiStateAccess(userSubscription) -> {
                    // At two states, the most recently added one is replaced. Example: {A, B} plus
                    // C gives {A, C}, so the first slot stays A and the second becomes C.
                    if (selectedStates.size == 2) {
                        (selectedStates - selectedStates.last()) + collectionModel
                    } else {
                        selectedStates + collectionModel
                    }.also {
                        _selectedState.value = it.first()
                        // With a single state, the second slot is left empty.
                        _selectedSecondState.value = it.elementAtOrNull(1)
                    }
                }
                // If standard, then only allow 1 state
                else -> {
                    // The loop retries compareAndSet until it succeeds, so the first slot ends as
                    // collectionModel.
                    do {
                        val currentValue = _selectedState.value
                    } while (!_selectedState.compareAndSet(
                            currentValue, collectionModel
                        )
                    )
                    setOf(collectionModel)
                }
            }


            newSelectedStates ?: run {
                // If null, then set the selected state to the passed selected state.
                _selectedState.value = collectionModel
                setOf(collectionModel)
            }
        } ?: run {
            // If null, then set the selected state to the passed selected state.
            _selectedState.value = collectionModel
            setOf(collectionModel)
        }
    }


    /**
     * Sets all three selection holders from the given set in its iteration order, then posts them.
     * onFinished is reached only through updateStates' success callback, so it is not called when
     * the post fails or throws, or outside offroad.
     */
    fun updateStatesSelected(selectedStates: Set<CollectionModel>, onFinished: (Throwable?) -> Unit) {
        scope.launch(ioDispatcher) {
            _selectedStates.value = selectedStates
            _selectedState.value = selectedStates.firstOrNull()
            _selectedSecondState.value = if (selectedStates.size > 1) selectedStates.elementAt(1) else null
            updateStates {
                resetCollectionsFromRemote(selectedStates.toList(), onFinished)
            }
        }
    }
    /**
     * An empty or null selection completes at once with null. Otherwise the states are posted and
     * collections reset. A subscription sync is requested only when the reset reports no error,
     * and onComplete then receives that error or null.
     */
    fun confirmAndSaveSelectedStates(onComplete: (Throwable?) -> Unit) {
        scope.launch(ioDispatcher) {
            val selectedStatesValue = _selectedStates.value?.toList() ?: emptyList()
            if (selectedStatesValue.isNotEmpty()) {
                updateStates {
                    resetCollectionsFromRemote(selectedStatesValue) {
                        if (it == null) {
                            subscriptionRepository.sync()
                        }
                        onComplete(it)
                    }
                }
            } else {
                onComplete(null)
            }
        }
    }


    /**
     * Resets collections for whichever slots are filled. If both are empty nothing runs and
     * onFinished is not called. In demo mode no reset happens and onFinished receives null on the
     * caller's thread.
     */
    fun updateCollectionModelTable(onFinished: ((Throwable?) -> Unit)?) {
        if (!onboardingRepository.isInDemoMode.value) {
            val states: MutableList<CollectionModel> = mutableListOf()
            val firstSelectedState = selectedState.value
            val secondSelectedState = selectedSecondState.value
            if (firstSelectedState != null) {
                states.add(firstSelectedState)
            }
            if (secondSelectedState != null) {
                states.add(secondSelectedState)
            }

            if (states.isNotEmpty()) {
                resetCollectionsFromRemote(states, onFinished)
            }
        } else {
            onFinished?.invoke(null)
        }
    }

    /**
     * The use case's callback is relaunched on ioDispatcher, so onFinished runs in scope on that
     * dispatcher rather than inside the use case's callback.
     */
    fun resetCollectionsFromRemote(states: List<CollectionModel>, onFinished: ((Throwable?) -> Unit)?) {
        scope.launch(ioDispatcher) {
            resetCollectionsFromRemoteUseCase(states, true) { exception ->
                scope.launch(ioDispatcher) {
                    onFinished?.invoke(exception)
                }
            }
        }
    }

    /**
     * Null codes are dropped. "can" becomes APILocations("ca", null), and any other code becomes
     * APILocations("us", code). Example: ["can", "tx", null] gives two locations, ("ca", null) and
     * ("us", "tx"). Only the offroad branch sends anything; the other verticals return without
     * calling onSuccess.
     */
    suspend fun sendStatesByUniqueCode(uniqueCodes: List<String?>,
                                       onSuccess: (() -> Unit)?) {
        handleVerticalSpecificBehaviorAsync(
                onOffroadCreate = {
                    // Get the states to be sent in the request
                    val apiLocations: MutableList<APILocations> = mutableListOf()

                    uniqueCodes.filterNotNull().forEach { uniqueCode ->
                        when (uniqueCode) {
                            "can" -> apiLocations.add(APILocations("ca", null))
                            else -> apiLocations.add(APILocations("us", uniqueCode))
                        }
                    }

                        // The request is sent once, after the loop, with every non-null code. With
                        // no non-null codes the body is null.
                        val statesToSend = if (apiLocations.isEmpty())
                            null
                        else APIStateResponse(locations = apiLocations.toList())

                        val json = Json { encodeDefaults = true }
                        val jsonObject = json.encodeToJsonElement(statesToSend).toString().toJsonRequestBody()

                        try {
                            // encodeDefaults also writes fields that hold default values. A
                            // response that is not successful is ignored without logging; only
                            // thrown errors are logged, and cancellation is rethrown first.
                            val response = xgpsV2.sendStates(jsonObject)
                            if (response.isSuccessful) {
                                onSuccess?.invoke()
                            }
                        } catch (cause: Throwable) {
                            CoroutineUtils.rethrowIfCancelled(cause)
                            Timber.e(cause)
                            Timber.e(cause)
                        }
                },
                onMarineCreate = {},
                onHuntCreate = {},
                onMountainCreate = {},
        )
    }

    /**
     * Posts both slot codes, with nulls dropped. onSuccess runs only on a successful response in
     * the offroad vertical, so in other verticals, or on failure, the caller's follow-up step is
     * skipped.
     */
    suspend fun updateStates(onSuccess: () -> Unit) {


        handleVerticalSpecificBehaviorAsync(
                onOffroadCreate = {
                    val selectedState = selectedState.value?.uniqueCode
                    val secondStateSelected = selectedSecondState.value?.uniqueCode
                    sendStatesByUniqueCode(listOf(selectedState, secondStateSelected)) {
                        onSuccess()
                    }
                },
                onMarineCreate = {

                },
                onHuntCreate = {

                },
                onMountainCreate = {

                },
        )
    }


    /**
     * Writes the slot without sending anything; posting happens later through updateStates.
     */
    fun setFirstSelectedState(model: CollectionModel) {
        _selectedState.value = model
    }

    fun setSecondSelectedState(model: CollectionModel) {
        _selectedSecondState.value = model
    }

    fun syncSubscriptions() {
        subscriptionRepository.sync()
    }

    /**
     * Clears both slots and the set. The next onStateSelectedByUniqueCode call then fills the
     * first slot, and onStateSelectV2 starts a fresh set.
     */
    fun reset() {
        _selectedState.value = null
        _selectedSecondState.value = null
        _selectedStates.value = null

        // Reset the Flow objects
        _processStartRetrialError.resetReplayCache()
        _userSelectedStateResponseSuccess.resetReplayCache()
    }

    companion object
}
