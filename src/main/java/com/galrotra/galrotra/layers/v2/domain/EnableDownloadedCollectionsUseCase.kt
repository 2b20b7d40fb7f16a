package com.galrotra.galrotra.layers.v2.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Turns on the collections a purchase downloaded; [complete] turns true once done. The collection
 * downloaders (which add a downloaded collection's layers to My Layers) are not in the build, so
 * there is nothing left to turn on and it completes at once.
 */
class EnableDownloadedCollectionsUseCase @Inject constructor() {
    private val _complete = MutableStateFlow(false)
    val complete: StateFlow<Boolean> = _complete.asStateFlow()

    suspend operator fun invoke() {
        _complete.value = true
    }
}
