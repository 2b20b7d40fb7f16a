/*
 * Turns the repository's region collections into selector items for a region picker, with separate
 * lists for different subscription levels. The init block collects the repository flow and pushes
 * Success, Loading and Failure results into regionSelecterItems, and pushes only Success results
 * into _newStateSelectorItems. The companion functions sort, filter and map the collections. The
 * public combined flows then narrow those lists by searchQueryString.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.mapmode.hasEliteAccess
import com.galrotra.galrotra.purchase.data.repository.RegionCollectionRepository
import com.galrotra.galrotra.utils.constants.CollectionCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class RegionCollectionViewModel @Inject constructor(
    private val viewerRepository: ViewerRepository,
    private val regionCollectionRepo: RegionCollectionRepository,
) : ViewModel() {

    /**
     * Exposes the repository's result flow unchanged, including its Loading and Failure states.
     */
    val eliteRegions: StateFlow<ONXResult<List<CollectionModel>>> =
        regionCollectionRepo.getRegionCollectionModels()

    /**
     * Starts as null, before any set of selected states has been assigned.
     */
    private val _selectedStates: MutableStateFlow<Set<CollectionModel>?> = MutableStateFlow(null)
    val selectedStates: StateFlow<Set<CollectionModel>?> = _selectedStates.asStateFlow()

    /**
     * Both shared flows replay their latest value, so collectors that start later still receive it.
     */
    var regionSelecterItems: MutableSharedFlow<ONXResult<List<RegionSelectorItem>>> = MutableSharedFlow(replay = 1)

    /**
     * Shared filter text for premiumRegions and newStateSelectorItems. A blank value turns
     * filtering off.
     */
    val searchQueryString: MutableStateFlow<String> = MutableStateFlow("")

    private val _newStateSelectorItems: MutableSharedFlow<ONXResult<List<RegionSelectorItem>>> = MutableSharedFlow(replay = 1)

    /**
     * Emits null whenever the repository result is not a Success. Otherwise it emits the mapped
     * list, and this list always keeps Canada, whatever the subscription.
     */
    private val premiumRegions = combine(
        regionCollectionRepo.getRegionCollectionModels(),
        searchQueryString,
    ) { regions, queryString ->
        ((regions as? Success)?.value)?.let {
            val showCanada = true
            when (queryString.isNotNullNorBlank()) {
                true -> mapCollectionToRegionSelectorItems(
                    filterSortRegions(showCanada, it),
                ).filter {
                    // The match ignores case and accepts either the display name or the unique
                    // code. An entry with a null name can still match through its code.
                    it.collectionModel.name?.contains(queryString, true) == true ||
                            it.collectionModel.uniqueCode.contains(queryString, true)
                }

                false -> mapCollectionToRegionSelectorItems(filterSortRegions(showCanada, it))
            }
        }
    }

    private val selectionOrder: MutableList<String> = mutableListOf()

    /**
     * combine emits nothing until _newStateSelectorItems has produced at least one value. Only the
     * Success results from init ever reach that flow.
     */
    val newStateSelectorItems = combine(_newStateSelectorItems, searchQueryString) { states, query ->
        if (query.isNotNullNorBlank()) {
            states.getOrNull()?.filter {
                it.collectionModel.name?.contains(query, true) == true ||
                        it.collectionModel.uniqueCode.contains(query, true)
            }
        } else {
            states.getOrNull()
        }
    }

    init {
        val regionCollectionModels = regionCollectionRepo.getRegionCollectionModels()
        viewModelScope.launch {
            regionCollectionModels.collect { regionCollection ->
                when (regionCollection) {
                    is Success -> {
                        // Canada is hidden when there is no subscription or no type. It is also
                        // hidden for BASIC. EMPLOYEE and TRIAL show it, and MEMBERSHIP shows it
                        // only when isElite is set.
                        val subscription = viewerRepository.subscription
                        val showCanada = subscription?.type?.let { subscriptionType ->
                            when (subscriptionType) {
                                Subscription.Type.BASIC -> false
                                Subscription.Type.EMPLOYEE -> true
                                is Subscription.Type.TRIAL -> true
                                is Subscription.Type.MEMBERSHIP -> subscription.isElite
                            }
                        } ?: false
                        // This is a second, separate rule for the premium list: trial or elite
                        // access shows Canada. The two lists can therefore differ only in whether
                        // the Canada entry is present.
                        val canaduPremium = viewerRepository.subscription
                            ?.let { it.isTrial || it.hasEliteAccess() }
                            ?: false
                        // The !! assumes that a Success result always carries a non-null list, and
                        // it throws inside the collector otherwise.
                        val canadaRegionSelectorItemList = filterSortRegions(
                            showCanada,
                            regionCollection.value!!,
                        )
                        val canadaPremiumRegionSelectorItemList = filterSortRegions(
                            canaduPremium,
                            regionCollection.value!!,
                        )
                        // regionSelecterItems receives every state. _newStateSelectorItems only
                        // ever receives Success, so it keeps showing the last good list during
                        // Loading or Failure.
                        regionSelecterItems.emit(
                            value = Success(
                                mapCollectionToRegionSelectorItems(
                                    canadaRegionSelectorItemList,
                                ),
                            ),
                        )
                        _newStateSelectorItems.emit(
                            value = Success(
                                mapCollectionToRegionSelectorItems(
                                    canadaPremiumRegionSelectorItemList,
                                ),
                            ),
                        )
                    }

                    is Loading -> {
                        // The Loading value is emitted with a null payload, so collectors must not
                        // expect the previous list here.
                        regionSelecterItems.emit(value = Loading(null))
                    }

                    is Failure -> {
                        regionSelecterItems.emit(value = Failure(regionCollection.error))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Every item starts unselected. Only the Canada entry is marked removable and carries the
         * all-provinces message id. Every other entry gets false and null.
         */
        fun mapCollectionToRegionSelectorItems(it: List<CollectionModel>): List<RegionSelectorItem> =
            it.map { model ->
                RegionSelectorItem(
                    collectionModel = model,
                    isSelected = false,
                    canRemove = model.uniqueCode == CollectionCode.CANADA.uniqueCode,
                    messageId = if (model.uniqueCode == CollectionCode.CANADA.uniqueCode) R.string.canada_all_province
                    else null,
                )
            }

        /**
         * Canada sorts first and the rest follow by name, with null names ahead of non-null names.
         * For example, names B, Canada and A give Canada, A, B. With showCanada false the same
         * input gives A, B.
         */
        fun filterSortRegions(
            showCanada: Boolean,
            collectionList: List<CollectionModel>,
        ): List<CollectionModel> {
            val items = collectionList
                .sortedWith(compareByDescending<CollectionModel> { it.uniqueCode == CollectionCode.CANADA.uniqueCode }
                    .thenBy { it.name })
            return when (showCanada) {
                true -> items
                false -> items.filter {
                    it.uniqueCode != CollectionCode.CANADA.uniqueCode
                }
            }
        }
    }
}
