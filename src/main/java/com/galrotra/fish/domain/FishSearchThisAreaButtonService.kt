/*
 * Declares a button contract: calls to show or hide the "search this area" button, and a Flow that
 * emits a Unit each time that search is requested.
 */
package com.galrotra.fish.domain

import kotlinx.coroutines.flow.Flow

interface FishSearchThisAreaButtonService {
    val searchThisAreaRequests: Flow<Unit>

    fun showSearchThisAreaButton()
    fun hideSearchThisAreaButton()
}
