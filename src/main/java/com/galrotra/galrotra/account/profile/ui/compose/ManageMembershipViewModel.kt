package com.galrotra.galrotra.account.profile.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ManageMembershipViewModel @Inject constructor(
    profileRepository: ProfileRepository,
    viewerRepository: ViewerRepository
) : ViewModel() {

    data class State(
        val membershipCards: List<MembershipCardState> = emptyList(),
        val activeSubscription: Subscription? = null
    )

    /**
     * combine emits only once both sources have emitted, so until then readers see the empty
     * State(). The sort key is false for backcountry, and sortedBy is stable, so other memberships
     * keep their incoming order.
     */
    val stateFlow: StateFlow<State> = combine(
        profileRepository.memberships,
        viewerRepository.subscriptionFlow
    ) { memberships, activeSubscription ->
        // Backcountry memberships are listed first
        val cards = memberships
            .sortedBy { !it.verticalName.equals("backcountry", ignoreCase = true) }
            .map { MembershipCardState.from(it) }

        State(
            membershipCards = cards,
            activeSubscription = activeSubscription
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = State()
    )
}
