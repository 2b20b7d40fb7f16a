package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the purchase pages compare the plans' benefits side by side; no flag in the tree turns it on. */
@HiltViewModel
class CompareProductsViewModel @Inject constructor() : ViewModel() {
    data class CompareBenefits(val showComparison: Boolean)

    private val _compareBenefitsState = MutableStateFlow(CompareBenefits(false))
    val compareBenefitsState: StateFlow<CompareBenefits> = _compareBenefitsState.asStateFlow()
}
