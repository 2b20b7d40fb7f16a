/*
 * Exposes the service's visibility and top-offset flows to the button's UI and forwards a tap to
 * the service as a search request.
 */
package com.galrotra.galrotra.searchthisarea

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchThisAreaButtonViewModel @Inject constructor(private val searchThisAreaService: SearchThisAreaButtonService): ViewModel() {
    val staVisible = searchThisAreaService.staVisible
    val topOffset = searchThisAreaService.topOffset

    fun searchThisAreaRequested() = searchThisAreaService.searchThisAreaRequested()
}
