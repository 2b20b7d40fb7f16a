/*
 * Holds the upsell overview state, built once at construction from the repository's current map
 * mode, which may be null.
 */
package com.galrotra.galrotra.purchase.upsells

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class UpsellOverviewViewModel(richContentRepository: RichContentRepository) : ViewModel() {
    private val _state = MutableStateFlow(initialUpsellOverviewState(richContentRepository.getCurrentModeOrNull()))
    val state: Flow<UpsellOverviewState> = _state

    /**
     * Returns the held value without rebuilding it. The class never writes _state after
     * construction.
     */
    fun refreshState(): UpsellOverviewState = _state.value
}
