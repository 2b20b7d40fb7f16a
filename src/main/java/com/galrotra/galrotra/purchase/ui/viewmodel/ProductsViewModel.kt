package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.purchase.data.repository.ProductsRepository
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The products a purchase screen offers, for the offering filter it sets. */
@HiltViewModel
class ProductsViewModel @Inject constructor(
    val productsRepository: ProductsRepository,
    val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    val productsState = productsRepository.state

    fun setOfferingFilter(filter: SubscriptionOfferingFilter) {
        viewModelScope.launch { updateProductsStateFlow(this@ProductsViewModel, filter) }
    }
}
