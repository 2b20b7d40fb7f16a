/*
 * Backs region selection during purchase by exposing region collections and subscription data from
 * two use cases. It keeps the user's in-progress choice of states in a local list, which
 * toggleStateWithLimit edits according to the subscription level. Final choices are forwarded to
 * the setup use case. updateStatesSelected raises a processing flag that stays true until the use
 * case calls back.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.purchase.data.useCases.RegionCollectionUseCase
import com.galrotra.galrotra.trials.SetupUserSubscriptionAndLayersUseCase
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val regionCollectionUseCase: RegionCollectionUseCase,
    private val setupUserSubscriptionAndLayersUseCase: SetupUserSubscriptionAndLayersUseCase,
) : ViewModel() {

    private val selectedState = setupUserSubscriptionAndLayersUseCase.selectedState
    val userSelectedStateResponseSuccess = setupUserSubscriptionAndLayersUseCase.userSelectedStateResponseSuccess
    val processStartRetrialError = setupUserSubscriptionAndLayersUseCase.processStartRetrialError

    /**
     * Null until the user toggles a state, either after creation or after fetchCollections;
     * toggling treats null as an empty list.
     */
    private val _selectedStates = MutableStateFlow<List<CollectionModel>?>(null)
    val selectedStates = _selectedStates.asStateFlow()

    private val _isProcessingStates = MutableStateFlow(false)
    val isProcessingStates = _isProcessingStates.asStateFlow()

    fun fetchCollections() {
        regionCollectionUseCase.fetchCollections()
        // Drops any in-progress selection once a new fetch is requested.
        _selectedStates.value = null
    }

    fun searchFor(searchQuery: String) {
        regionCollectionUseCase.searchFor(searchQuery)
    }

    // Toggles a state; ELITE has no limit, PREMIUM_MULTI_STATE keeps at most two, others keep one.
    fun toggleStateWithLimit(collectionModel: CollectionModel, level: Subscription.Level) {
        viewModelScope.launch {
            // Edits a copy, so the flow receives a new list value instead of a list it already
            // holds being changed in place.
            _selectedStates.value = (_selectedStates.value?.toMutableList() ?: mutableListOf()).apply {
                // Matching is by uniqueCode. If a match is found, removeAt runs and also returns
                // the non-null index, so the run block is skipped and a repeat toggle deselects at
                // any level.
                indexOfFirst { it.uniqueCode == collectionModel.uniqueCode }.takeIf { it != -1 }?.also { index ->
                    removeAt(index)
                } ?: run {
                    when (level) {
                        Subscription.Level.ELITE -> {
                            add(collectionModel)
                        }
                        Subscription.Level.PREMIUM_MULTI_STATE -> {
                            // For example, with [A, B] selected, toggling C drops B, the last
                            // entry, and gives [A, C].
                            if (size >= 2) {
                                removeLastOrNull()
                            }
                            add(collectionModel)
                        }
                        else -> clear().also { add(collectionModel) }
                    }
                }
            }
        }
    }

    /**
     * A null state is ignored and nothing reaches the use case; the same holds for the
     * second-state setter below.
     */
    fun setSelectedState(state: CollectionModel?) {
        state?.let {
            setupUserSubscriptionAndLayersUseCase.setFirstSelectedState(it)
        }
    }

    fun setSelectedSecondState(state: CollectionModel?) {
        state?.let {
            setupUserSubscriptionAndLayersUseCase.setSecondSelectedState(it)
        }
    }

    /**
     * The flag is cleared before the callback's throwable, which may be null, is handed to
     * onFinished.
     */
    fun updateStatesSelected(selectedStates: Set<CollectionModel>, onFinished: (e: Throwable?) -> Unit) {
        _isProcessingStates.value = true
        setupUserSubscriptionAndLayersUseCase.updateStatesSelected(selectedStates) {
            _isProcessingStates.value = false
            onFinished(it)
        }
    }

    val premiumRegions: Flow<List<RegionSelectorItem>> = regionCollectionUseCase.newStateSelectorItems

    /**
     * Holds null until the use case's subscription flow first emits.
     */
    val subscription: StateFlow<Subscription?> = setupUserSubscriptionAndLayersUseCase.currentUserSubscription.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = null,
    )
}
