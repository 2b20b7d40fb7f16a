/*
 * Turns the region collections published by a repository into selector items for a region picker,
 * shaped by the viewer's subscription and a text search. The init block collects repository
 * results. On success it also collects the subscription flow, decides whether Canada is offered,
 * sorts and filters the regions, maps them to items, and emits them into an internal state flow.
 * The public flow combines that state with the current search query. fetchCollections asks the
 * repository to reload and then clears the selection.
 */
package com.galrotra.galrotra.purchase.data.useCases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.data.purchase.domain.model.Subscription.Companion.hasEliteAccess
import com.galrotra.data.purchase.domain.model.Subscription.Companion.hasPremiumAccess
import com.galrotra.data.purchase.domain.model.Subscription.Companion.hasPremiumMultiStateAccess
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.purchase.data.repository.RegionCollectionRepository
import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem
import com.galrotra.galrotra.utils.constants.CollectionCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RegionCollectionUseCase(
    val viewerRepository: ViewerRepository,
    val regionCollectionRepo: RegionCollectionRepository,
) : ViewModel() {

    /**
     * Holds the chosen regions; in this class it is only ever reset to null after a reload.
     */
    private val _selectedStates = MutableStateFlow<Set<CollectionModel>?>(null)

    /**
     * An empty or blank query means no filtering is applied to the items.
     */
    private val searchQueryString = MutableStateFlow("")

    companion object {
        // Every item starts unselected; only the item whose uniqueCode matches Canada gets a
        // subtitle and the isCanada flag.
        fun mapCollectionToSpinnerItems(it: List<CollectionModel>): List<RegionSelectorItem> =
            mutableListOf<RegionSelectorItem>().apply {
                it.forEach { collection ->
                    add(
                        RegionSelectorItem(
                            collectionModel = collection,
                            isSelected = false,
                            subTitle = R.string.canada_all_province.takeIf { collection.uniqueCode == CollectionCode.CANADA.uniqueCode },
                            isCanada = collection.uniqueCode == CollectionCode.CANADA.uniqueCode
                        )
                    )
                }
            }

        fun filterSortRegions(
            showCanada: Boolean,
            collectionList: List<CollectionModel>
        ): List<CollectionModel> {
            // Canada sorts first, then the rest by name, with null names ahead of non-null ones.
            // For example, names B, A and Canada give Canada, A, B, or just A, B when showCanada
            // is false.
            val sortedFiltered =
                collectionList.sortedWith(compareByDescending<CollectionModel> { it.uniqueCode == CollectionCode.CANADA.uniqueCode }.thenBy { it.name })
            return if (!showCanada) {
                sortedFiltered.filterNot { it.uniqueCode == CollectionCode.CANADA.uniqueCode }
            } else {
                sortedFiltered
            }
        }
    }

    /**
     * Starts as a Success holding null, so collectors get a value before the first load.
     */
    private val _newStateSelectorItems =
        MutableStateFlow<ONXResult<List<RegionSelectorItem>>>(Success<List<RegionSelectorItem>>(null))
    val newStateSelectorItems: Flow<List<RegionSelectorItem>?> =
        combine(_newStateSelectorItems, searchQueryString) { result, queryString ->
            if (queryString.isNotNullNorBlank()) result.getOrNull()?.filter {
                // Matching ignores case and checks both the name and the uniqueCode, so a query of
                // part of a code still finds the region.
                it.collectionModel.name?.contains(
                    queryString,
                    true
                ) == true || it.collectionModel.uniqueCode.contains(queryString, true)
            } else {
                result.getOrNull()
            }
        }

    init {
        val regionCollectionModels = regionCollectionRepo.regionCollectionModels
        viewModelScope.launch {
            // collectLatest cancels the inner subscription collection started by an earlier
            // Success when a new result arrives. Without it, that inner collect would keep running
            // and later results would never be handled.
            regionCollectionModels.collectLatest { result ->
                when (result) {

                    is Failure -> _newStateSelectorItems.emit(Failure(result.error))
                    is Loading -> _newStateSelectorItems.emit(Loading())
                    is Success -> {
                        // Each subscription change re-filters the same loaded list, so gaining or
                        // losing access adds or removes Canada without a reload.
                        viewerRepository.subscriptionFlow.collect { subscription ->
                            val showCanada =
                                (subscription?.isTrial == true) || (subscription?.hasEliteAccess() == true || subscription?.hasPremiumAccess() == true || subscription?.hasPremiumMultiStateAccess() == true)
                            val regionCollectionList = filterSortRegions(
                                showCanada,
                                result.value
                            )

                            _newStateSelectorItems.emit(
                                Success(
                                    mapCollectionToSpinnerItems(
                                        regionCollectionList
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun searchFor(searchQuery: String) {
        // Setting the query re-runs the combine filter on the current items without reloading.
        searchQueryString.value = searchQuery
    }

    /**
     * Loads state collections from the collection repository
     */
    fun fetchCollections() {
        viewModelScope.launch {
            regionCollectionRepo.loadStateCollections()
            // Runs only after loadStateCollections returns, so the cleared selection follows the
            // reload.
            _selectedStates.emit(null)
        }
    }
}
