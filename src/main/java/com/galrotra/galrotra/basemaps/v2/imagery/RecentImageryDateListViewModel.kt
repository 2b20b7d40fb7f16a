package com.galrotra.galrotra.basemaps.v2.imagery

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the list of recent imagery dates shows in its bottom sheet (opened from the date label). */
@HiltViewModel
class RecentImageryDateListViewModel @Inject constructor() : ViewModel() {

    private val _recentImageryDateListShown = MutableStateFlow(false)
    val recentImageryDateListShown: StateFlow<Boolean> = _recentImageryDateListShown.asStateFlow()

    fun showRecentImageryDateListBottomSheet(show: Boolean) {
        _recentImageryDateListShown.value = show
    }
}
