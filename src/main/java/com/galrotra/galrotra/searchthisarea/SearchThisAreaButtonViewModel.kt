package com.galrotra.galrotra.searchthisarea

import androidx.lifecycle.ViewModel

/**
 * Holds no state; all reads and requests pass to the shared service.
 */
class SearchThisAreaButtonViewModel(private val searchThisAreaService: SearchThisAreaButtonService): ViewModel() {
    val staVisible = searchThisAreaService.staVisible
    val topOffset = searchThisAreaService.topOffset

    fun searchThisAreaRequested() = searchThisAreaService.searchThisAreaRequested()
}
