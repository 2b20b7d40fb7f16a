/*
 * Exposes tools-screen state built from the signed-in user and the viewer's subscription, and
 * hands markup saves to the repository. The user id and tools-upsell flag are flows kept in
 * viewModelScope, while the elite-tools flag appears only after fetchShowEliteToolsUpsell runs.
 */
package com.galrotra.galrotra.tools

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.layers.simple.getSubscriptionOrBasic
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ToolsViewModel(
    identityClient: IdentityClient,
    private val viewerRepository: ViewerRepository,
    private val markupRepository: WrapperMarkupRepository,
) : ViewModel() {
    /**
     * A replay of one lets collectors that subscribe after a fetch still receive its latest
     * result; nothing is emitted before the first fetch.
     */
    private val _showEliteToolsUpsell = MutableSharedFlow<Boolean>(replay = 1)
    val showEliteToolsUpsell = _showEliteToolsUpsell.asSharedFlow()

    /**
     * Started eagerly so getUserId can read a current value synchronously; a null user and the
     * time before the first emission both give an empty string.
     */
    private val userIdFlow =
        identityClient.userFlow.map {
            it?.userId ?: ""
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            "",
        )

    /**
     * Stays false until the subscription LiveData delivers a value.
     */
    val showToolsUpsell =
        viewerRepository.subscriptionLiveData.asFlow().map { it.isBasic() }.stateIn(
            viewModelScope,
            SharingStarted.forViewModel,
            false,
        )

    fun getUserId(): String {
        return userIdFlow.value
    }

    fun saveMarkup(markup: Markup) {
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            markupRepository.saveMarkup(markup)
        }
    }

    suspend fun fetchShowEliteToolsUpsell() {
        // Only the hunt lambda can produce true, from the subscription's premium, trial,
        // multi-state or basic checks; the other lambdas always pass false.
        _showEliteToolsUpsell.emit(
            handleVerticalSpecificBehavior(
                hunt = {
                    val subscription = viewerRepository.getSubscriptionOrBasic()
                    subscription.isPremium() ||
                        subscription.isPremiumTrial() ||
                        subscription.isPremiumMultiState() ||
                        subscription.isPremiumMultiStateTrial() ||
                        subscription.isBasic()
                },
                offroad = { false },
                backcountry = { false },
                fish = { false },
            ),
        )
    }
}
